/*
 * Lets a member request a cash withdrawal to one of their bank accounts, with a balance check and
 * a one-time password step. onCreate loads the member's bank accounts into a spinner and shows the
 * cash balance, both keyed by the mobile number stored under "membermobile" in default shared
 * preferences. Pressing submit runs a chain of background tasks. DashboardDataAsync fetches the
 * balance and compares it with the entered amount, and only when the balance covers it does
 * SenderOtpAsync request an OTP, save the chosen account and amount to preferences and open the
 * OTP screen. The spinner listener fills the selected-account fields that SenderOtpAsync later
 * saves.
 */
package com.garlator.memberapp.activities.profile.accounts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.BankDetailsResponse;
import com.garlator.memberapp.daos.response.DashboardResponse;
import com.garlator.memberapp.daos.response.ServiceStatus;

import java.util.ArrayList;
import java.util.List;

public class CashWithdrawlsActivity extends AppCompatActivity {
    SharedPreferences sp;
    DAO dao = new DAO();
    /**
     * Copy of the accounts returned by BankListAsync, in the same order as the spinner rows, so a
     * spinner position maps straight to an account.
     */
    List<BankDetailsResponse> bankDetailsResponseList;
    TextView tvMemberAvailableBalance;
    TextView tvEmptyBankInfo;
    TextView tvAmountcashwithdrwalFailure;
    BankDetailsResponse bankDetailsResponseobj;
    CashwithdrawlAdapter adapter;
    TextView tvBanklistCashwithdrawl;
    EditText etAmount;
    ImageView imgBackgo;
    Spinner spSelectBankInfo;
    /**
     * Set by the spinner listener; SenderOtpAsync writes this value under "bankaccid".
     */
    String selectbankaccid;
    Button btnSubmit;
    ProgressBar pb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_withdrawls);

        pb=findViewById(R.id.pbCashWithdrawls);
        pb.setVisibility(View.GONE);
        setTitleColor(R.color.textbrown);
        sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        btnSubmit=findViewById(R.id.btnSubmit);
        spSelectBankInfo=findViewById(R.id.spSelectBankInfo);
        etAmount=findViewById(R.id.etEnterCashwithdrawl);
        tvEmptyBankInfo=findViewById(R.id.tvEmptyBankInfo);
        imgBackgo=findViewById(R.id.imgBackgo);
        tvAmountcashwithdrwalFailure=findViewById(R.id.tvAmountcashwithdrwalFailure);
        tvBanklistCashwithdrawl=findViewById(R.id.tvBanklistCashwithdrawl);

        tvMemberAvailableBalance=findViewById(R.id.tvMemberAvailableBalance);
        // First balance fetch, made while the amount field is still empty. The balance text is
        // shown, then parsing the empty amount throws inside the task's try block, so no OTP is
        // requested and only the progress bar is hidden.
        new DashboardDataAsync().execute(sp.getString("membermobile",""));

        // Hides the amount error as soon as the field has any text; it never shows the error
        // again, which is left to the submit handler.
        etAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (etAmount.getText().toString().length() > 0) {
                    tvAmountcashwithdrwalFailure.setVisibility(View.GONE);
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


        // A view keeps a single click listener, so this one is replaced by the listener set
        // further down before any tap can reach it.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CashWithdrawlsActivity.this,CashWithdrawlOtpActivity.class));



            }
        });
        // Records the selected account. The position indexes bankDetailsResponseList, which
        // BankListAsync fills in the same order as the adapter rows.
        spSelectBankInfo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                selectbankaccid= bankDetailsResponseList.get(position).getId();
                bankDetailsResponseobj=bankDetailsResponseList.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Loads the bank accounts for the same stored mobile number and binds them to the spinner
        // when the task returns.
        new BankListAsync().execute(sp.getString("membermobile", ""));

        // Active submit handler. A non-empty amount starts the balance check, which in turn may
        // send the OTP; an empty amount shows a red "Required Fields" message instead. Non-numeric
        // text such as "12a" passes this check and throws later when DashboardDataAsync parses it,
        // which is caught and shows nothing.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());



                if (!etAmount.getText().toString().equals("")) {


                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


                    new DashboardDataAsync().execute(sp.getString("membermobile", ""));

                } else {

                    if (etAmount.getText().toString().equals("")) {

                        tvAmountcashwithdrwalFailure.setVisibility(View.VISIBLE);
                        tvAmountcashwithdrwalFailure.setText("Required Fields");
                        tvAmountcashwithdrwalFailure.setTextColor(Color.RED);

                    }

                }



            }
        });



    }


    /**
     * Opens AccountsActivity through a new intent and does not call super, so the back press does
     * not finish this activity.
     */
    @Override
    public void onBackPressed(){

        Intent i=new Intent(CashWithdrawlsActivity.this,AccountsActivity.class);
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

        // The back arrow is wired on every resume; setting it again replaces the previous listener
        // with an identical one.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CashWithdrawlsActivity.this, AccountsActivity.class);

                startActivity(i);
            }
        });


    }






    /**
     * Spinner adapter with one row per bank account, showing only the full name from each
     * BankDetailsResponse.
     */
    public class CashwithdrawlAdapter extends BaseAdapter {

        private Context context;
        LayoutInflater inflater;
        List<BankDetailsResponse> detailsResponseList;

        public CashwithdrawlAdapter(Context context, List<BankDetailsResponse> detailsResponseList) {
            this.context = context;
            this.detailsResponseList = detailsResponseList;

            // Gets the inflater from the enclosing activity's getSystemService, not from the
            // passed context.
            inflater = ( LayoutInflater )getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return detailsResponseList.size();
        }

        @Override
        public Object getItem(int position) {
            return detailsResponseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the id argument in onItemSelected carries nothing useful;
            // the listener relies on position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a new row on every call and ignores convertView, so row views are not
            // recycled.
            convertView = inflater.inflate(R.layout.cashwithdrawl_adapter, parent, false);

            TextView tvCustomerName = (TextView) convertView.findViewById(R.id.tvCustomerName);
            tvCustomerName.setText(detailsResponseList.get(position).getFullname());

            return convertView;
        }

    }

    /**
     * Fetches the member's bank accounts off the main thread and shows the progress bar while the
     * request runs.
     */
    public class BankListAsync extends AsyncTask<String, Void, List<BankDetailsResponse>> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<BankDetailsResponse> doInBackground(String... arg0) {
            return dao.getmemberbankdetails(arg0[0]);
        }

        @Override
        protected void onPostExecute(List<BankDetailsResponse> result) {


            try {
                // With an empty list the spinner is hidden and the empty-accounts text is shown. A
                // null result throws here and lands in the catch, which shows a retry toast.
                if(result.size()>0){
                    adapter =new CashwithdrawlAdapter(getApplicationContext(), result);
                    spSelectBankInfo.setAdapter(adapter);
                }
                else{
                    tvEmptyBankInfo.setVisibility(View.VISIBLE);
                    spSelectBankInfo.setVisibility(View.GONE);

                }
            }catch (Exception e)
            {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();



            }

            // Builds a separate list holding the same account objects, which the spinner listener
            // reads by position.
            bankDetailsResponseList=new ArrayList<>();
            bankDetailsResponseList.addAll(result);
            pb.setVisibility(View.GONE);


        }
    }
    /**
     * Requests an OTP for the member's mobile. On status "1" it saves the chosen account id under
     * "bankaccid" and the typed amount under "cashwithdrawl", then opens CashWithdrawlOtpActivity.
     * Any other status shows the server's message.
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
                    editor.putString("bankaccid",selectbankaccid);
                    editor.putString("cashwithdrawl",etAmount.getText().toString());
                    // commit writes synchronously, so the values are stored before the OTP screen
                    // is started.
                    editor.commit();

                    startActivity(new Intent(CashWithdrawlsActivity.this,CashWithdrawlOtpActivity.class));
                    // Clearing the amount fires the text watcher, but with empty text the watcher
                    // leaves the error label unchanged.
                    etAmount.setText("");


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
     * Fetches dashboard data for the member's cash balance and decides whether the withdrawal may
     * go ahead.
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


                // Example: a balance of "500" with an amount of "200" gives 500 >= 200, so an OTP
                // is requested. An amount of "600" fails the test and shows the blue low-balance
                // message. Equal values pass.
                double avaliableCashBalance=Double.parseDouble(result.getCashBalance());

                // The balance label is updated before the amount is parsed, so it refreshes even
                // when the amount is empty or invalid.
                tvMemberAvailableBalance.setText(result.getCashBalance());
                if(avaliableCashBalance>= Double.parseDouble(etAmount.getText().toString()))
                {
                    new CashWithdrawlsActivity.SenderOtpAsync().execute(sp.getString("membermobile",""));
                }
                else
                {
                    tvAmountcashwithdrwalFailure.setText("Please retry You have a lower amount");
                    tvAmountcashwithdrwalFailure.setVisibility(View.VISIBLE);
                    tvAmountcashwithdrwalFailure.setTextColor(Color.BLUE);

                }

            }
            catch (Exception e)
            {

            }
            // Runs after success, after the low-balance branch and after a swallowed exception
            // such as a null response or unparsable text.
            pb.setVisibility(View.GONE);
        }

    }

}
