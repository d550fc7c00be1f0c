/*
 * Finishes a password reset: it collects the OTP and a new password entered twice, checks locally
 * that all three fields are filled and that the passwords match, then sends the OTP, the stored
 * mobile number and the password to the server through DAO. The mobile number comes from the
 * shared preference "membermobile" written by ForgotActivity; when that key is missing, an empty
 * string is sent. The request runs in OtpValidationAsync, and on a status of "1" the screen opens
 * LoginActivity and clears its fields. Any other status, or an exception while reading the result,
 * leaves the user here with a toast.
 */
package com.garlator.memberapp.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.OTPValidationRequest;
import com.garlator.memberapp.daos.response.ServiceStatus;

public class ForgotOtpValidActivity extends AppCompatActivity {
    EditText etEnterOtp,etPassword,etConformpassword;
    DAO dao = new DAO();
    Button btntVerify;
    ImageView imgBackgo;
    SharedPreferences sp;
    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_otp_valid);

        pb= (ProgressBar)findViewById(R.id.pbValidOtpForgot);
        pb.setVisibility(View.GONE);

        etEnterOtp = (EditText) findViewById(R.id.etEnterOtpForgot);
        etPassword= (EditText) findViewById(R.id.etEnterPasswordForgot);
        etConformpassword = (EditText)findViewById(R.id.etReEnterPswdForgot);

        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);

        btntVerify = (Button) findViewById(R.id.btnVerifyForgot);

        btntVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // Each field is compared with "" only, so a field holding just spaces counts as
                // filled.
                if (!etEnterOtp.getText().toString().equals("") && !etPassword.getText().toString().equals("") && !etConformpassword.getText().toString().equals("")){
                    // Exact, case-sensitive comparison: "Abc1" and "abc1" do not match and give
                    // the mismatch toast.
                    if(etPassword.getText().toString().equals(etConformpassword.getText().toString())){
                        Toast.makeText(getApplicationContext(),"Password match",Toast.LENGTH_LONG).show();
                        // execute gets no arguments; doInBackground reads the fields and
                        // preferences itself when it runs.
                        new OtpValidationAsync().execute();

                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"Password does not match!",Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(),"You have no complete Fields",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The listener is reassigned on each resume; the back image returns to ForgotActivity,
        // where the number can be entered again.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ForgotOtpValidActivity.this,ForgotActivity.class));
            }
        });
    }
    /**
     * Builds an OTPValidationRequest from the fields and the saved mobile number, sends it on a
     * background thread and handles the reply on the UI thread.
     */
    public class OtpValidationAsync extends AsyncTask<String,Void,ServiceStatus> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            // The request takes the field values at the moment the task runs, not at the moment of
            // the click.
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            OTPValidationRequest req = new OTPValidationRequest();
            req.setOtp(etEnterOtp.getText().toString());
            // Defaults to "" if ForgotActivity never saved a number under this key.
            req.setMobile(sp.getString("membermobile",""));
            req.setPassword(etPassword.getText().toString());
            return dao.getotpvalidationforgot(req);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            try {
                // Only "1" is success; a null serviceStatus or status throws and is shown as the
                // "try again" toast by the catch below.
                if (serviceStatus.getStatus().equals("1")){
                    Toast.makeText(getApplicationContext(),"Successfuly Verified",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(ForgotOtpValidActivity.this, LoginActivity.class));
                    // Clearing still runs after startActivity because the launch is only queued,
                    // so the fields are blank if the user comes back to this screen.
                    etEnterOtp.setText("");
                    etConformpassword.setText("");
                    etPassword.setText("");
                }else {
                    Toast.makeText(getApplicationContext(),"Failure Verified",Toast.LENGTH_SHORT).show();
                }

            }catch (Exception e){
                Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
