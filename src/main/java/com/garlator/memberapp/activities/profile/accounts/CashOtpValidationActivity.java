/*
 * Confirms a pending member-to-member cash transfer with an OTP. The verify button refuses an
 * empty field and otherwise runs CashOtpAsync. The task builds a CashTransferRequest from the
 * typed OTP plus the preference keys "membermobile", "cash", "cashtomembermobile" and
 * "cashdescription", which must already be stored before this screen is used, and sends it through
 * DAO. On status code "1" it opens ProfileDashboardActivity; otherwise it shows the server's
 * status text.
 */
package com.garlator.memberapp.activities.profile.accounts;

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
import com.garlator.memberapp.activities.profile.ProfileDashboardActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.CashTransferRequest;
import com.garlator.memberapp.daos.response.CashTransferResponse;

public class CashOtpValidationActivity extends AppCompatActivity {



    private Button btnVerifyCash;

    private EditText etEnterOtpCash;
    /**
     * Assigned in the task's doInBackground, not in onCreate.
     */
    SharedPreferences sp;

    DAO dao = new DAO();

    ProgressBar pb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_otp_validation);

        pb = (ProgressBar) findViewById(R.id.pbCashTransfer);
        pb.setVisibility(View.GONE);

        setTitleColor(R.color.textbrown);

        etEnterOtpCash = (EditText)findViewById(R.id.etEnterOtpCash);
        btnVerifyCash = (Button)findViewById(R.id.btnVerifyCash);
        btnVerifyCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is rejected; whitespace or non-numeric input is passed
                // through to the server.
                if(etEnterOtpCash.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(),"Please Enter Otp",Toast.LENGTH_SHORT).show();
                }
                else {

                // The button stays disabled until the transfer answers, so one tap sends one transfer.
                btnVerifyCash.setEnabled(false);
                CashOtpAsync cotp = new CashOtpAsync();
                cotp.execute();
            }
            }
        });

    }




    /**
     * Takes no arguments; everything it sends is read from the OTP field and shared preferences.
     */
    public class CashOtpAsync extends AsyncTask<String,Void, CashTransferResponse>{

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected CashTransferResponse doInBackground(String... voids) {

            sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            CashTransferRequest ctr = new CashTransferRequest();
            ctr.setOtp(etEnterOtpCash.getText().toString());
            ctr.setFromMemberMobile(sp.getString("membermobile", ""));
            ctr.setCash( sp.getString("cash",""));
            ctr.setToMemberMobile(sp.getString("cashtomembermobile",""));
            ctr.setTransactionDescription(sp.getString("cashdescription",""));

            // The request goes out on the background thread, and its answer is handed to
            // onPostExecute on the UI thread.
            CashTransferResponse cashTransferResponse= dao.transfercash(ctr);

            return cashTransferResponse;
        }

        @Override
        protected void onPostExecute(CashTransferResponse cashTransferResponse) {
            try{
                // "1" means the transfer succeeded. The "-1" branch and the fallback branch do the
                // same thing: each shows the response's status text. A null response throws and
                // reaches the catch.
                if(cashTransferResponse.getStatuscode().equals("1")){
                        Toast.makeText(CashOtpValidationActivity.this.getApplicationContext(),"Successfully Transferred", Toast.LENGTH_SHORT).show();
                        Intent ii = new Intent(CashOtpValidationActivity.this,ProfileDashboardActivity.class);
                        startActivity(ii);
                        // The field is cleared after the dashboard is started, so the OTP is not
                        // still filled in if this screen is shown again.
                        etEnterOtpCash.setText("");
                }
                else if(cashTransferResponse.getStatuscode().equals("-1")){

                    Toast.makeText(CashOtpValidationActivity.this.getApplicationContext(),cashTransferResponse.getStatus(), Toast.LENGTH_SHORT).show();

                }
                else{
                    Toast.makeText(CashOtpValidationActivity.this.getApplicationContext(),cashTransferResponse.getStatus(), Toast.LENGTH_SHORT).show();

                }
            }catch (Exception e){
                Toast.makeText(CashOtpValidationActivity.this.getApplicationContext()," Please try again later", Toast.LENGTH_SHORT).show();
            }

            pb.setVisibility(View.GONE);
            // Sits after the try, so the button is enabled again on success, failure and exception
            // alike.
            btnVerifyCash.setEnabled(true);
        }
    }

}
