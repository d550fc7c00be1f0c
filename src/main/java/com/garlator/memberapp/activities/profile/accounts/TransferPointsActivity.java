/*
 * Runs a points transfer from the signed-in member to another member, entered as a recipient
 * mobile (or id), an amount and a description. A button press checks the form locally and then
 * starts three background tasks in a fixed chain: recipient check, then balance check, then OTP
 * send. Each task's onPostExecute starts the next one only when its own step succeeds. The default
 * SharedPreferences is the shared state: it supplies the sender's stored mobile, membership id and
 * balance, and it receives the transfer details before the OTP screen opens.
 */
package com.garlator.memberapp.activities.profile.accounts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.PointsOtpValidationActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.DashboardResponse;
import com.garlator.memberapp.daos.response.ServiceStatus;

public class TransferPointsActivity extends AppCompatActivity {

    Button btnTransferPoints;
    EditText  etEnterPoints,etEnterMobile,etEnterDescription;
    TextView tvPointsFailure,tvMobileFailure,tvAvailableTransferPoints,tvDescriptionFailure;
    /**
     * Reassigned in several callbacks, but always to the same default preferences, so every reader
     * sees the same values.
     */
    SharedPreferences sp;
    /**
     * A single instance is shared by all three background tasks in the chain.
     */
    DAO dao = new DAO();
    ImageView imgBackgo;
    /**
     * Only DashboardDataAsync makes this visible; the recipient and balance steps hide it when
     * they finish.
     */
    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_points);

        pb = findViewById(R.id.pbTransferPoints);
        pb.setVisibility(View.GONE);

        setTitleColor(R.color.textbrown);

        etEnterMobile = findViewById(R.id.etEnterMobileTransferPoints);
        etEnterPoints = findViewById(R.id.etEnterAmountTransferPoints);
        etEnterDescription = findViewById(R.id.etEnterDescription);

        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        tvAvailableTransferPoints = findViewById(R.id.tvAvailableTransferPoints);
        // Shows the cached balance, or an empty label if none was stored; the real limit check
        // uses the fresh balance fetched in DashboardDataAsync.
        tvAvailableTransferPoints.setText(sp.getString("pointsbalance", ""));
        tvMobileFailure = findViewById(R.id.tvMobileFailure);
        tvPointsFailure = findViewById(R.id.tvPointsFailure);
        tvDescriptionFailure = findViewById(R.id.tvDescriptionFailure);
        imgBackgo = findViewById(R.id.imgBackgo);

        btnTransferPoints = findViewById(R.id.btnTransferPoints);
        btnTransferPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // All three fields must be non-empty before any network call; text made only of
                // spaces still passes this test.
                if (!(etEnterMobile.getText().toString().equals("")) && !(etEnterDescription.getText().toString().equals("")) && !(etEnterPoints.getText().toString().equals(""))) {
                    // The entry is compared with both the stored mobile and the membership id, so
                    // the sender's own account is rejected before the network is reached,
                    // whichever form the sender typed.
                    if (etEnterMobile.getText().toString().equals(sp.getString("membermobile", ""))) {
                        tvMobileFailure.setVisibility(View.VISIBLE);
                        tvMobileFailure.setText("You can not transfer money to your own account");
                    }else if (etEnterMobile.getText().toString().equals(sp.getString("membershipid", ""))) {
                        tvMobileFailure.setVisibility(View.VISIBLE);
                        tvMobileFailure.setText("You can not transfer money to your own account");
                    }else {
                        // Starts the chain with the recipient text as params[0] for the
                        // verification call.
                        new TransferPointsActivity.ReferralidAsync().execute(etEnterMobile.getText().toString());
                    }
                }else {
                    // Each empty field is flagged on its own, so two blank fields show two red
                    // messages at once.
                    if(etEnterPoints.getText().toString().equals("")){
                        tvPointsFailure.setVisibility(View.VISIBLE);
                        tvPointsFailure.setText("Required Fields");
                        tvPointsFailure.setTextColor(Color.RED);
                    }
                    if(etEnterDescription.getText().toString().equals("")){
                        tvDescriptionFailure.setVisibility(View.VISIBLE);
                        tvDescriptionFailure.setText("Required Fields");
                        tvDescriptionFailure.setTextColor(Color.RED);
                    }
                    if(etEnterMobile.getText().toString().equals("")){
                        tvMobileFailure.setVisibility(View.VISIBLE);
                        tvMobileFailure.setText("Required Fields");
                        tvMobileFailure.setTextColor(Color.RED);
                    }
                }

            }
        });


        // This watcher and the two below only hide their field's error label once the field has
        // text; they never show it again.
        etEnterMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(etEnterMobile.getText().toString().length()>0){
                    tvMobileFailure.setVisibility(View.GONE);

                }
            }
        });

        etEnterPoints.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(etEnterPoints.getText().toString().length()>0){
                    tvPointsFailure.setVisibility(View.GONE);
                }
            }
        });

        etEnterDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(etEnterDescription.getText().toString().length()>0){
                    tvDescriptionFailure.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * Back navigation starts AccountsActivity directly, the same as the back image set in
     * onResume.
     */
    @Override
    public void onBackPressed() {
        Intent i1= new Intent(this,AccountsActivity.class);
        startActivity(i1);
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
        // The listener is attached on each resume, replacing the one set before; the effect is the
        // same each time.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 =new Intent(TransferPointsActivity.this,AccountsActivity.class);
                startActivity(i1);
            }
        });
    }

    /**
     * Second step of the chain; it runs only after the recipient was verified.
     */
    public class DashboardDataAsync extends AsyncTask<String,Void,DashboardResponse>{

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected DashboardResponse doInBackground(String... params) {
            // params[0] here is the sender's stored mobile, not the recipient, so the balance read
            // is the sender's.
            return dao.getdashboarddata(params[0]);
        }

        @Override
        protected void onPostExecute(DashboardResponse dashboardResponse) {
            try {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                Double reamainingpoints = Double.parseDouble(dashboardResponse.getPointsBalance());
                // A points value that Double cannot parse throws here and lands in the catch,
                // which shows the retry toast and stops the chain.
                Double enteredpoints = Double.parseDouble(etEnterPoints.getText().toString());

                // For example, balance "120" and entry "50" give 120.0 >= 50.0, so an OTP is
                // requested; entry "150" instead shows the blue low-points message and the chain
                // stops.
                if (reamainingpoints >= enteredpoints)
                {
                    // The OTP goes to the sender's own stored mobile, not to the recipient.
                    new TransferPointsActivity.SenderOtpAsync().execute(sp.getString("membermobile",""));
                }else {
                    tvPointsFailure.setText("Please retry You have a lower Points");
                    tvPointsFailure.setVisibility(View.VISIBLE);
                    tvPointsFailure.setTextColor(Color.BLUE);
                }

            }catch (Exception e){
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            // Runs after both outcomes and after the catch, so the spinner never stays up once
            // this step ends.
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Final step of the chain; on success it hands the transfer over to
     * PointsOtpValidationActivity.
     */
    public   class SenderOtpAsync  extends AsyncTask<String,Void,ServiceStatus>{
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
                // Only status "1" counts as success; a null response or status throws and ends up
                // in the catch, which shows the retry toast.
                if (serviceStatus.getStatus().equals("1")) {
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sp.edit();
                    // Recipient, amount and description are written under these keys so they
                    // outlive the form fields, which are cleared a few lines below.
                    editor.putString("tomembermobile", etEnterMobile.getText().toString());
                    editor.putString("points", etEnterPoints.getText().toString());
                    editor.putString("description", etEnterDescription.getText().toString());
                    // commit writes synchronously, so the values are stored before the next
                    // activity is started.
                    editor.commit();
                    Intent inext = new Intent(TransferPointsActivity.this,PointsOtpValidationActivity.class);
                    startActivity(inext);
                    // The form is emptied so that returning to this screen does not offer the same
                    // transfer again.
                    etEnterMobile.setText("");
                    etEnterDescription.setText("");
                    etEnterPoints.setText("");
                } else {
                    Toast.makeText(getApplicationContext(), serviceStatus.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * First step of the chain: it asks the server to verify the entered recipient before any
     * balance check is made.
     */
    public class ReferralidAsync extends AsyncTask<String,Void, ServiceStatus>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            return dao.verifyreferalmember(params[0]);
        }
        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            try {
                // On any status other than "1", the server's message is shown under the mobile
                // field and the chain stops here.
                if (serviceStatus.getStatus().equals("1"))
                {
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // The balance lookup is keyed by the sender's stored mobile, so the entered
                    // recipient plays no part in the next step.
                    new TransferPointsActivity.DashboardDataAsync().execute(sp.getString("membermobile",""));
                }else {
                    tvMobileFailure.setVisibility(View.VISIBLE);
                    tvMobileFailure.setText(serviceStatus.getMessage());
                }
            }catch (Exception e){
            }
            pb.setVisibility(View.GONE);
        }
    }
}
