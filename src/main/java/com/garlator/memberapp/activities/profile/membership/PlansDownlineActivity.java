/*
 * Lets a member buy a membership plan on behalf of a downline member, paying with a points wallet,
 * through a payment gateway web activity, or both. PlansDownListAsync loads the plans into the
 * list, and tapping a row saves the plan name and id in default SharedPreferences. The tap then
 * starts DashboardDataAsync, which fetches the points balance, writes a "points" flag of
 * morepoints or lesspoints, and opens the payment dialog. The dialog's pay button reads that flag
 * and the dialog's text views, and writes totalamount, payumoneyamount and pointsamount to the
 * same preferences. It then either starts the gateway activity with those values as extras, or
 * records a points-only payment through SubscribePlanAsync.
 */
package com.garlator.memberapp.activities.profile.membership;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.profile.ProfileDashboardActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.PaymentsRequest;
import com.garlator.memberapp.daos.response.DashboardResponse;
import com.garlator.memberapp.daos.response.PlansResponse;
import com.garlator.memberapp.daos.response.ServiceStatus;
import com.garlator.memberapp.utilities.ServiceUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlansDownlineActivity extends AppCompatActivity {
    /**
     * Single data-access object shared by every AsyncTask in this activity; each network call runs
     * in doInBackground.
     */
    DAO dao = new DAO();
    ListView lvListofPlans;
    ProgressBar pb;
    /**
     * Lookup list for row clicks: the item click listener indexes it by list position, so it must
     * hold the same items in the same order as the adapter's list.
     */
    List<PlansResponse> plansList;
    PlansListAdapter adapter;
    /**
     * Both fields point to the default SharedPreferences; sp carries plan, amount and option keys
     * between steps, and sharedPreferences supplies the member's billing details.
     */
    SharedPreferences sp,sharedPreferences;
    LinearLayout llEmptyPlans,llTotalList,llSelectWayofpayment;
    LinearLayout llShowPoints;
    /**
     * Holds the selected plan's amount as text. It is the single source for the dialog's total,
     * the starting remaining balance, and the balance comparison in DashboardDataAsync.
     */
    TextView tvSelectedPackageAmount;
    /**
     * Shows the points balance returned by the dashboard call; openDialogProiflePoints copies its
     * text into the dialog, so it must be set before the dialog opens.
     */
    TextView tvDashPointsDownline,tvRemainBalanceDownline;
    TextView tvYourAmountText,tvWithoutselectpoints,tvRemainBalanceinDown;
    CheckBox cbUsingPoints;
    String selectcheckbox;
    double res ;

    ImageView imgBackgo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plans_downline);
        // Opened once here and read only for billing fields when building the gateway intent.
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        pb = (ProgressBar) findViewById(R.id.pbListofPlansDownline);
        lvListofPlans = (ListView) findViewById(R.id.lvListofPlansDownline);
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);
        // Starts empty so a click lookup has a valid list; it is replaced when the plans load.
        plansList = new ArrayList<>();
        llEmptyPlans = (LinearLayout) findViewById(R.id.llEmptyPlansDownline);
        llTotalList = (LinearLayout) findViewById(R.id.llTotalListDownline);
        tvSelectedPackageAmount = (TextView) findViewById(R.id.tvSelectedPackageAmountDownline);

        tvDashPointsDownline = (TextView) findViewById(R.id.tvDashPointsDownline);
        tvRemainBalanceDownline = (TextView) findViewById(R.id.tvRemainBalanceDownline);

        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        lvListofPlans.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // The amount text must be set before DashboardDataAsync runs, because that
                        // task compares the balance against this text.
                        tvSelectedPackageAmount.setText(String.valueOf(plansList.get(position).getPlanAmount()));
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("name",plansList.get(position).getPlanname());
                        editor.putString("planid",plansList.get(position).getId());
                        editor.putString("planmobile","mobile");
                        // commit() writes synchronously, so the plan name and id are already
                        // stored when the dialog and payment tasks read them.
                        editor.commit();
                        // The dashboard balance is fetched for the logged-in member's mobile, not
                        // the downline member's, so the points being spent belong to the buyer.
                        new PlansDownlineActivity.DashboardDataAsync().execute(sp.getString("membermobile",""));

                    }
                });


        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Plans are requested for the membermobile preference; an absent key sends an empty string
        // to the DAO.
        new PlansDownlineActivity.PlansDownListAsync().execute(sp.getString("membermobile",""));
    }

    /**
     * Every message shown through this helper gets a "Toast: " prefix and is shown with the long
     * duration.
     */
    public void showToast(String message){
        Toast.makeText(this,"Toast: "+message,Toast.LENGTH_LONG).show();
    }

    /**
     * Builds and shows the payment dialog. Its text views hold the balance, the total, the label
     * of the chosen way of paying and the remaining amount, and the pay button reads these back as
     * strings. Each call inflates a new dialog and rebinds the activity fields to its views.
     */
    private void openDialogProiflePoints() {
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        LayoutInflater DialoginFlater = LayoutInflater.from(PlansDownlineActivity.this);
        final View ViewProfile = DialoginFlater.inflate(R.layout.downline_plans_layout, null);
        final AlertDialog.Builder albox = new AlertDialog.Builder(PlansDownlineActivity.this);
        tvYourAmountText = (TextView) ViewProfile.findViewById(R.id.tvDashPointsDown);
        final TextView tvTotalAmounttopaid = (TextView) ViewProfile.findViewById(R.id.tvTotalAmounttopaidDown);
        tvWithoutselectpoints = (TextView) ViewProfile.findViewById(R.id.tvWithoutselectpointsDown);
        tvRemainBalanceinDown = (TextView) ViewProfile.findViewById(R.id.tvRemainBalanceinDownDown);
        // The dialog's balance is copied as text from the activity view, so later checks compare
        // the server's formatted string, not a number.
        tvYourAmountText.setText(String.valueOf(tvDashPointsDownline.getText().toString()));
        tvTotalAmounttopaid.setText(String.valueOf(tvSelectedPackageAmount.getText().toString()));
        cbUsingPoints = (CheckBox) ViewProfile.findViewById(R.id.cbUsingPointsDown);
        Button btnPaynow = (Button) ViewProfile.findViewById(R.id.btnPaynowDown);

        // Until points are chosen, the remaining amount equals the full package amount.
        tvRemainBalanceinDown.setText(tvSelectedPackageAmount.getText().toString());

        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        // Resets the selection flag on each dialog open, so a choice from an earlier dialog does
        // not carry over.
        editor.putString("selectoption","noselectpoints");
        editor.commit();

        //CheckBox
        cbUsingPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked: the label becomes the checkbox's own text and the remaining amount is
                // total minus balance. Example: total 1000, balance 250 gives 750.0; total 1000,
                // balance 1200 gives -200.0.
                if (cbUsingPoints.isChecked()){
                    tvWithoutselectpoints.setText(String.valueOf(cbUsingPoints.getText().toString()));
                    String a  = tvYourAmountText.getText().toString().trim();
                    String b  =  tvTotalAmounttopaid.getText().toString().trim();
                    // Both texts must parse as doubles; Double.parseDouble throws
                    // NumberFormatException for empty or non-numeric text.
                    double addition = Double.parseDouble(a);
                    double subtraction = Double.parseDouble(b);
                    double res = subtraction-addition;
                    //minus current balance
                    String news =String.valueOf(res);
                    tvRemainBalanceinDown.setText(news);
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("selectoption","pointsselect");
                    editor.commit();

                }else{
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("selectoption","nopoints");
                    editor.commit();
                    // Unchecked: the label "Empty" no longer matches the points-wallet text, so
                    // the pay button takes its final branch and charges the full amount through
                    // the gateway.
                    tvWithoutselectpoints.setText("Empty");
                    tvRemainBalanceinDown.setText(String.valueOf(tvSelectedPackageAmount.getText().toString()));
                }
            }
        });



        //Payment: points wallet or CCAvenue
        btnPaynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The way of paying is decided by the label's text. It matches only when the
                // checkbox was checked and its text equals "Use Points Wallet".
                if (tvWithoutselectpoints.getText().toString().equals("Use Points Wallet")){
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // Flag written by DashboardDataAsync: morepoints when balance is at least the
                    // package amount, lesspoints otherwise. Any other value, including an empty
                    // default, falls through every branch below and does nothing.
                    String option =   sp.getString("points","");
                    // Exact string match. A zero balance formatted as "0" or "0.00" would not
                    // enter here and would go on to the morepoints or lesspoints check.
                    if (tvYourAmountText.getText().toString().equals("0.0")){
                        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sp.edit();
                        // These three amounts are stored before the intent is built because the
                        // amount extra and merchant params are read back from the preferences, not
                        // from the views.
                        editor.putString("totalamount",tvSelectedPackageAmount.getText().toString());
                        editor.putString("payumoneyamount",tvRemainBalanceinDown.getText().toString());
                        editor.putString("pointsamount",tvYourAmountText.getText().toString());
                        editor.commit();


                        ServiceUtility.randInt(0, 9999999);
                        String accessc =  ServiceUtility.chkNull("YOUR_CCAVENUE_ACCESS_CODE").toString().trim();
                        String merchant =  ServiceUtility.chkNull("YOUR_CCAVENUE_MERCHANT_ID").toString().trim();
                        String currency =   ServiceUtility.chkNull("INR").toString().trim();
                        // Reads back the remaining amount just committed. With a zero balance this
                        // equals the full package amount.
                        String amount =   String.valueOf(ServiceUtility.chkNull(sp.getString("payumoneyamount", "")));

                        // Any empty parameter stops the launch with a toast; the gateway activity
                        // is only started when all four are present.
                        if(accessc.equals("") || merchant.equals("") || currency.equals("") || amount.equals("")) {
                            showToast("All parameters are mandatory.");
                        } else{
                            Intent intent = new Intent(PlansDownlineActivity.this, com.garlator.memberapp.activities.profile.CCAvenuewebfordownlineActivity.class);
                            intent.putExtra("access_code", accessc);
                            intent.putExtra("merchant_id", merchant);
                            // A new random order id is generated for each launch through
                            // ServiceUtility.randInt.
                            intent.putExtra("order_id", String.valueOf(ServiceUtility.randInt(0, 9999999)));
                            intent.putExtra("currency", currency);
                            intent.putExtra("amount", amount);

                            // The redirect, cancel and RSA-key URLs are passed to the gateway
                            // activity as fixed strings.
                            intent.putExtra("redirect_url", ServiceUtility.chkNull("https://www.memberportal.example/mobile/ccavResponseHandler.jsp").toString().trim());
                            intent.putExtra("cancel_url", ServiceUtility.chkNull("https://www.memberportal.example/cancellationHandler.jsp").toString().trim());
                            intent.putExtra("rsa_key_url", ServiceUtility.chkNull("https://www.memberportal.example/mobile/GetRSA.jsp").toString().trim());

                            // Billing fields come from the member's stored profile keys; a missing
                            // key sends an empty string.
                            intent.putExtra("billing_name", sharedPreferences.getString("membername",""));
                            intent.putExtra("billing_address", sharedPreferences.getString("member_address",""));
                            intent.putExtra("billing_city", sharedPreferences.getString("member_city",""));
                            intent.putExtra("billing_state", sharedPreferences.getString("member_state",""));
                            intent.putExtra("billing_zip", sharedPreferences.getString("member_pincode",""));
                            intent.putExtra("billing_country", "India");
                            intent.putExtra("billing_tel", sharedPreferences.getString("membermobile",""));
                            intent.putExtra("billing_email",     sharedPreferences.getString("memberemail",""));

                            // The merchant params carry the plan name, points amount, total and
                            // plan id through the gateway request alongside the payment amount.
                            intent.putExtra("merchant_param1", "Member Portal - "+sp.getString("name",""));
                            intent.putExtra("merchant_param2", sp.getString("pointsamount",""));
                            intent.putExtra("merchant_param3", sp.getString("totalamount",""));
                            intent.putExtra("merchant_param4", sp.getString("name",""));
                            intent.putExtra("merchant_param5", sp.getString("planid",""));
                            intent.putExtra("customer_identifier",sharedPreferences.getString("membermobile",""));

                            startActivity(intent);
                        }

                    }
                    else if (option.equals("morepoints"))
                    {
                        // Positive remaining means some amount is still left to pay and goes to
                        // the gateway; the text must parse as a double.
                        if (Double.valueOf(String.valueOf(tvRemainBalanceinDown.getText().toString())) > 0){
                            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("totalamount",tvSelectedPackageAmount.getText().toString());
                            editor.putString("payumoneyamount",tvRemainBalanceinDown.getText().toString());
                            editor.putString("pointsamount",tvYourAmountText.getText().toString());
                            editor.commit();


                            ServiceUtility.randInt(0, 9999999);
                            String accessc =  ServiceUtility.chkNull("YOUR_CCAVENUE_ACCESS_CODE").toString().trim();
                            String merchant =  ServiceUtility.chkNull("YOUR_CCAVENUE_MERCHANT_ID").toString().trim();
                            String currency =   ServiceUtility.chkNull("INR").toString().trim();
                            String amount =   String.valueOf(ServiceUtility.chkNull(sp.getString("payumoneyamount", "")));

                            if(accessc.equals("") || merchant.equals("") || currency.equals("") || amount.equals("")) {
                                showToast("All parameters are mandatory.");
                            } else{
                                Intent intent = new Intent(PlansDownlineActivity.this, com.garlator.memberapp.activities.profile.CCAvenuewebfordownlineActivity.class);
                                intent.putExtra("access_code", accessc);
                                intent.putExtra("merchant_id", merchant);
                                intent.putExtra("order_id", String.valueOf(ServiceUtility.randInt(0, 9999999)));
                                intent.putExtra("currency", currency);
                                intent.putExtra("amount", amount);

                                intent.putExtra("redirect_url", ServiceUtility.chkNull("https://www.memberportal.example/mobile/ccavResponseHandler.jsp").toString().trim());
                                intent.putExtra("cancel_url", ServiceUtility.chkNull("https://www.memberportal.example/cancellationHandler.jsp").toString().trim());
                                intent.putExtra("rsa_key_url", ServiceUtility.chkNull("https://www.memberportal.example/mobile/GetRSA.jsp").toString().trim());

                                intent.putExtra("billing_name", sharedPreferences.getString("membername",""));
                                intent.putExtra("billing_address", sharedPreferences.getString("member_address",""));
                                intent.putExtra("billing_city", sharedPreferences.getString("member_city",""));
                                intent.putExtra("billing_state", sharedPreferences.getString("member_state",""));
                                intent.putExtra("billing_zip", sharedPreferences.getString("member_pincode",""));
                                intent.putExtra("billing_country", "India");
                                intent.putExtra("billing_tel", sharedPreferences.getString("membermobile",""));
                                intent.putExtra("billing_email",     sharedPreferences.getString("memberemail",""));

                                intent.putExtra("merchant_param1", "Member Portal - "+sp.getString("name",""));
                                intent.putExtra("merchant_param2", sp.getString("pointsamount",""));
                                intent.putExtra("merchant_param3", sp.getString("totalamount",""));
                                intent.putExtra("merchant_param4", sp.getString("name",""));
                                intent.putExtra("merchant_param5", sp.getString("planid",""));
                                intent.putExtra("customer_identifier",sharedPreferences.getString("membermobile",""));

                                startActivity(intent);
                            }

                        }else{
                            // Points-only path: amounts are stored, then SubscribePlanAsync reads
                            // planid and totalamount from the preferences to record the payment.
                            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("totalamount",tvSelectedPackageAmount.getText().toString());
                            editor.putString("payumoneyamount",tvRemainBalanceinDown.getText().toString());
                            editor.putString("pointsamount",tvYourAmountText.getText().toString());
                            editor.commit();
                            new PlansDownlineActivity.SubscribePlanAsync().execute();
                            // This toast appears as soon as the task starts, before the server's
                            // status is known; the task shows its own result toast later.
                            showToast("Points are Deducted");
                        }

                    }

                    else if (option.equals("lesspoints"))
                    {
                        if (Double.valueOf(String.valueOf(tvRemainBalanceinDown.getText().toString())) > 0){
                            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("totalamount",tvSelectedPackageAmount.getText().toString());
                            editor.putString("payumoneyamount",tvRemainBalanceinDown.getText().toString());
                            editor.putString("pointsamount",tvYourAmountText.getText().toString());
                            editor.commit();

                            ServiceUtility.randInt(0, 9999999);
                            String accessc =  ServiceUtility.chkNull("YOUR_CCAVENUE_ACCESS_CODE").toString().trim();
                            String merchant =  ServiceUtility.chkNull("YOUR_CCAVENUE_MERCHANT_ID").toString().trim();
                            String currency =   ServiceUtility.chkNull("INR").toString().trim();
                            String amount =   String.valueOf(ServiceUtility.chkNull(sp.getString("payumoneyamount", "")));

                            if(accessc.equals("") || merchant.equals("") || currency.equals("") || amount.equals("")) {
                                showToast("All parameters are mandatory.");
                            } else{
                                Intent intent = new Intent(PlansDownlineActivity.this, com.garlator.memberapp.activities.profile.CCAvenuewebfordownlineActivity.class);
                                intent.putExtra("access_code", accessc);
                                intent.putExtra("merchant_id", merchant);
                                intent.putExtra("order_id", String.valueOf(ServiceUtility.randInt(0, 9999999)));
                                intent.putExtra("currency", currency);
                                intent.putExtra("amount", amount);

                                intent.putExtra("redirect_url", ServiceUtility.chkNull("https://www.memberportal.example/mobile/ccavResponseHandler.jsp").toString().trim());
                                intent.putExtra("cancel_url", ServiceUtility.chkNull("https://www.memberportal.example/cancellationHandler.jsp").toString().trim());
                                intent.putExtra("rsa_key_url", ServiceUtility.chkNull("https://www.memberportal.example/mobile/GetRSA.jsp").toString().trim());

                                intent.putExtra("billing_name", sharedPreferences.getString("membername",""));
                                intent.putExtra("billing_address", sharedPreferences.getString("member_address",""));
                                intent.putExtra("billing_city", sharedPreferences.getString("member_city",""));
                                intent.putExtra("billing_state", sharedPreferences.getString("member_state",""));
                                intent.putExtra("billing_zip", sharedPreferences.getString("member_pincode",""));
                                intent.putExtra("billing_country", "India");
                                intent.putExtra("billing_tel", sharedPreferences.getString("membermobile",""));
                                intent.putExtra("billing_email",     sharedPreferences.getString("memberemail",""));

                                intent.putExtra("merchant_param1", "Member Portal - "+sp.getString("name",""));
                                intent.putExtra("merchant_param2", sp.getString("pointsamount",""));
                                intent.putExtra("merchant_param3", sp.getString("totalamount",""));
                                intent.putExtra("merchant_param4", sp.getString("name",""));
                                intent.putExtra("merchant_param5", sp.getString("planid",""));
                                intent.putExtra("customer_identifier",sharedPreferences.getString("membermobile",""));

                                startActivity(intent);
                            }

                        }
                        else{
                            // Here only the amounts are stored and a toast is shown; no payment
                            // task is started in this branch.
                            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("totalamount",tvSelectedPackageAmount.getText().toString());
                            editor.putString("payumoneyamount",tvRemainBalanceinDown.getText().toString());
                            editor.putString("pointsamount",tvYourAmountText.getText().toString());
                            editor.commit();
                            showToast("Points are Deducted");
                        }

                    }


                }else {
                    // Not using points: pointsamount is fixed to "0.0" and payumoneyamount is the
                    // full package amount, since the remaining text was reset when the box was
                    // unchecked.
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("totalamount",tvSelectedPackageAmount.getText().toString());
                    editor.putString("payumoneyamount",tvRemainBalanceinDown.getText().toString());
                    editor.putString("pointsamount","0.0");
                    editor.commit();


                    ServiceUtility.randInt(0, 9999999);
                    String accessc =  ServiceUtility.chkNull("YOUR_CCAVENUE_ACCESS_CODE").toString().trim();
                    String merchant =  ServiceUtility.chkNull("YOUR_CCAVENUE_MERCHANT_ID").toString().trim();
                    String currency =   ServiceUtility.chkNull("INR").toString().trim();
                    String amount =   String.valueOf(ServiceUtility.chkNull(sp.getString("payumoneyamount", "")));

                    if(accessc.equals("") || merchant.equals("") || currency.equals("") || amount.equals("")) {
                        showToast("All parameters are mandatory.");
                    } else{
                        Intent intent = new Intent(PlansDownlineActivity.this, com.garlator.memberapp.activities.profile.CCAvenuewebfordownlineActivity.class);
                        intent.putExtra("access_code", accessc);
                        intent.putExtra("merchant_id", merchant);
                        intent.putExtra("order_id", String.valueOf(ServiceUtility.randInt(0, 9999999)));
                        intent.putExtra("currency", currency);
                        intent.putExtra("amount", amount);

                        intent.putExtra("redirect_url", ServiceUtility.chkNull("https://www.memberportal.example/mobile/ccavResponseHandler.jsp").toString().trim());
                        intent.putExtra("cancel_url", ServiceUtility.chkNull("https://www.memberportal.example/cancellationHandler.jsp").toString().trim());
                        intent.putExtra("rsa_key_url", ServiceUtility.chkNull("https://www.memberportal.example/mobile/GetRSA.jsp").toString().trim());

                        intent.putExtra("billing_name", sharedPreferences.getString("membername",""));
                        intent.putExtra("billing_address", sharedPreferences.getString("member_address",""));
                        intent.putExtra("billing_city", sharedPreferences.getString("member_city",""));
                        intent.putExtra("billing_state", sharedPreferences.getString("member_state",""));
                        intent.putExtra("billing_zip", sharedPreferences.getString("member_pincode",""));
                        intent.putExtra("billing_country", "India");
                        intent.putExtra("billing_tel", sharedPreferences.getString("membermobile",""));
                        intent.putExtra("billing_email",     sharedPreferences.getString("memberemail",""));

                        intent.putExtra("merchant_param1", "Member Portal - "+sp.getString("name",""));
                        intent.putExtra("merchant_param2", sp.getString("pointsamount",""));
                        intent.putExtra("merchant_param3", sp.getString("totalamount",""));
                        intent.putExtra("merchant_param4", sp.getString("name",""));
                        intent.putExtra("merchant_param5", sp.getString("planid",""));
                        intent.putExtra("customer_identifier",sharedPreferences.getString("membermobile",""));

                        startActivity(intent);
                    }
                }
            }
        });
        // The dialog is cancelable by default and nothing keeps a handle to it, so the payment
        // buttons act only through the views and preferences captured above.
        albox.setView(ViewProfile);
        albox.show();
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
        // The back-image listener is set again on each resume, replacing the earlier one; tapping
        // it starts MyDownlineActivity rather than finishing this one.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MyDownlineActivity.class);
                startActivity(i);
            }
        });
    }

    //Async Task
    public  class PlansDownListAsync extends AsyncTask<String,Void,List<PlansResponse>>{
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<PlansResponse> doInBackground(String... params) {
            // Runs on a background thread; the first argument is the member mobile passed to
            // execute().
            return dao.getallplansbymember(params[0]);
        }

        @Override
        protected void onPostExecute(List<PlansResponse> plansResponse) {
            try
            {
                // A non-empty list gets a new adapter; an empty list hides the list container and
                // shows the empty layout. An exception in this block, such as a null response,
                // shows a retry toast.
                if (plansResponse.size()>0){
                    adapter = new PlansDownlineActivity.PlansListAdapter(getApplicationContext(),plansResponse);
                    lvListofPlans.setAdapter(adapter);
                } else {
                    llTotalList.setVisibility(View.GONE);
                    llEmptyPlans.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception e){
                Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
            }
            // plansList is rebuilt as a copy of the response so click positions map to the same
            // plans the adapter shows.
            plansList = new ArrayList<PlansResponse>();
            plansList.addAll(plansResponse);
            pb.setVisibility(View.GONE);
        }
    }

    // subscribe for a plan Async
    private class SubscribePlanAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ServiceStatus doInBackground(String... strings) {
            // The transaction date is stamped on the device in day/month/year with 24-hour time.
            final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Date date = new Date();

            PaymentsRequest paymentsRequest = new PaymentsRequest();

            // The plan is bought for the downlinemember whose phone is stored under
            // downmembermobile, while planid comes from the row click.
            paymentsRequest.setMembershipphone(sp.getString("downmembermobile",""));
            paymentsRequest.setPlanid(sp.getString("planid",""));
            // Gateway amount is "0.0" and both points and total equal the stored totalamount,
            // marking a points-only payment.
            paymentsRequest.setPaymentGatewayAmount("0.0");
            paymentsRequest.setPointsamount(sp.getString("totalamount",""));
            paymentsRequest.setTotalamount(sp.getString("totalamount",""));
            paymentsRequest.setTransactionId("-");
            paymentsRequest.setStatus("Success");
            paymentsRequest.setPaymentMode("Points");

            paymentsRequest.setProductinfo("-");
            paymentsRequest.setPaymentGatewayUsed("Internal");
            paymentsRequest.setBank_ref_num("-");
            paymentsRequest.setFailurereason("-");
            paymentsRequest.setSuccessmessage("Success");
            try {
                paymentsRequest.setTransactiondatestring(sdf.format(date));
            }catch (Exception e){
                e.printStackTrace();
            }
            paymentsRequest.setCreateddate("-");
            paymentsRequest.setErrorcode("0");
            paymentsRequest.setPayuMoneyId("-");
            paymentsRequest.setStatuscode("1");
            paymentsRequest.setCouponCode("");
            paymentsRequest.setOtp("");

            // The DAO call runs on the background thread and its ServiceStatus is handed to
            // onPostExecute.
            return dao.addpaymentforplan(paymentsRequest);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            try {
                // Status "1" means success and closes this screen; any other status shows a retry
                // toast. A null status or null field lands in the catch and shows an error toast.
                if (serviceStatus.getStatus().equals("1")){
                    Toast.makeText(PlansDownlineActivity.this,"Successfully Buy a Plan",Toast.LENGTH_SHORT).show();
                    finish();

                }else {
                       Toast.makeText(PlansDownlineActivity.this,"Please try again",Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(PlansDownlineActivity.this,"Some thing Went wrong",Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Fetches the points balance for the given mobile, sets the "points" flag by comparing the
     * balance with the selected amount, and then opens the payment dialog.
     */
    public  class DashboardDataAsync extends AsyncTask<String,Void,DashboardResponse>{
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected DashboardResponse doInBackground(String... params) {
            return dao.getdashboarddata(params[0]);
        }

        @Override
        protected void onPostExecute(DashboardResponse dashboardResponse)
        { try {
            // The balance is shown as returned, and this same text is copied into the dialog, so
            // its format decides the "0.0" check in the pay button.
            tvDashPointsDownline.setText(String.valueOf(dashboardResponse.getPointsBalance()));
            // Example: balance "1200" against amount "1000" gives morepoints; balance "250" gives
            // lesspoints. An equal balance counts as morepoints.
            if (Double.parseDouble(dashboardResponse.getPointsBalance()) >= Double.parseDouble(tvSelectedPackageAmount.getText().toString())){
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("points","morepoints");
                editor.commit();

                openDialogProiflePoints();

            }else  {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("points","lesspoints");
                editor.commit();

                openDialogProiflePoints();

            }
        }catch(Exception e){

        }
            pb.setVisibility(View.GONE);

        }
    }



    // pay Yours payumoney Amount More points
    public class PayumoneyMorepointsAsync extends AsyncTask<String,Void,ServiceStatus> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            PaymentsRequest payment_request = new PaymentsRequest();
            try {

                payment_request.setTotalamount(String.valueOf(tvSelectedPackageAmount.getText().toString()));
                payment_request.setPaymentGatewayAmount(String.valueOf("0.0"));
                payment_request.setPointsamount(String.valueOf(tvSelectedPackageAmount.getText().toString()));
                payment_request.setPayuMoneyId(String.valueOf("N.A"));
                payment_request.setStatus(String.valueOf("Success"));
                payment_request.setMembershipphone(String.valueOf(sp.getString("downmembermobile", "")));
                payment_request.setPlanid(String.valueOf(sp.getString("planid", "")));
                payment_request.setPaymentMode("N.A");
                payment_request.setProductinfo("N.A");
                payment_request.setPaymentGatewayUsed("N.A");
                payment_request.setBank_ref_num("N.A");
                payment_request.setFailurereason("N.A");
                payment_request.setSuccessmessage("N.A");

                // Only the day is used here, in day-month-year, and the same string is stored as
                // both the created date and the transaction id.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Date date = new Date();
                String bookingdate = sdf.format(date);

                payment_request.setCreateddate(bookingdate);
                payment_request.setTransactionId(bookingdate);
                payment_request.setErrorcode("N.A");
                payment_request.setStatuscode("1");
                payment_request.setTransactiondatestring("N.A");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The request is sent even if building it threw, so any fields after the failing
            // setter stay at their defaults.
            return dao.addpaymentforplan(payment_request);

        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            try {
                // Status "1" opens ProfileDashboardActivity on top of this activity; other
                // statuses show a failure toast, and a null status shows a retry toast.
                if (serviceStatus.getStatus().equals("1")) {
                    Toast.makeText(getApplicationContext(), "Success Points Payment", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(PlansDownlineActivity.this, ProfileDashboardActivity.class);
                    startActivity(i);

                } else {
                    Toast.makeText(getApplicationContext(), "Failure Payment", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //Adapter
    public class PlansListAdapter extends BaseAdapter {

        private Context context;
        List<PlansResponse> planses;
        LayoutInflater inflater;

        public PlansListAdapter(Context context,List<PlansResponse> planses) {
            this.context = context;
            this.planses = planses;
            // The inflater comes from the activity's getSystemService, not from the context passed
            // in.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return planses.size();
        }

        @Override
        public Object getItem(int position) {
            return planses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so onItemClick's id argument cannot tell plans apart; the
            // click listener uses the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and fills the name, amount and description from the
            // plan at this position.
            View viewList = inflater.inflate(R.layout.downline_plans_adapter, parent, false);
            TextView tvcompanyname = (TextView) viewList.findViewById(R.id.tvPlansNameDown);
            TextView tvcompanyaddress = (TextView) viewList.findViewById(R.id.tvPlansAmountDown);
            TextView tvPlansDescriptionDown = (TextView) viewList.findViewById(R.id.tvPlansDescriptionDown);
            tvcompanyname.setText(String.valueOf(planses.get(position).getPlanname()));
            tvcompanyaddress.setText(String.valueOf(planses.get(position).getPlanAmount()));
            tvPlansDescriptionDown.setText(String.valueOf(planses.get(position).getDescription()));
            return viewList;
        }
    }

}
