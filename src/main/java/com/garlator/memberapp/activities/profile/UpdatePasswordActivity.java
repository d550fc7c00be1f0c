/*
 * Lets the member change their password. Tapping the update button checks that all three fields
 * are filled and that the new and confirmation entries are equal, then starts UpdatePwdAsync. That
 * task sends the old and new password together with the stored mobile to the server. On status "1"
 * every key in default shared preferences is cleared and the login screen is opened; otherwise the
 * server's message is shown. The back key and the back image both return to the profile info
 * screen.
 */
package com.garlator.memberapp.activities.profile;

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
import com.garlator.memberapp.activities.LoginActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.UpdatePasswordRequest;
import com.garlator.memberapp.daos.response.ServiceStatus;

public class UpdatePasswordActivity extends AppCompatActivity {

    EditText etOld,etNew,etConform;
    ProgressBar pb;
    DAO dao=new DAO();
    SharedPreferences sp;
    Button btnUpdatepwd;
    ImageView imgBackgo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        pb=(ProgressBar)findViewById(R.id.pbUpdatePwd);
        pb.setVisibility(View.GONE);
        etOld=(EditText)findViewById(R.id.etEnterOldPasswordUpdate);
        etNew=(EditText)findViewById(R.id.etEnterPasswordUpdate);
        etConform=(EditText)findViewById(R.id.etReEnterPswdUpdate);
        imgBackgo=(ImageView)findViewById(R.id.imgBackgo);


        btnUpdatepwd=(Button)findViewById(R.id.btnUpdate);
        btnUpdatepwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Completeness is checked first, so a partly empty form shows the
                // incomplete-fields toast rather than a mismatch. For example, old "a", new "b"
                // and confirm "" gives the incomplete toast.
                if (!etOld.getText().toString().equals("") && !etNew.getText().toString().equals("") && ! etConform.getText().toString().equals(""))
                {

                    // Exact, case-sensitive comparison that includes whitespace: "abc" and "abc "
                    // do not match.
                    if (  etNew.getText().toString().equals(etConform.getText().toString()  ))
                    {
                        Toast.makeText(UpdatePasswordActivity.this.getApplicationContext(), "Password match", Toast.LENGTH_LONG).show();
                        // The old password goes first and the new one second, the order
                        // doInBackground reads them in.
                        new UpdatePwdAsync().execute(etOld.getText().toString(), etNew.getText().toString());
                    }else {
                        Toast.makeText(UpdatePasswordActivity.this.getApplicationContext(),"Password does not match!",Toast.LENGTH_LONG).show();
                    }

                }else {
                    Toast.makeText(UpdatePasswordActivity.this.getApplicationContext(), "You have no complete Fields", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(UpdatePasswordActivity.this,ProfileInfoActivity.class));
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
        // Set again on every resume, replacing the previous listener.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(UpdatePasswordActivity.this,ProfileInfoActivity.class));
            }
        });
    }

    public class UpdatePwdAsync extends AsyncTask<String,Void,ServiceStatus>{

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... strings) {

            // The mobile is read from preferences at send time; an empty string is sent if none is
            // stored.
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            UpdatePasswordRequest pwdreq = new UpdatePasswordRequest();
            pwdreq.setMobile(sp.getString("membermobile", ""));
            // The passwords are the ones read on the main thread when the button was tapped.
            pwdreq.setOldpassword(strings[0]);
            pwdreq.setNewpassword(strings[1]);
            return dao.setupdatepassword(pwdreq);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {


            try {

                // Status "1" is success. Clearing the editor removes every key in the default
                // preferences, including "membermobile" and any coupon values, before the login
                // screen opens.
                if (serviceStatus.getStatus().equals("1")) {

                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                    SharedPreferences.Editor e = sp.edit();
                    e.clear();
                    e.commit();

                    startActivity(new Intent(UpdatePasswordActivity.this, LoginActivity.class));
                }else {
                    Toast.makeText(UpdatePasswordActivity.this.getApplicationContext(),
                            (serviceStatus.getMessage()), Toast.LENGTH_SHORT).show();
                }
            }catch (Exception ex){
                // Any exception, for example a null response or status, gives this generic message
                // instead of the server's one.
                Toast.makeText(UpdatePasswordActivity.this.getApplicationContext(),
                        " Please try again later", Toast.LENGTH_SHORT).show();
            }

            // Outside the try, so the bar is hidden in every case.
            pb.setVisibility(View.GONE);
        }
    }






}
