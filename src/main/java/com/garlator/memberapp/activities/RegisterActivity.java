/*
 * Starts registration from a mobile number. The button accepts only a 10-character entry.
 * RegisterAsync asks the DAO whether the number is already registered: "1" shows a dialog leading
 * to LoginActivity. "0" stores the number as "membermobile" and chains SenderOtpAsync, which opens
 * OtpPasswordActivity once the OTP is sent.
 */
package com.garlator.memberapp.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.ServiceStatus;

public class RegisterActivity extends AppCompatActivity {

    ProgressBar pb;
    EditText etEnterMobile;
    Button btnClick;
    DAO dao = new DAO();
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        pb = (ProgressBar)findViewById(R.id.pbRegister);
        pb.setVisibility(View.GONE);
        etEnterMobile = (EditText)findViewById(R.id.etEnterMobile);
        btnClick = (Button)findViewById(R.id.btnClick);
        btnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

             // The two bounds together accept only a length of exactly 10. For example, 9 or 11
             // characters get the toast. Only the character count is tested here.
             if(etEnterMobile.getText().toString().length() <= 10 && etEnterMobile.getText().toString().length() >= 10){
                 if(etEnterMobile.getText().toString().equals("")) {
                     Toast.makeText(getApplicationContext(), " Please enter mobile number", Toast.LENGTH_SHORT).show();
                 }else{
                     RegisterAsync registerAsync = new RegisterAsync();
                     registerAsync.execute(etEnterMobile.getText().toString());
                 }
             }else{
                 Toast.makeText(getApplicationContext(),"Mobile Number can be only 10 digits",Toast.LENGTH_SHORT).show();
             }
            }
        });
    }

    public class RegisterAsync extends AsyncTask<String,Void,ServiceStatus>{

        @Override
        protected void onPreExecute() {
          pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... strings) {
            return dao.getvalidatemobile(strings[0]);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            try {
                // "1" means already registered and "0" means new. Any other status does nothing
                // beyond hiding the progress bar.
                if (serviceStatus.getStatus().equals("1")) {
                    Toast.makeText(getApplicationContext(),"Already Registered",Toast.LENGTH_SHORT).show();
                    final AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
                    builder.setTitle("Alert Message");
                    builder.setMessage("You are already registered with this Mobile Number");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            builder.setCancelable(true);
                            // Pressing Ok in the already-registered dialog moves to the login
                            // screen.
                            startActivity(new Intent(RegisterActivity.this,LoginActivity.class));
                        }
                    });
                    builder.show();
                } else if (serviceStatus.getStatus().equals("0")) {
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sp.edit();
                    // The number is saved before the OTP request because OtpPasswordActivity later
                    // reads it from the same key. commit() writes synchronously, so the read-back
                    // on the next lines sees it.
                    editor.putString("membermobile",etEnterMobile.getText().toString());
                    editor.commit();
                    SenderOtpAsync senderAsync = new SenderOtpAsync();
                    senderAsync.execute(sp.getString("membermobile",""));
                }
            }catch (Exception e){
               Toast.makeText(getApplicationContext(),"Please try again later",Toast.LENGTH_SHORT).show();
            }
            // The bar is hidden as soon as this check ends, while the chained SenderOtpAsync may
            // still be running; that task shows no progress of its own.
            pb.setVisibility(View.GONE);
        }
    }

    public class SenderOtpAsync extends AsyncTask<String,Void,ServiceStatus>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            return dao.getsendotp(params[0]);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
           try {
               // "1" means the OTP was sent: the OTP screen opens and the field is cleared. Any
               // other status shows "Failure Sender OTP".
               if (serviceStatus.getStatus().equals("1")) {
                   startActivity(new Intent(RegisterActivity.this, OtpPasswordActivity.class));
                   etEnterMobile.setText("");
               } else {
                   Toast.makeText(getApplicationContext(), "Failure Sender OTP", Toast.LENGTH_SHORT).show();
               }
           }catch (Exception e){
               Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
           }
        }
    }
}
