/*
 * Signs a member in and caches their profile in default SharedPreferences. The login button checks
 * both fields are filled, then LoginAsync sends them to the DAO; a "1" status treats the returned
 * message as the member's phone, routes to RatingActivity when the "viewlist" preference is
 * "listing" or to ProfileDashboardActivity otherwise, and starts MemberobjAsync with that phone.
 * MemberobjAsync fetches the membership and writes name, mobile, email, ids and address fields to
 * preferences, relaunching this screen if any of them cannot be read. Text watchers clear each
 * field's error once it has text.
 */
package com.garlator.memberapp.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.listing.HomeScreenActivity;
import com.garlator.memberapp.activities.listing.RatingActivity;
import com.garlator.memberapp.activities.profile.ProfileDashboardActivity;
import com.garlator.memberapp.activities.profile.membership.SignupAddmemberActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Memberships;
import com.garlator.memberapp.daos.request.LoginRequest;
import com.garlator.memberapp.daos.response.ServiceStatus;

public class LoginActivity extends AppCompatActivity {

    Button btnLogin;
    TextInputEditText etemail, etpass;
    DAO dao = new DAO();
    TextInputLayout txtemail, txtpass;
    TextView tvForgotPassword,tvSignupAccount;
    RelativeLayout loginsignup,loginforgot;
    SharedPreferences sp;
    ProgressBar pb;

    /**
     * Back opens the home screen instead of finishing; super is not called, so this activity stays
     * on the back stack beneath it.
     */
    public void onBackPressed() {

        startActivity(new Intent(this, HomeScreenActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The progress bar stays hidden until a login request is in flight.
        pb = (ProgressBar) findViewById(R.id.pbLogin);
        pb.setVisibility(View.GONE);
        setTitle("Login");
        setTitleColor(getResources().getColor(R.color.textbrown));

        btnLogin = (Button) findViewById(R.id.btnLogin);
        etemail = (TextInputEditText) findViewById(R.id.etemail);
        etpass = (TextInputEditText) findViewById(R.id.etpass);
        txtemail = (TextInputLayout) findViewById(R.id.txtemail);
        txtpass = (TextInputLayout) findViewById(R.id.txtpass);
        tvForgotPassword = (TextView) findViewById(R.id.tvForgotPassword);
        tvSignupAccount = (TextView) findViewById(R.id.tvSignupAccount);


        // The watcher only clears the error; errors are set by the login button when the field is
        // empty.
        etpass.addTextChangedListener(new TextWatcher() {
                                          @Override
                                          public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                          }

                                          @Override
                                          public void onTextChanged(CharSequence s, int start, int before, int count) {

                                          }

                                          @Override
                                          public void afterTextChanged(Editable s) {
                                              String pass = etpass.getText().toString();
                                              if (pass.length() > 0) {
                                                  txtpass.setErrorEnabled(false);
                                              }
                                          }
                                      }
        );

        etemail.addTextChangedListener(new TextWatcher() {
                                           @Override
                                           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                           }

                                           @Override
                                           public void onTextChanged(CharSequence s, int start, int before, int count) {

                                           }

                                           @Override
                                           public void afterTextChanged(Editable s) {
                                               String email = etemail.getText().toString();
                                               if (email.length() > 0) {
                                                   txtemail.setErrorEnabled(false);
                                               }
                                           }
                                       }
        );

        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ForgotActivity.class);
                startActivity(intent);
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each empty field gets its own error, so both can show at once, and no request is
                // sent until both have text; whitespace counts as text.
                if (etemail.getText().toString().equals("") || etpass.getText().toString().equals("")) {
                    if (etemail.getText().toString().equals(""))

                        txtemail.setError("You need to enter  mobile or memberid");
                    if (etpass.getText().toString().equals(""))
                        txtpass.setError("You need to enter a password");
                } else {

                    new LoginAsync().execute();
                }
            }
        });
        tvSignupAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(LoginActivity.this, SignupAddmemberActivity.class);
                startActivity(i);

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

    public class LoginAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {

            // Shown here and hidden at the end of onPostExecute on every path, since the catch
            // there does not rethrow.
            pb.setVisibility(View.VISIBLE);
        }

        @Override
     protected ServiceStatus doInBackground(String... strings) {
            LoginRequest loginRequest = new LoginRequest();
            // The first field takes a mobile number or member id, as its error text says, and is
            // sent as the username.
            loginRequest.setUsername(etemail.getText().toString());
            loginRequest.setPassword(etpass.getText().toString());

            ServiceStatus serviceStatus = dao.getvalidatemember(loginRequest);
            return serviceStatus;
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {


            try {
                // "1" means success, and the message then carries the member's phone, which is
                // passed to MemberobjAsync below.
                if (serviceStatus.getStatus().equals("1")) {
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                    Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                    // When the "viewlist" preference holds "listing" the login leads to the rating
                    // screen; "membermobile" is written here only in the other branch, though
                    // MemberobjAsync writes it later in both.
                    if((sp.getString("viewlist","")).equals("listing")) {
                        startActivity(new Intent(LoginActivity.this, RatingActivity.class));
                    }else{
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("membermobile", serviceStatus.getMessage());
                        editor.commit();

                        startActivity(new Intent(LoginActivity.this, ProfileDashboardActivity.class));
                    }
                        // The profile is fetched after the next screen is started, so that screen
                        // can open before these preferences are saved.
                        new MemberobjAsync().execute(serviceStatus.getMessage());
                        // Clearing the fields means a return to this screen shows an empty form.
                        etemail.setText("");
                        etpass.setText("");
                } else
                        Toast.makeText(getApplicationContext(), serviceStatus.getMessage(), Toast.LENGTH_SHORT).show();


            } catch (Exception e) {
                // Any exception here, including a null response, is reported with a generic
                // message.
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            pb.setVisibility(View.GONE);


        }
    }
    /**
     * Looks up the membership by the phone in params[0] and caches its details in preferences.
     */
    public class MemberobjAsync extends AsyncTask<String,Void,Memberships>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Memberships doInBackground(String... params) {
            // The preferences handle assigned here is used only in onPostExecute.
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            Memberships memberships= dao.getmemberbyphone(params[0]);

            return memberships;
        }

        @Override
        protected void onPostExecute(Memberships memberships) {
                // All values go into one editor committed at the end, so an exception partway,
                // such as a null membership, city or state, discards every put and relaunches
                // LoginActivity on top of itself.
                try {
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                     SharedPreferences.Editor editor = sp.edit();
                     editor.putString("membername", memberships.getOwnername());
                    // Numeric and boolean values are stored as strings via String.valueOf, so
                    // readers must parse them back.
                    editor.putString("iscompany", String.valueOf(memberships.getIscompany()));
                     // This overwrites the "membermobile" value written by LoginAsync with the
                     // mobile from the server's record.
                     editor.putString("membermobile", memberships.getMobile());
                     editor.putString("memberemail", memberships.getEmailid());
                     editor.putString("membershipid", String.valueOf(memberships.getMembershipid()));
                     editor.putString("memberid", String.valueOf(memberships.getId()));
                     editor.putString("member_city", String.valueOf(memberships.getCities().getCityname()));
                     editor.putString("member_state", String.valueOf(memberships.getStates().getStatename()));
                     editor.putString("member_pincode", String.valueOf(memberships.getPincode()));
                     editor.putString("member_address", String.valueOf(memberships.getAddress()));
                     editor.commit();

                } catch (Exception e) {
                    startActivity(new Intent(LoginActivity.this, LoginActivity.class));
                }

            }
    }
}
