/*
 * Records the outcome of a payment passed in through the launching Intent, using the same steps as
 * the ordinary status screen but a different payment mode label. The status extra is shown and
 * toasted, every extra is copied into a PaymentsRequest, and PaymentRequestAsync sends it to the
 * server. A server status of "1" blanks the stored coupon keys and opens the profile info screen.
 * Any other status shows an error toast.
 */
package com.garlator.memberapp.activities.profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.PaymentsRequest;
import com.garlator.memberapp.daos.response.ServiceStatus;

import java.util.Date;

public class StatusforDownlineActivity extends AppCompatActivity {
    DAO dao=new DAO();
    SharedPreferences sharedPreferences;
    ProgressBar pb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        pb=(ProgressBar)findViewById(R.id.pbPaymentStatus);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Intent result = getIntent();
        TextView et = (TextView) findViewById(R.id.textView1);
        et.setText(result.getStringExtra("status"));
        showToast(result.getStringExtra("status"));
        PaymentsRequest p=new PaymentsRequest();
        p.setStatuscode(result.getStringExtra("statusCode"));
        p.setStatus(result.getStringExtra("status"));
        p.setMembershipphone(result.getStringExtra("memberPhone"));
        p.setPlanid(result.getStringExtra("planId"));
        p.setPaymentGatewayAmount(result.getStringExtra("paymentGatewayAmount"));
        p.setPointsamount(result.getStringExtra("pointsAmount"));
        p.setTotalamount(result.getStringExtra("totalAmount"));
        p.setTransactionId(result.getStringExtra("transactionId"));
        p.setPaymentGatewayUsed(result.getStringExtra("paymentGatewayUsed"));
        p.setProductinfo(result.getStringExtra("productInfo"));
        p.setBank_ref_num(result.getStringExtra("bankRefNum"));
        p.setFailurereason(result.getStringExtra("failureReason"));
        p.setSuccessmessage(result.getStringExtra("successMessage"));
        p.setTransactiondatestring(result.getStringExtra("transactionDate"));
        p.setErrorcode(result.getStringExtra("errorCode"));
        // Fixed mode label that marks payments recorded through this screen.
        p.setPaymentMode("Payment Gateway RP");
        Date date = new Date();
        // The creation time is the device's current time as given by Date.toString(), in the
        // default time zone.
        p.setCreateddate(date.toString());
        p.setPayuMoneyId(result.getStringExtra("payUMoneyId"));
        // Needs the "statusCode" extra, since equals is called on it directly. For "1", the stored
        // coupon and OTP are added only when a coupon is stored; for any other code both are sent
        // as empty strings.
        if(result.getStringExtra("statusCode").equals("1")){
            if(!sharedPreferences.getString("coupon_code","").equals("")){
                p.setCouponCode(sharedPreferences.getString("coupon_code",""));
                p.setOtp(sharedPreferences.getString("coupon_otp",""));
            }

        }else {
            p.setOtp("");
            p.setCouponCode("");
        }


        new PaymentRequestAsync().execute(p);

    }
    public void showToast(String msg) {
        Toast toast = Toast.makeText(this, "Toast: " + msg, Toast.LENGTH_LONG);
        toast.show();
    }


    /**
     * Sends the request in the background and handles the reply on the main thread.
     */
    public class PaymentRequestAsync extends AsyncTask<PaymentsRequest, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(PaymentsRequest... params) {
            return dao.addPaymentRequest(params[0]);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            // Success is only status "1". The coupon and OTP are cleared so they are not attached
            // to a later purchase, and they are written with commit() before the profile screen
            // starts. Otherwise the user stays here with an error toast.
            if(serviceStatus.getStatus().equals("1")){
                Toast.makeText(StatusforDownlineActivity.this.getApplicationContext(), "Plan purchased successfully", Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("coupon_code","");
                editor.putString("coupon_otp","");
                editor.commit();
                StatusforDownlineActivity.this.startActivity(new Intent(StatusforDownlineActivity.this, ProfileInfoActivity.class));


            }else {
                Toast.makeText(StatusforDownlineActivity.this.getApplicationContext(), "There was some error, please try again.", Toast.LENGTH_SHORT).show();


            }


            // Hidden after either branch.
            pb.setVisibility(View.GONE);
        }
    }


}
