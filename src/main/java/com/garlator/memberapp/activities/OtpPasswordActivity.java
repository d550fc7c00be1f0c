/*
 * Completes registration by checking the OTP sent to the member and setting a password. The Verify
 * button first checks the three fields locally. OtpValidationAsync then sends the OTP, the mobile
 * stored under "membermobile" by RegisterActivity, and the password through the DAO. Status "1"
 * opens LoginActivity and clears the fields; any other status shows the service's message.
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

public class OtpPasswordActivity extends AppCompatActivity {

   ProgressBar pb;
   DAO dao = new DAO();
   EditText etEnterOtp, etPassword, etConformpassword;
   Button btntVerify;
   ImageView imgBackgo;
   SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_password);
        pb = (ProgressBar)findViewById(R.id.pbValidateOtpsetPWD);
        pb.setVisibility(View.GONE);
        etEnterOtp = (EditText)findViewById(R.id.etEnterOtp);
        etPassword = (EditText)findViewById(R.id.etEnterPassword);
        etConformpassword = (EditText)findViewById(R.id.etReEnterPswd);
        imgBackgo = (ImageView)findViewById(R.id.imgBackgo);
        btntVerify = (Button)findViewById(R.id.btnVerify);
        btntVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // Checks run in order. Any empty field stops here first. Otherwise the password and
             // confirmation must be exactly equal under String.equals, so "abc1" and "abc1 " count
             // as a mismatch.
             if(etEnterOtp.getText().toString().equals("") || etPassword.getText().toString().equals("") || etConformpassword.getText().toString().equals("")){
              Toast.makeText(getApplicationContext(),"All fields are mandatory.",Toast.LENGTH_SHORT).show();
             }else if(etPassword.getText().toString().equals(etConformpassword.getText().toString())){
                 Toast.makeText(getApplicationContext(),"Password match",Toast.LENGTH_LONG).show();
                 OtpValidationAsync validationAsync = new OtpValidationAsync();
                 // No parameters are passed; the task reads the OTP and password from the fields
                 // when it runs.
                 validationAsync.execute();
             }else{
                Toast.makeText(getApplicationContext(),"Password does not match!",Toast.LENGTH_LONG).show();
             }
            }
        });

    }

    public class OtpValidationAsync extends AsyncTask<String,Void,ServiceStatus>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            // The field values are read when the background step runs, not when the button was
            // pressed.
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            OTPValidationRequest validationRequest = new OTPValidationRequest();
            validationRequest.setOtp(etEnterOtp.getText().toString());
            // RegisterActivity stores this mobile before it requests the OTP; an empty string is
            // sent if the key is absent.
            validationRequest.setMobile(sp.getString("membermobile",""));
            validationRequest.setPassword(etPassword.getText().toString());
            return dao.getotpvalidationreg(validationRequest);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
          try {
              // "1" means the OTP and password were accepted. Any other status shows the service's
              // own message, and a null response falls through to the catch.
              if (serviceStatus.getStatus().equals("1")){
                Toast.makeText(getApplicationContext(),"Successfully Verified",Toast.LENGTH_SHORT).show();
                  startActivity(new Intent(OtpPasswordActivity.this, LoginActivity.class));
                  etEnterOtp.setText("");
                  etConformpassword.setText("");
                  etPassword.setText("");
              }else{
                  Toast.makeText(getApplicationContext(),serviceStatus.getMessage(),Toast.LENGTH_SHORT).show();
              }
          }catch (Exception e){
              Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
          }
        }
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
        // The back image returns to LoginActivity.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OtpPasswordActivity.this, LoginActivity.class));
            }
        });
    }
}
