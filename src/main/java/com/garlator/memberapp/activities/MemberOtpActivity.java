/*
 * Finishes registering a member just added by AddMemberActivity: the OTP and a matching password
 * and confirmation are sent with the mobile stored under "membermobile123". The button only starts
 * the validation task when all three fields are filled and the two passwords match. A status of
 * "1" opens MyDownlineActivity; anything else shows the server's message or a retry toast.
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
import android.widget.ProgressBar;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.profile.membership.MyDownlineActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.OTPValidationRequest;
import com.garlator.memberapp.daos.response.ServiceStatus;

/**
 * Collects the OTP and a password for the member just added by AddMemberActivity, whose mobile is
 * stored under "membermobile123", and returns to the downline list once they are accepted.
 */
public class MemberOtpActivity extends AppCompatActivity {

    ProgressBar pb;
    DAO dao = new DAO();
    /**
     * etConformpassword holds the repeated password that must equal etPassword before anything is
     * sent.
     */
    EditText etEnterOtp, etPassword, etConformpassword;
    Button btnVerify;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_otp);
        pb = (ProgressBar) findViewById(R.id.pbMemberOtp);
        pb.setVisibility(View.GONE);
        etEnterOtp = (EditText) findViewById(R.id.etMemberOtp);
        etPassword = (EditText) findViewById(R.id.etMemberPassword);
        etConformpassword = (EditText) findViewById(R.id.etMemberRePassword);
        btnVerify = (Button) findViewById(R.id.btnVerifyMemberOtp);
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank fields are checked first, then equality: passwords "abc" and "abd" give
                // the mismatch toast and no request is sent.
                if (etEnterOtp.getText().toString().equals("") || etPassword.getText().toString().equals("") || etConformpassword.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "All fields are mandatory.", Toast.LENGTH_SHORT).show();
                } else if (etPassword.getText().toString().equals(etConformpassword.getText().toString())) {
                    new MemberOtpValidationAsync().execute();
                } else {
                    Toast.makeText(getApplicationContext(), "Password does not match!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public class MemberOtpValidationAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            // The mobile is read from "membermobile123", a key separate from the signed-in
            // member's "membermobile"; it falls back to "" when nothing is stored.
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            OTPValidationRequest validationRequest = new OTPValidationRequest();
            validationRequest.setOtp(etEnterOtp.getText().toString());
            validationRequest.setMobile(sp.getString("membermobile123", ""));
            // The chosen password is sent together with the OTP in one request, so both are
            // accepted or refused together.
            validationRequest.setPassword(etPassword.getText().toString());
            return dao.getotpvalidationreg(validationRequest);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            try {
                // On success MyDownlineActivity is started without finishing this screen; any
                // other status shows the message the service returned.
                if (serviceStatus.getStatus().equals("1")) {
                    Toast.makeText(getApplicationContext(), "Successfully Verified", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MemberOtpActivity.this, MyDownlineActivity.class));
                } else {
                    Toast.makeText(getApplicationContext(), serviceStatus.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            pb.setVisibility(View.GONE);
        }
    }
}
