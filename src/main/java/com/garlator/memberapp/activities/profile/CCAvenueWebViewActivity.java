/*
 * A plan is paid through the card gateway in one background task started by onCreate. The task
 * posts the access code and order id to fetch a key, encrypts the amount and currency with it, and
 * posts the full form built by param to the transaction page. onPostExecute shows the returned
 * HTML, derives Success, Aborted or Failure from markers in it, and starts the status screen with
 * extras copied from the launching intent. statusActivity and memberPhone are the two hooks a
 * subclass overrides to change where the result goes and for whom.
 */
package com.garlator.memberapp.activities.profile;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.garlator.memberapp.R;
import com.garlator.memberapp.utilities.AvenuesParams;
import com.garlator.memberapp.utilities.Constants;
import com.garlator.memberapp.utilities.RSAUtility;
import com.garlator.memberapp.utilities.ServiceUtility;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pays a plan through the card gateway with the order that CheckoutProfileActivity puts in the
 * extras: fetches the gateway's RSA key, posts the transaction with the encrypted amount, shows the
 * gateway's answer and hands the result to StatusActivity. The gateway pages are
 * Constants.RSA_KEY_URL and Constants.TRANS_URL (settings); the rsa_key_url extra is not fetched.
 */
public class CCAvenueWebViewActivity extends AppCompatActivity {

    /**
     * Launching intent, kept so the background task and the hooks can read the order's extras.
     */
    Intent mainIntent;
    WebView webview;
    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccavenue_web_view);
        mainIntent = getIntent();
        webview = (WebView) findViewById(R.id.webview);
        pb = (ProgressBar) findViewById(R.id.pbGateway);
        new RenderViewAsync().execute();
    }

    /**
     * The status screen that records the payment.
     */
    protected Class<?> statusActivity() {
        return StatusActivity.class;
    }

    /**
     * The member the plan is bought for.
     */
    protected String memberPhone() {
        // The same CLIENT_IDENTITY extra that param also sends to the gateway in the form.
        return mainIntent.getStringExtra(AvenuesParams.CLIENT_IDENTITY);
    }

    /**
     * Builds one form pair as name, the equals constant, the URL-encoded value and then the
     * separator constant; for example, a value "A 1" is encoded as "A+1". The value first passes
     * through ServiceUtility.chkNull, and any exception drops the pair by returning "".
     */
    private String param(String name) {
        try {
            return name + Constants.PARAMETER_EQUALS + URLEncoder.encode(ServiceUtility.chkNull(mainIntent.getStringExtra(name)).toString(), "UTF-8") + Constants.PARAMETER_SEP;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Posts the form to the page and returns its text.
     */
    private static String post(String page, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The whole body is written and the stream closed before the response is requested.
        OutputStream out = connection.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        // getInputStream throws on an HTTP error status, so the task's catch turns that into a
        // null result.
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            text.write(buffer, 0, n);
        }
        in.close();
        // Bytes are decoded only after all chunks are collected, so a multi-byte character split
        // across reads stays intact.
        return text.toString("UTF-8");
    }

    private class RenderViewAsync extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The key page's reply body, trimmed of surrounding whitespace, is used as the
                // encryption key.
                String key = post(Constants.RSA_KEY_URL, param(AvenuesParams.ACCESS_CODE) + param(AvenuesParams.ORDER_ID));
                // Only the amount and currency travel encrypted, with the gateway's public key.
                String encVal = RSAUtility.encrypt(AvenuesParams.AMOUNT + Constants.PARAMETER_EQUALS + mainIntent.getStringExtra(AvenuesParams.AMOUNT)
                        + Constants.PARAMETER_SEP + AvenuesParams.CURRENCY + Constants.PARAMETER_EQUALS + mainIntent.getStringExtra(AvenuesParams.CURRENCY), key.trim());
                // Every field but the last ends with the separator because param appends it;
                // encRequest is added last without one.
                String form = param(AvenuesParams.MERCHANT_ID) + param(AvenuesParams.ACCESS_CODE) + param(AvenuesParams.ORDER_ID)
                        + param(AvenuesParams.REDIRECT_URL) + param(AvenuesParams.CANCEL_URL)
                        + param(AvenuesParams.BILLING_NAME) + param(AvenuesParams.BILLING_ADDRESS) + param(AvenuesParams.BILLING_CITY)
                        + param(AvenuesParams.BILLING_STATE) + param(AvenuesParams.BILLING_ZIPCODE) + param(AvenuesParams.BILLING_COUNTRY)
                        + param(AvenuesParams.BILLING_TEL) + param(AvenuesParams.BILLING_EMAIL)
                        + param(AvenuesParams.MERCHANT_PARAM1) + param(AvenuesParams.MERCHANT_PARAM2) + param(AvenuesParams.MERCHANT_PARAM3)
                        + param(AvenuesParams.MERCHANT_PARAM4) + param(AvenuesParams.MERCHANT_PARAM5) + param(AvenuesParams.CLIENT_IDENTITY)
                        + "encRequest" + Constants.PARAMETER_EQUALS + URLEncoder.encode(String.valueOf(encVal), "UTF-8");
                return post(Constants.TRANS_URL, form);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String html) {
            pb.setVisibility(View.GONE);
            String status = "Failure";
            if (html != null) {
                // The transaction page is the base URL, so relative links in the returned HTML
                // resolve against it.
                webview.loadDataWithBaseURL(Constants.TRANS_URL, html, "text/html", "UTF-8", null);
                // The outcome is found by text search in the raw HTML: the Success marker is
                // checked first, then Aborted; if neither is present, "Failure" stands.
                if (html.contains("order_status=Success")) {
                    status = "Success";
                } else if (html.contains("order_status=Aborted")) {
                    status = "Aborted";
                }
            }
            boolean success = status.equals("Success");
            // The status screen starts as soon as the page is loaded, whatever the outcome.
            Intent intent = new Intent(CCAvenueWebViewActivity.this, statusActivity());
            intent.putExtra("status", status);
            intent.putExtra("statusCode", success ? "1" : "0");
            intent.putExtra("memberPhone", memberPhone());
            // Plan id, points amount, total and product info come back from merchant params 5, 2,
            // 3 and 1 that the checkout put in the extras.
            intent.putExtra("planId", mainIntent.getStringExtra(AvenuesParams.MERCHANT_PARAM5));
            intent.putExtra("paymentGatewayAmount", mainIntent.getStringExtra(AvenuesParams.AMOUNT));
            intent.putExtra("pointsAmount", mainIntent.getStringExtra(AvenuesParams.MERCHANT_PARAM2));
            intent.putExtra("totalAmount", mainIntent.getStringExtra(AvenuesParams.MERCHANT_PARAM3));
            // The gateway knows the payment by its order id.
            intent.putExtra("transactionId", mainIntent.getStringExtra(AvenuesParams.ORDER_ID));
            intent.putExtra("paymentGatewayUsed", "CCAvenue");
            intent.putExtra("productInfo", mainIntent.getStringExtra(AvenuesParams.MERCHANT_PARAM1));
            // Fields this gateway does not supply are filled with "-".
            intent.putExtra("bankRefNum", "-");
            intent.putExtra("failureReason", success ? "-" : "Transaction " + status);
            intent.putExtra("successMessage", success ? "Success" : "-");
            // Local device time when the reply is handled, formatted as day/month/year with
            // 24-hour time.
            intent.putExtra("transactionDate", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
            intent.putExtra("errorCode", success ? "0" : "1");
            intent.putExtra("payUMoneyId", "-");
            startActivity(intent);
        }
    }
}
