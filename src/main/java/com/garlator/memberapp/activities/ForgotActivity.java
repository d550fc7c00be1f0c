/*
 * Starts a password reset: it takes a mobile number, asks the server through DAO to send an OTP to
 * it, and on a success status opens ForgotOtpValidActivity. The number is saved under the shared
 * preference key "membermobile", which the OTP screen reads back to build its validation request.
 * The request runs in SenderOtpAsync, so the network call stays off the UI thread, and the
 * progress bar shows from onPreExecute until onPostExecute ends.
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
import com.garlator.memberapp.daos.response.ServiceStatus;

public class ForgotActivity extends AppCompatActivity {
    EditText etEnterMobileNumber;
    DAO dao = new DAO();
    Button btnRegisterforgot;
    ImageView imgBackgo;
    SharedPreferences sp;
    ProgressBar pb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);

        pb = (ProgressBar) findViewById(R.id.pbForgotPassword);
        pb.setVisibility(View.GONE);

        etEnterMobileNumber = (EditText) findViewById(R.id.etEnterMobileNumber);
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);

        btnRegisterforgot = (Button) findViewById(R.id.btnRegisterforgot);

        btnRegisterforgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two bounds together accept only a length of exactly 10: "98765" (5
                // characters) or "98765432101" (11) gets the wrong-number toast.
                if (etEnterMobileNumber.getText().toString().length() <= 10
                        && etEnterMobileNumber.getText().toString().length() >= 10){
                    if ( etEnterMobileNumber.getText().toString().equals("")){
                        Toast.makeText(getApplicationContext(),"Please Enter Your mobile",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // The typed number goes in as params[0] of doInBackground.
                        new SenderOtpAsync().execute(etEnterMobileNumber.getText().toString());
                    }
                }else {
                    Toast.makeText(getApplicationContext(),"Wrong Entered Your mobile Number",Toast.LENGTH_SHORT).show();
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

        // The listener is set again on every resume and replaces the previous one; tapping the
        // back image opens LoginActivity.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ForgotActivity.this,LoginActivity.class));
            }
        });
    }

    /**
     * Runs the OTP send request on a background thread and reacts to its ServiceStatus on the UI
     * thread.
     */
    public class SenderOtpAsync extends AsyncTask<String,Void,ServiceStatus> {
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            return dao.getsendotp(params[0]);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {

            try {
                // Only the status "1" counts as success; any other value shows the failure toast.
                // A null serviceStatus or a null status throws here, which the catch below turns
                // into the "try again" toast.
                if (serviceStatus.getStatus().equals("1")){
                    // startActivity only queues the launch, so the commit below finishes before
                    // the OTP screen can read "membermobile".
                    startActivity(new Intent(ForgotActivity.this,ForgotOtpValidActivity.class));
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sp.edit();
                    // The number is read from the field again at this point, not taken from the
                    // value passed to execute.
                    editor.putString("membermobile",etEnterMobileNumber.getText().toString());
                    editor.commit();
                }else {
                    Toast.makeText(getApplicationContext(),"Failure Sender Otp",Toast.LENGTH_SHORT).show();
                }

            }catch (Exception e){
                Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
            }
            // Runs after the try/catch, so the progress bar is hidden on success, failure and
            // exception alike.
            pb.setVisibility(View.GONE);
        }
    }
}
