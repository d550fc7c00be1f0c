/*
 * Lets a member send cash to another member identified by mobile number or membership id, with an
 * OTP step. The submit handler checks that mobile, amount and description are filled and that the
 * target is not the member's own mobile or membership id. It then starts a chain of background
 * tasks. ReferralidAsync verifies the recipient, DashboardDataAsync checks that the fetched cash
 * balance covers the amount, and SenderOtpAsync requests an OTP, saves the three inputs to default
 * shared preferences and opens CashOtpValidationActivity. Each task starts the next only on
 * success, so a failed step stops the chain.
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
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.DashboardResponse;
import com.garlator.memberapp.daos.response.ServiceStatus;

public class TransferCashActivity extends AppCompatActivity {
    /**
     * The three inputs. All must be non-empty before any network call, and SenderOtpAsync reads
     * them again when saving.
     */
    private EditText etEnterMobile,etEnterDescription,etEnterAmount;
    /**
     * Error labels, one per input; each text watcher hides its own label once the field has text.
     */
    private TextView tvDescriptionFailure,tvCashFailure,tvMobileFailure;
    TextView tvAvailableTransferCash;
    private Button btnTransferCash;
    ImageView imgBackgo;
    SharedPreferences sp;
    ProgressBar pb;

    DAO dao = new DAO();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_cash);

        pb=findViewById(R.id.pbTransferCash);
        pb.setVisibility(View.GONE);
        setTitleColor(R.color.textbrown);
        etEnterMobile=findViewById(R.id.etEnterMobileTransferCash);
        etEnterAmount=findViewById(R.id.etEnterAmountTransferCash);
        etEnterDescription=findViewById(R.id.etEnterDescriptionCash);
        tvMobileFailure=findViewById(R.id.tvMobileFailureCash);
        tvCashFailure=findViewById(R.id.tvPointsFailureCash);
        tvDescriptionFailure=findViewById(R.id.tvDescriptionFailureCash);
        imgBackgo=findViewById(R.id.imgBackgo);
        btnTransferCash=findViewById(R.id.btnTransferCash);
        sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        tvAvailableTransferCash=findViewById(R.id.tvAvailableTransferCash);

        // Shows the balance cached under "cashbalance" in preferences. The live balance fetched
        // later by DashboardDataAsync is used for the check but is not displayed.
        tvAvailableTransferCash.setText(sp.getString("cashbalance",""));
        // All three watchers follow the same pattern: any text hides the matching error, and
        // emptying the field does not bring the error back.
        etEnterMobile.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (etEnterMobile.getText().toString().length() > 0) {
                    tvMobileFailure.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
        etEnterAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (etEnterAmount.getText().toString().length() > 0) {
                    tvCashFailure.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

        });
        etEnterDescription.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (etEnterDescription.getText().toString().length() > 0) {
                    tvDescriptionFailure.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

        });

        btnTransferCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // All three fields must be non-empty. Otherwise the else branch below flags every
                // empty field at once, so two empty fields show two red messages.
                if(!etEnterMobile.getText().toString().equals("") &&  !etEnterDescription.getText().toString().equals("") && !etEnterAmount.getText().toString().equals(""))
                {
                    // Blocks transfers to self whether the member typed their own mobile
                    // ("membermobile") or their own membership id ("membershipid"), with the same
                    // message for both. An empty stored value cannot match here because the field
                    // is already known to be non-empty.
                    if (etEnterMobile.getText().toString().equals(sp.getString("membermobile","")))
                    {
                        tvMobileFailure.setVisibility(View.VISIBLE);
                        tvMobileFailure.setText("You can not transfer money to your own account");
                    }
                    else if(etEnterMobile.getText().toString().equals(sp.getString("membershipid","")))
                    {
                        tvMobileFailure.setVisibility(View.VISIBLE);
                        tvMobileFailure.setText("You can not transfer money to your own account");
                    }
                    else
                    {
                        // Only a target that passes both self checks is sent for verification; the
                        // rest of the flow continues from ReferralidAsync.
                        new ReferralidAsync().execute(etEnterMobile.getText().toString());

                    }




                }
                else {

                    if (etEnterAmount.getText().toString().equals("")) {

                        tvCashFailure.setVisibility(View.VISIBLE);
                        tvCashFailure.setText("Required Fields");
                        tvCashFailure.setTextColor(Color.RED);
                    }
                    if (etEnterDescription.getText().toString().equals("")) {

                        tvDescriptionFailure.setVisibility(View.VISIBLE);
                        tvDescriptionFailure.setText("Required Fields");
                        tvDescriptionFailure.setTextColor(Color.RED);

                    }
                    if (etEnterMobile.getText().toString().equals("")) {

                        tvMobileFailure.setVisibility(View.VISIBLE);
                        tvMobileFailure.setText("Required Fields");
                        tvMobileFailure.setTextColor(Color.RED);
                    }
                }
            }
        });


    }
    /**
     * Returns to AccountsActivity with a new intent and does not call super, so the back press
     * does not finish this activity.
     */
    @Override
    public void onBackPressed(){

        Intent i=new Intent(TransferCashActivity.this,AccountsActivity.class);
        startActivity(i);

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

        // Rewired on each resume; the new listener replaces the previous identical one.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TransferCashActivity.this, AccountsActivity.class);

                startActivity(i);
            }
        });


    }







    /**
     * Last step: requests an OTP for the sender's own mobile. Status "1" stores recipient, amount
     * and description under "cashtomembermobile", "cash" and "cashdescription" and opens
     * CashOtpValidationActivity. Other statuses toast the server message, and a null result or
     * other exception toasts a retry notice.
     */
    public class SenderOtpAsync extends AsyncTask<String, Void, ServiceStatus>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ServiceStatus doInBackground(String... arg0) {
            return dao.getsendotp(arg0[0]);
        }

        @Override
        protected void onPostExecute(ServiceStatus result) {

            try{
                if(result.getStatus().equals("1")){

                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor=sp.edit();
                    editor.putString("cashtomembermobile",etEnterMobile.getText().toString());
                    editor.putString("cash",etEnterAmount.getText().toString());
                    editor.putString("cashdescription",etEnterDescription.getText().toString());

                    // commit is synchronous, so the saved values are written before the next
                    // activity starts.
                    editor.commit();

                    startActivity(new Intent(TransferCashActivity.this,CashOtpValidationActivity.class));
                    // Clearing the fields afterwards means that coming back to this screen shows
                    // an empty form.
                    etEnterMobile.setText("");
                    etEnterDescription.setText("");
                    etEnterAmount.setText("");
                }
                else{
                    Toast.makeText(getApplicationContext(),result.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            catch (Exception e)
            {
                Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();

            }
        }

    }

    /**
     * Middle step: fetches the sender's current cash balance and compares it with the typed
     * amount.
     */
    public class DashboardDataAsync extends AsyncTask<String, Void, DashboardResponse> {


        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected DashboardResponse doInBackground(String... arg0) {
            return dao.getdashboarddata(arg0[0]);

        }

        @Override
        protected void onPostExecute(DashboardResponse result) {



            try
            {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                // Example: a balance of "250.50" with an amount of "100" passes and requests the
                // OTP. An amount of "300" shows the blue low-balance message on the amount label.
                // A non-numeric amount throws, and the empty catch ends the chain with no message.
                double avaliableCashBalance=Double.parseDouble(result.getCashBalance());


                if(avaliableCashBalance>= Double.parseDouble(etEnterAmount.getText().toString()))
                {
                    new TransferCashActivity.SenderOtpAsync().execute(sp.getString("membermobile",""));
                }
                else
                {
                    tvCashFailure.setText("Please retry You have a lower amount");
                    tvCashFailure.setVisibility(View.VISIBLE);
                    tvCashFailure.setTextColor(Color.BLUE);

                }

            }
            catch (Exception e)
            {

            }
            pb.setVisibility(View.GONE);
        }

    }

    /**
     * First step: asks the server whether the typed mobile or id belongs to a valid member. Status
     * "1" moves on to the balance check, and anything else shows the server message under the
     * mobile field.
     */
    public class ReferralidAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ServiceStatus doInBackground(String... arg0) {
            return dao.verifyreferalmember(arg0[0]);
        }

        @Override
        protected void onPostExecute(ServiceStatus result) {

            try {
                if(result.getStatus().equals("1")){
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // Passes the sender's stored mobile, not the recipient's, because the balance
                    // being checked is the sender's.
                    new TransferCashActivity.DashboardDataAsync().execute(sp.getString("membermobile", ""));
                }
                else{
                    tvMobileFailure.setVisibility(View.VISIBLE);
                    tvMobileFailure.setText(result.getMessage());
                }
            } catch (Exception e) {

            }


            pb.setVisibility(View.GONE);
        }
    }

}
