/*
 * Lists the plans available to the member, fetched using the mobile number stored under
 * "membermobile", and moves on to checkout once one is picked. Tapping a plan shows its amount,
 * saves its amount, name and id to shared preferences, and then fetches dashboard data to get the
 * member's points balance. DashboardDataAsync subtracts the points from the shown plan amount,
 * saves the amount still to pay and the points, and opens the checkout profile screen. The click
 * handler indexes plansList by row position, so that list must already hold the loaded plans.
 */
package com.garlator.memberapp.activities.profile;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.DashboardResponse;
import com.garlator.memberapp.daos.response.PlansResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PlansProfileListActivity extends AppCompatActivity {

    DAO dao = new DAO();
    ProgressBar pb;
    SharedPreferences sp;
    ListView lvListofPlans;
    /**
     * The selected amount view is also a data source. DashboardDataAsync parses its text back to a
     * number, so it must hold plain numeric text.
     */
    TextView tvSelectedPackageAmount, tvDashPointsProfile, tvRemainBalanceProfile;
    LinearLayout llEmptyPlans,llTotalList;
    PlansListAdapter adapter;
    /**
     * Starts empty and is replaced with a copy of the result when loading finishes. Row clicks
     * read plans from it by position.
     */
    List<PlansResponse> plansList;
    ImageView imgBackgo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plansprofile_list);

        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);
        pb = (ProgressBar) findViewById(R.id.pbListofPlans);
        lvListofPlans = (ListView) findViewById(R.id.lvListofPlans);
        plansList = new ArrayList<>();
        llEmptyPlans = (LinearLayout) findViewById(R.id.llEmptyPlans);
        llTotalList = (LinearLayout) findViewById(R.id.llTotalList);
        tvSelectedPackageAmount = (TextView) findViewById(R.id.tvSelectedPackageAmountProfile);
        tvDashPointsProfile = (TextView) findViewById(R.id.tvDashPointsProfile);
        tvRemainBalanceProfile = (TextView) findViewById(R.id.tvRemainBalanceProfile);


        lvListofPlans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // The amount is shown before the dashboard call because DashboardDataAsync reads
                // it back from this view.
                tvSelectedPackageAmount.setText(String.valueOf(plansList.get(i).getPlanAmount()));

                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor e = sp.edit();
                e.putString("plan_amount", String.valueOf(plansList.get(i).getPlanAmount()));
                e.putString("plan_name", plansList.get(i).getPlanname());
                e.putString("plan_id", plansList.get(i).getId());
                // commit writes synchronously, so the plan is saved before the dashboard task
                // starts.
                e.commit();

                DashboardDataAsync dashboardData = new DashboardDataAsync();
                dashboardData.execute(sp.getString("membermobile", ""));

            }
        });

        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back image starts the profile dashboard screen without finishing this one.
                Intent in = new Intent(PlansProfileListActivity.this, ProfileDashboardActivity.class);
                startActivity(in);
            }
        });


        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        PlansProfileListAsync plansListAsync = new PlansProfileListAsync();
        plansListAsync.execute(sp.getString("membermobile", ""));

    }


    /**
     * Shows the profile_plans_layout view in an AlertDialog that has no title or buttons.
     */
    private void openDialogProiflePoints() {
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        LayoutInflater flater = LayoutInflater.from(this);
        View v = flater.inflate(R.layout.profile_plans_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(v);
        builder.show();
    }

    public class PlansProfileListAsync extends AsyncTask<String, Void, List<PlansResponse>> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<PlansResponse> doInBackground(String... params) {
            return dao.getallplansbymember(params[0]);
        }

        @Override
        protected void onPostExecute(final List<PlansResponse> plansResponse) {

            try {
                // A non-empty result gets a new adapter. An empty result hides the whole list
                // panel and shows the empty panel.
                if (plansResponse.size() > 0) {
                    adapter = new PlansListAdapter(getApplicationContext(), plansResponse);
                    lvListofPlans.setAdapter(adapter);
                } else {
                    llTotalList.setVisibility(View.GONE);
                    llEmptyPlans.setVisibility(View.VISIBLE);
                }

            } catch (Exception ignored) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            // The list is copied after the panels are set, whether or not it was empty.
            plansList = new ArrayList<>();
            plansList.addAll(plansResponse);

            pb.setVisibility(View.GONE);
        }
    }

    public class PlansListAdapter extends BaseAdapter {

        private Context context;
        LayoutInflater inflater;
        List<PlansResponse> plans;

        public PlansListAdapter(Context context, List<PlansResponse> plansList) {
            this.context = context;
            this.plans = plansList;

            this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return plans.size();
        }

        @Override
        public PlansResponse getItem(int i) {
            return plans.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, and convertView is not reused.
            View view = inflater.inflate(R.layout.profileplans_list_adapter, parent, false);
            TextView tvPlanName = (TextView) view.findViewById(R.id.tvPlansName);
            TextView tvPlanamount = (TextView) view.findViewById(R.id.tvPlansAmount);
            TextView tvPlanDescription = (TextView) view.findViewById(R.id.tvPlansDescription);

            tvPlanName.setText(String.valueOf(plans.get(position).getPlanname()));
            // The amount is shown with the rupee sign and a space in front of it.
            tvPlanamount.setText("\u20B9 " + plans.get(position).getPlanAmount());
            tvPlanDescription.setText(String.valueOf(plans.get(position).getDescription()));

            return view;
        }
    }

    /**
     * Gets the member's dashboard data by mobile number, works out the remaining amount to pay,
     * and hands off to checkout.
     */
    public class DashboardDataAsync extends AsyncTask<String, Void, DashboardResponse> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected DashboardResponse doInBackground(String... params) {
            return dao.getdashboarddata(params[0]);
        }

        @Override
        protected void onPostExecute(DashboardResponse dashboardResponse) {
            try {

                // The points are written to the view and then parsed back from its text. If either
                // text is not numeric, parseDouble throws and the empty catch skips the saving and
                // the checkout.
                tvDashPointsProfile.setText(String.valueOf(dashboardResponse.getPointsBalance()));
                String trim = tvDashPointsProfile.getText().toString().trim();
                String planAmount = tvSelectedPackageAmount.getText().toString().trim();
                double dashpoint = Double.parseDouble(trim);
                double selectedPackageamount = Double.parseDouble(planAmount);
                // The remainder is the plan amount minus the points, in decimals. For example,
                // 500 − 120 = 380.0, stored as "380.0". If the points cover the plan amount, it is
                // 0.0.
                double remainAmount = Math.max(0, BigDecimal.valueOf(selectedPackageamount).subtract(BigDecimal.valueOf(dashpoint)).doubleValue());
                String remainbalAmount = String.valueOf(remainAmount);
                tvRemainBalanceProfile.setText(remainbalAmount);

                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor e = sp.edit();
                // plan_amount is rewritten with the same text stored at tap time. payumoney_amount
                // holds the remainder computed above.
                e.putString("plan_amount", tvSelectedPackageAmount.getText().toString());
                e.putString("payumoney_amount", remainbalAmount);
                e.putString("pointsbalance", String.valueOf(dashboardResponse.getPointsBalance()));
                e.commit();

                // Checkout opens only if every step above succeeded.
                Intent i = new Intent(PlansProfileListActivity.this, CheckoutProfileActivity.class);
                startActivity(i);
            } catch (Exception e) {
            }
            // The progress bar is hidden whether or not checkout was reached.
            pb.setVisibility(View.GONE);
        }
    }

}
