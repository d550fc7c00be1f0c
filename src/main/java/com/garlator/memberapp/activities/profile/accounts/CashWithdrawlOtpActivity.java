/*
 * Confirms a withdrawal to a saved bank account with an OTP. The verify button refuses an empty
 * field and otherwise runs CashwithdrwlAsync. The task builds a BankWithdrawlRequest from the OTP
 * and the preference keys "membermobile", "cashwithdrawl" and "bankaccid", and sends it through
 * DAO.withdrawltobank. On status code "1" it shows the server message and a success dialog whose
 * OK text opens ProfileDashboardActivity; any other code only shows the message.
 */
package com.garlator.memberapp.activities.profile.accounts;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.profile.ProfileDashboardActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.BankWithdrawlRequest;
import com.garlator.memberapp.daos.response.BankWithdrawlResponse;

public class CashWithdrawlOtpActivity extends AppCompatActivity {
    Button btnVerifyCashwithdrawl;
    EditText etEnterotp;

    /**
     * Assigned both when the success dialog is built and in the task's doInBackground.
     */
    SharedPreferences sp;

    /**
     * Bound from the dialog layout each time openDialogSuccessMsg runs.
     */
    TextView tvSuucessMessage;
    DAO dao = new DAO();
    ProgressBar pb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_withdrawl_otp);

        pb = (ProgressBar) findViewById(R.id.pbCashWithdrawlOtp);
        pb.setVisibility(View.GONE);

        setTitleColor(R.color.textbrown);

        btnVerifyCashwithdrawl = (Button)findViewById(R.id.btnVerifyCashwithdrawl);
        etEnterotp = (EditText)findViewById(R.id.etEnterOtpCashwithdrawl);

        btnVerifyCashwithdrawl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is rejected; anything else is sent for the server to judge.
                if(etEnterotp.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(),"Please Enter Otp",Toast.LENGTH_SHORT).show();
                }
                else {

                    CashwithdrwlAsync cwas = new CashwithdrwlAsync();
                    cwas.execute();

                }
            }
        });

    }

    /**
     * Builds the success dialog from the show_success_msg layout. Its OK text starts
     * ProfileDashboardActivity.
     */
    private void openDialogSuccessMsg() {
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // A null parent is passed because the dialog supplies the container once the view is set.
        View mview = layoutInflater.inflate(R.layout.show_success_msg,null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        tvSuucessMessage = (TextView)mview.findViewById(R.id.tvSuucessMessage);
        TextView tvClickOk = (TextView)mview.findViewById(R.id.tvClickOk);
        tvClickOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ii = new Intent(CashWithdrawlOtpActivity.this, ProfileDashboardActivity.class);
                startActivity(ii);
            }
        });
        alertDialog.create();
        alertDialog.setView(mview);
        // show() builds a dialog from the builder, including the view set just above, and displays
        // it.
        alertDialog.show();
    }


    public class CashwithdrwlAsync extends AsyncTask<String,Void,BankWithdrawlResponse>{

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected BankWithdrawlResponse doInBackground(String... voids) {

            sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            BankWithdrawlRequest bankWithdrawlRequest = new BankWithdrawlRequest();
            // String.valueOf on these strings returns them unchanged; missing preferences arrive
            // as empty strings.
            bankWithdrawlRequest.setOtp(String.valueOf(etEnterotp.getText().toString()));
            bankWithdrawlRequest.setMobile(String.valueOf(sp.getString("membermobile","")));
            bankWithdrawlRequest.setAmount(String.valueOf(sp.getString("cashwithdrawl","")));
            // "bankaccid" selects which saved bank account receives the money; it must be stored
            // before this screen runs.
            bankWithdrawlRequest.setBankdetailsid(String.valueOf(sp.getString("bankaccid","")));



            BankWithdrawlResponse bankWithdrawlResponse = dao.withdrawltobank(bankWithdrawlRequest);
            return  bankWithdrawlResponse;
        }

        @Override
        protected void onPostExecute(BankWithdrawlResponse bankWithdrawlResponse) {

            try{
                // "1" is success and opens the dialog; both branches toast the server's status
                // message first. A null response throws and ends in the catch's retry toast.
                if(bankWithdrawlResponse.getStatuscode().equals("1")){
                    Toast.makeText(CashWithdrawlOtpActivity.this.getApplicationContext(),bankWithdrawlResponse.getStatusmessage(), Toast.LENGTH_SHORT).show();
                    openDialogSuccessMsg();
                }
                else{
                    Toast.makeText(CashWithdrawlOtpActivity.this.getApplicationContext(),bankWithdrawlResponse.getStatusmessage(), Toast.LENGTH_SHORT).show();

                }
            }catch (Exception e){
                Toast.makeText(CashWithdrawlOtpActivity.this.getApplicationContext()," Please try again later", Toast.LENGTH_SHORT).show();
            }
            // Hidden after the try, so it goes away on success, failure and exception alike.
            pb.setVisibility(View.GONE);
        }
    }
}
