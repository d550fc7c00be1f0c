/*
 * Shows a checkout screen for a membership plan whose member and plan details were stored earlier
 * in default shared preferences, and splits the price between the member's points balance and a
 * card payment. When the balance covers the plan amount, the pay button runs SubscribePlanAsync,
 * which records a points-only payment through DAO.addpaymentforplan and opens the dashboard on
 * success. Otherwise the remainder, billing details and plan data go as intent extras to a
 * web-view payment activity. A coupon is applied in two steps: ValidateCouponAsync checks the
 * code, and on status "1" opens an OTP popup whose button runs ValidateCouponOTPAsync, which saves
 * the returned code and OTP to preferences. The etCoupon text and etOTP, set only once the popup
 * appears, are read later when the subscription record is built.
 */
package com.garlator.memberapp.activities.profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.CouponValidationRequest;
import com.garlator.memberapp.daos.request.PaymentsRequest;
import com.garlator.memberapp.daos.response.ServiceStatus;
import com.garlator.memberapp.helpers.AppPreference;
import com.garlator.memberapp.utilities.ServiceUtility;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each AsyncTask below does its DAO call in doInBackground and touches views only in
 * onPostExecute, which runs on the UI thread.
 */
public class CheckoutProfileActivity extends AppCompatActivity {
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Button payNowButton;
    private String planid;
    /**
     * Points to take off the plan price, fixed in onCreate as the smaller of balance and plan
     * amount: balance 1200 with plan 1000 gives 1000, balance 529.2 with plan 1000 gives 529.2.
     */
    Double deductingPoints=0.0;
    Double totalAmount = 0.0;
    private TextView tvMemberName, tvEmail, tvMobile, tvPlanAmount, tvFinalAmount, tvSelectedPlanName, tvDeductingPoints;
    private Button logoutBtn;
    private Button btnValidateCoupon;
    private Boolean isDisableExitConfirmation;
    DAO dao;
    /**
     * etOTP stays null until show() inflates the OTP popup, so any reader must allow for null.
     */
    EditText etCoupon,etOTP;
    AppPreference mAppPreference;
    PaymentsRequest paymentsRequest = new PaymentsRequest();
    /**
     * Set only in the partial-points branch; it stays null when points cover the whole plan.
     */
    Double finalAmount;
    ScrollView sv;
    ImageView imgBackgo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_profile);
        mAppPreference = new AppPreference();
        isDisableExitConfirmation = false;
        dao = new DAO();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        payNowButton = findViewById(R.id.btnPayNow);
        tvMemberName = findViewById(R.id.tvMemberName);
        tvEmail = findViewById(R.id.tvMemberEmail);
        tvMobile = findViewById(R.id.tvMemberMobile);
        tvPlanAmount = findViewById(R.id.tvPlanAmount);
        tvFinalAmount = findViewById(R.id.tvFinalAmount);
        tvSelectedPlanName = findViewById(R.id.tvSelectedPlanName);
        tvDeductingPoints = findViewById(R.id.tvDeductingPoints);
        btnValidateCoupon = findViewById(R.id.btnValidateCoupon);
        etCoupon = findViewById(R.id.etCouponCode);
        imgBackgo=findViewById(R.id.imgBackgo);
        sv=findViewById(R.id.sv);
        sv.setScrollContainer(true);
        // A missing email key shows the fallback sentence in place of an address; the other fields
        // fall back to blank text.
        tvEmail.setText(sharedPreferences.getString("memberemail", "Email does not exist."));
        tvMobile.setText(sharedPreferences.getString("membermobile", ""));
        tvSelectedPlanName.setText(sharedPreferences.getString("plan_name", ""));
        tvPlanAmount.setText(sharedPreferences.getString("plan_amount", ""));
        planid = sharedPreferences.getString("plan_id", "");
        tvMemberName.setText(sharedPreferences.getString("membername", ""));

        // Points cover the whole plan: subscribe directly, otherwise pay the rest through the gateway.
        if (Double.parseDouble(sharedPreferences.getString("pointsbalance", "")) >= Double.parseDouble(sharedPreferences.getString("plan_amount", ""))) {
            // Reaching this branch needs pointsbalance and plan_amount stored as numeric strings,
            // because an absent key yields "" and Double.parseDouble throws NumberFormatException
            // before either branch runs. Here the member pays nothing, so the final amount is
            // shown as zero.
            tvFinalAmount.setText("0.0");
            deductingPoints= Double.parseDouble(sharedPreferences.getString("plan_amount", ""));
            tvDeductingPoints.setText(sharedPreferences.getString("plan_amount", ""));
            payNowButton.setText("Subscribe Plan");
            payNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new SubscribePlanAsync().execute();
                }
            });
        } else {
            // Subtracted in decimals, so 1000.0 - 529.2 is 470.8, not 470.79999999999995.
            finalAmount = BigDecimal.valueOf(Double.parseDouble(sharedPreferences.getString("plan_amount", "")))
                    .subtract(BigDecimal.valueOf(Double.parseDouble(sharedPreferences.getString("pointsbalance", "")))).doubleValue();
            // The whole balance is used up: with balance 529.2 and plan 1000, 529.2 points are
            // deducted and 470.8 goes through the gateway.
            tvDeductingPoints.setText(sharedPreferences.getString("pointsbalance", ""));
            tvFinalAmount.setText(finalAmount.toString());
            deductingPoints= Double.parseDouble(sharedPreferences.getString("pointsbalance", ""));
            payNowButton.setText("Pay Now");
            payNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                        Integer randomNum = ServiceUtility.randInt(0, 9999999);
                        String vAccessCode = ServiceUtility.chkNull("YOUR_ACCESS_CODE").toString().trim();
                        String vMerchantId =ServiceUtility.chkNull("YOUR_MERCHANT_ID").toString().trim();
                        String vCurrency =  ServiceUtility.chkNull("INR").toString().trim();
                        String vAmount = ServiceUtility.chkNull(finalAmount).toString().trim();
                        // The gateway screen opens only when all four trimmed values are
                        // non-empty; otherwise a toast is shown and nothing starts. vAmount is
                        // finalAmount as text, for example "470.8".
                        if (!vAccessCode.equals("") && !vMerchantId.equals("") && !vCurrency.equals("") && !vAmount.equals("")) {
                            Intent intent = new Intent(CheckoutProfileActivity.this,
                                    CCAvenueWebViewActivity.class);
                            intent.putExtra("access_code", vAccessCode);
                            intent.putExtra("merchant_id", vMerchantId);
                            // A new order id is drawn from ServiceUtility.randInt on every tap, so
                            // pressing the button twice sends two different order ids.
                            intent.putExtra("order_id", String.valueOf(ServiceUtility.randInt(0, 9999999)));
                            intent.putExtra("currency", vCurrency);
                            intent.putExtra("amount", vAmount);
                            intent.putExtra("redirect_url", ServiceUtility.chkNull("https://www.member-shop.example/mobile/ccavResponseHandler.jsp").toString().trim());
                            intent.putExtra("cancel_url", ServiceUtility.chkNull("https://www.member-shop.example/cancellationHandler.jsp").toString().trim());
                            intent.putExtra("rsa_key_url", ServiceUtility.chkNull("https://www.member-shop.example/mobile/GetRSA.jsp").toString().trim());
                            intent.putExtra("billing_name", sharedPreferences.getString("membername", ""));
                            intent.putExtra("billing_address", sharedPreferences.getString("member_address", ""));
                            intent.putExtra("billing_city", sharedPreferences.getString("member_city", ""));
                            intent.putExtra("billing_state", sharedPreferences.getString("member_state", ""));
                            intent.putExtra("billing_zip", sharedPreferences.getString("member_pincode", ""));
                            intent.putExtra("billing_country", "India");
                            intent.putExtra("billing_tel", sharedPreferences.getString("membermobile", ""));
                            intent.putExtra("billing_email", sharedPreferences.getString("memberemail", ""));
                            intent.putExtra("merchant_param1", "Member Shop - " + sharedPreferences.getString("plan_name", ""));
                            // The merchant params carry the points balance, full plan amount, plan
                            // name and plan id with the payment, while "amount" holds only the
                            // remainder to charge.
                            intent.putExtra("merchant_param2", sharedPreferences.getString("pointsbalance", ""));
                            intent.putExtra("merchant_param3", sharedPreferences.getString("plan_amount", ""));
                            intent.putExtra("merchant_param4", sharedPreferences.getString("plan_name", ""));
                            intent.putExtra("merchant_param5", planid);
                            intent.putExtra("customer_identifier", sharedPreferences.getString("membermobile", ""));
                            startActivity(intent);
                        } else {
                            showToast("All parameters are mandatory.");
                        }
                    }



            });
        }

        // The member id sent for coupon checks is the stored mobile number, and the same key is
        // used again in the OTP request.
        btnValidateCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponValidationRequest couponValidationRequest = new CouponValidationRequest();
                couponValidationRequest.setCouponCode(etCoupon.getText().toString());
                couponValidationRequest.setMemberId(sharedPreferences.getString("membermobile", ""));
                new ValidateCouponAsync().execute(couponValidationRequest);
            }
        });

    }

    /**
     * Every message gets a "Toast: " prefix and stays on screen for the long duration.
     */
    public void showToast(String msg) {
        Toast.makeText(this, "Toast: " + msg, Toast.LENGTH_LONG).show();
    }


    /**
     * Hashes the string's bytes in the platform default charset with SHA-512 and returns lowercase
     * hex, two digits per byte, so a normal result has 128 characters. If SHA-512 is unavailable
     * the catch leaves the builder empty and "" is returned.
     */
    public static String hashCal(String str) {
        byte[] hashseq = str.getBytes();
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
            algorithm.reset();
            algorithm.update(hashseq);
            byte messageDigest[] = algorithm.digest();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF stops sign extension: byte -1 becomes 255 and prints "ff"
                // rather than "ffffffff"; a single digit such as "a" for 0x0A is padded to "0a" by
                // the next line.
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                if (hex.length() == 1) hexString.append("0");
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException nsae) {
        }
        return hexString.toString();
    }

    /**
     * Builds one query-string pair with a trailing separator, e.g. ("amount", "470.8") gives
     * "amount=470.8&", so the caller must trim the final "&" if needed.
     */
    protected String concatParams(String key, String value) {
        return key + "=" + value + "&";
    }
    private void show()
    {
        // Called only after the server accepts the coupon code; it assigns etOTP, which
        // SubscribePlanAsync later reads.
        final View _customView = LayoutInflater.from(this).inflate(R.layout.popup_otp_layout, null);

        AlertDialog.Builder alertBuilder=new AlertDialog.Builder(this);
        alertBuilder.create();
        alertBuilder.setView(_customView);
        etOTP=(EditText)_customView.findViewById(R.id.etOTP);
        // This local button lives in the popup and hides the activity's btnValidateCoupon field
        // inside this method.
        Button btnValidateCoupon=_customView.findViewById(R.id.btnValidateCouponOTP);



        // show() builds and displays the dialog, and the returned reference lets the click handler
        // dismiss it.
        AlertDialog dialog=alertBuilder.show();


        btnValidateCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponValidationRequest couponValidationOTPRequest=new CouponValidationRequest();
                couponValidationOTPRequest.setMemberId(sharedPreferences.getString("membermobile",""));
                // The coupon code is read from etCoupon again at click time, so it is whatever the
                // field holds when the OTP is submitted.
                couponValidationOTPRequest.setCouponCode(etCoupon.getText().toString());
                couponValidationOTPRequest.setOtp(etOTP.getText().toString());

                new ValidateCouponOTPAsync().execute(couponValidationOTPRequest);
                // The popup closes as soon as the task starts, without waiting for its result; the
                // outcome arrives only as a toast.
                dialog.dismiss();

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The back image opens the plan list; the listener is set again each time the activity
        // resumes.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), PlansProfileListActivity.class));
            }
        });
    }

    private void processPayTM(){
    }

    /**
     * Records a subscription paid fully with points, with no gateway involved, and reports the
     * server's status.
     */
    private class SubscribePlanAsync extends AsyncTask<String,Void, ServiceStatus>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ServiceStatus doInBackground(String... strings) {
            // Transaction time uses day/month/year with a 24-hour clock and the device's default
            // time zone.
            SimpleDateFormat simpleDateFormat =new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Date date= new Date();
            PaymentsRequest lastPaymentsRequest=new PaymentsRequest();
            lastPaymentsRequest.setMembershipphone(sharedPreferences.getString("membermobile",""));
            lastPaymentsRequest.setPlanid(planid);
            // The gateway share is zero, so the points amount and the total are both the full plan
            // amount.
            lastPaymentsRequest.setPaymentGatewayAmount("0.0");
            lastPaymentsRequest.setPointsamount(sharedPreferences.getString("plan_amount", ""));
            lastPaymentsRequest.setTotalamount(sharedPreferences.getString("plan_amount", ""));
            lastPaymentsRequest.setTransactionId("-");
            lastPaymentsRequest.setStatus("Success");
            lastPaymentsRequest.setPaymentMode("Self Points");
            lastPaymentsRequest.setProductinfo("-");
            lastPaymentsRequest.setPaymentGatewayUsed("Internal");
            lastPaymentsRequest.setBank_ref_num("-");
            lastPaymentsRequest.setFailurereason("-");
            lastPaymentsRequest.setSuccessmessage("Success");
            try {
                lastPaymentsRequest.setTransactiondatestring(simpleDateFormat.format(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
            lastPaymentsRequest.setCreateddate("-");
            lastPaymentsRequest.setErrorcode("0");
            lastPaymentsRequest.setPayuMoneyId("-");
            lastPaymentsRequest.setStatuscode("1");
            // With no coupon typed, both coupon code and OTP go out as empty strings instead of
            // being left unset.
            if(etCoupon.getText().toString().isEmpty())
            {
                lastPaymentsRequest.setCouponCode("");
                lastPaymentsRequest.setOtp("");
            }
            else
            {
                lastPaymentsRequest.setCouponCode(etCoupon.getText().toString());
                // The OTP field only exists once the coupon popup has been shown.
                lastPaymentsRequest.setOtp(etOTP != null ? etOTP.getText().toString() : "");
            }

            // A blocking DAO call, which is why it runs on the background thread.
            ServiceStatus serviceStatus = dao.addpaymentforplan(lastPaymentsRequest);

            return serviceStatus;
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            try {
                // Status "1" means success; a null result or status throws, which the catch turns
                // into the generic error toast.
                if(serviceStatus.getStatus().equals("1"))
                {
                    Toast.makeText(CheckoutProfileActivity.this, "Successfully Buy a Plan", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), ProfileDashboardActivity.class);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(CheckoutProfileActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Toast.makeText(CheckoutProfileActivity.this, "Some thing Went wrong", Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Sends the coupon code, member id and OTP for checking; on success it locks the coupon input
     * and saves the code and OTP.
     */
    private class ValidateCouponOTPAsync extends AsyncTask<CouponValidationRequest,Void, ServiceStatus> {

        @Override
        protected ServiceStatus doInBackground(CouponValidationRequest... couponValidationRequests) {
            return dao.validateCouponOTP(couponValidationRequests[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            try
            {
                if(serviceStatus.getStatus().equals("1"))
                {
                    // Hiding the field and disabling the button keeps the applied coupon from
                    // being edited or sent again.
                    etCoupon.setVisibility(View.GONE);
                    btnValidateCoupon.setText("Coupon Applied");
                    btnValidateCoupon.setEnabled(false);
                    editor=sharedPreferences.edit();
                    // Message holds "couponCode,otp".
                    String[] messageArray=serviceStatus.getMessage().split(",");
                    editor.putString("coupon_code",messageArray[0]);
                    // A message without a comma makes this index throw, and the catch then shows
                    // the administrator message.
                    editor.putString("coupon_otp",messageArray[1]);
                    // commit writes the preferences synchronously, so the values are saved before
                    // the toast appears.
                    editor.commit();
                    
                    Toast.makeText(getApplicationContext(),"Coupon Applied Successfully.",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Invalid OTP",Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(),"There is some issue. Contact Administrator",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * First step of the coupon check: status "1" opens the OTP popup, while any other status shows
     * the server's own message as the toast.
     */
    private class ValidateCouponAsync extends AsyncTask<CouponValidationRequest,Void, ServiceStatus> {

        @Override
        protected ServiceStatus doInBackground(CouponValidationRequest... couponValidationRequests) {
            return dao.validateCoupon(couponValidationRequests[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            try
            {
                if(serviceStatus.getStatus().equals("1"))
                {
                    show();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), serviceStatus.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(),"There is some issue. Contact Administrator.",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends a payment request through DAO.addPaymentRequest and opens the profile info screen when
     * the status is "1". Unlike the other tasks, its onPostExecute has no try/catch, so a null
     * result or status is not caught here.
     */
    public class PaymentRequestAsync extends AsyncTask<PaymentsRequest, Void, ServiceStatus> {

        @Override
        protected ServiceStatus doInBackground(PaymentsRequest... paymentsRequests) {
            ServiceStatus serviceStatus = dao.addPaymentRequest(paymentsRequests[0]);
            return serviceStatus;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            if (serviceStatus.getStatus().equals("1")) {
                Toast.makeText(getApplicationContext(), "Plan purchased successfully", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(CheckoutProfileActivity.this, ProfileInfoActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), "There was some error, please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
