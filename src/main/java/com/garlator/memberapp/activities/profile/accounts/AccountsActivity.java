/*
 * Shows a grid of account actions for the member whose mobile number is stored in default shared
 * preferences under "membermobile". On create, an AsyncTask fetches dashboard flags off the main
 * thread, and its onPostExecute builds the tile list: "Mini Statement" and "Add Bank Details" are
 * added whenever a response arrives, while the points, cash and withdrawal tiles depend on flags
 * in that response. The grid adapter renders that shared list. The item click handler reads the
 * same list by position and matches the tile name to pick the next screen. Both the back key and
 * the back image start the profile dashboard.
 */
package com.garlator.memberapp.activities.profile.accounts;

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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.TextView;

import com.garlator.memberapp.Dashpojo;
import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.profile.ProfileDashboardActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.DashboardResponse;

import java.util.ArrayList;
import java.util.List;

public class AccountsActivity extends AppCompatActivity {

    GridView gvAccountList;
    String[] names = new String[]{"Mini Statement", "Transfer Points", "Transfer Cash", "Add Bank Details", "Cash Withdrawls"};
    DAO dao = new DAO();
    AccountsAdapter adapter;
    ImageView imgBackgo;
    int[] icons = new int[]{R.mipmap.mini_statement, R.mipmap.transfer_points, R.mipmap.transfer_cash, R.mipmap.add_bank_info, R.mipmap.cash_withdrawls};
    Dashpojo dashpojo;
    /**
     * Filled only by AccountDataAsync.onPostExecute and read by the adapter and the click
     * listener, so a grid position is always an index into this list.
     */
    List<Dashpojo> dashpojoList;
    ProgressBar pb;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts);
        setTitleColor(R.color.textbrown);
        gvAccountList = (GridView) findViewById(R.id.gvAccountList);
        pb = (ProgressBar) findViewById(R.id.pbViewAccounts);
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);
        // Stays hidden until the task's onPreExecute shows it, and onPostExecute hides it again.
        pb.setVisibility(View.GONE);

        dashpojoList = new ArrayList<>();
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        // Falls back to an empty string when no mobile is stored; the task receives this value as
        // params[0].
        new AccountDataAsync().execute(sp.getString("membermobile", ""));

        gvAccountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tiles are optional, so a position does not fix an action and the tile is matched
                // by name instead. For example, with points transfer off and cash transfer on,
                // position 1 is "Transfer Cash". These literals must match the names set in
                // onPostExecute, or the tile opens nothing.
                if (dashpojoList.get(position).getName().equals("Mini Statement")) {
                    startActivity(new Intent(AccountsActivity.this, MinistatementActivity.class));
                }
                if (dashpojoList.get(position).getName().equals("Transfer Points")) {
                    startActivity(new Intent(AccountsActivity.this, TransferPointsActivity.class));
                }
                if (dashpojoList.get(position).getName().equals("Transfer Cash")) {
                    startActivity(new Intent(AccountsActivity.this, TransferCashActivity.class));
                }
                if (dashpojoList.get(position).getName().equals("Add Bank Details")) {
                    startActivity(new Intent(AccountsActivity.this, BanksListActivity.class));
                }
                if (dashpojoList.get(position).getName().equals("Cash Withdrawls")) {
                    startActivity(new Intent(AccountsActivity.this, CashWithdrawlsActivity.class));

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Starts the dashboard without calling super or finish, so this screen stays open
        // underneath it.
        startActivity(new Intent(this, ProfileDashboardActivity.class));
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
        // Set on every resume; each call replaces the previous listener on the same view.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountsActivity.this, ProfileDashboardActivity.class));
            }
        });
    }

    /**
     * Binds each entry's icon resource and name into the accounts_adapter row layout.
     */
    public class AccountsAdapter extends BaseAdapter {
        List<Dashpojo> list;
        private Context context;
        LayoutInflater inflater;

        public AccountsAdapter(Context context, List<Dashpojo> list) {
            this.context = context;
            this.list = list;

            // Uses the enclosing activity's getSystemService, not the context passed in.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh Holder is discarded when a recycled view arrives; the one stored as the
            // view's tag keeps its child views so they are looked up only once.
            Holder holder = new Holder();

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.accounts_adapter, null);
                holder.imgMenuitem = (ImageView) convertView.findViewById(R.id.imgAccountIcon);
                holder.tvMenuitemName = (TextView) convertView.findViewById(R.id.tvAccountsNames);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Both fields are set on every call because a recycled view still shows the tile it
            // last held.
            holder.imgMenuitem.setImageResource(list.get(position).getIcons());
            holder.tvMenuitemName.setText(list.get(position).getName());
            return convertView;
        }

        public class Holder {
            ImageView imgMenuitem;
            TextView tvMenuitemName;
        }
    }

    public class AccountDataAsync extends AsyncTask<String, Void, DashboardResponse> {
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected DashboardResponse doInBackground(String... params) {
            // Runs on a background thread. params[0] is the mobile number passed from onCreate.
            return dao.getdashboarddata(params[0]);
        }

        @Override
        protected void onPostExecute(DashboardResponse result) {
            // A null result throws inside this block. Nothing is added to the grid, the retry
            // toast is shown, and the progress bar is still hidden below.
            try {
                dashpojo = new Dashpojo();
                dashpojo.setName("Mini Statement");
                dashpojo.setIcons(R.mipmap.mini_statement);
                dashpojoList.add(dashpojo);

                // The else-if branch only prints a line when points transfer is hidden and ad
                // listing is shown; it adds no tile.
                if (result.getShowPointsTransfer()) {
                    dashpojo = new Dashpojo();
                    dashpojo.setName("Transfer Points");
                    dashpojo.setIcons(R.mipmap.transfer_points);
                    dashpojoList.add(dashpojo);
                } else if (result.getShowAdListing()) {
                    System.out.println("error : error code");
                }
                if (result.getShowCashTransfer()) {
                    dashpojo = new Dashpojo();
                    dashpojo.setName("Transfer Cash");
                    dashpojo.setIcons(R.mipmap.transfer_cash);
                    dashpojoList.add(dashpojo);
                }

                dashpojo = new Dashpojo();
                dashpojo.setName("Add Bank Details");
                dashpojo.setIcons(R.mipmap.add_bank_info);
                dashpojoList.add(dashpojo);

                if (result.getShowBankWithdraw()) {
                    dashpojo = new Dashpojo();
                    dashpojo.setName("Cash Withdrawls");
                    dashpojo.setIcons(R.mipmap.cash_withdrawls);
                    dashpojoList.add(dashpojo);
                }
                // The adapter is attached only after every add. For example, with points off and
                // cash and withdraw on, the grid gets four tiles: Mini Statement, Transfer Cash,
                // Add Bank Details and Cash Withdrawls. On a null result the list already holds
                // Mini Statement, but no adapter is set.
                adapter = new AccountsAdapter(getApplicationContext(), dashpojoList);
                gvAccountList.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            // Runs after both the success path and the caught exception.
            pb.setVisibility(View.GONE);
        }
    }

}
