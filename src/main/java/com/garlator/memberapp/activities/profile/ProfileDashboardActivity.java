/*
 * Shows a member's dashboard: the screen wires a toolbar, a navigation drawer, a logout row and
 * two clickable menus (a side list and an icon grid), then starts two background tasks keyed by
 * the mobile number stored in default shared preferences. One task fetches the member record,
 * fills the name, id and mobile labels and caches name and phone in preferences. The other fetches
 * dashboard data, shows and caches balances, then builds both menu lists from response flags, plan
 * type and whether today is past the subscription expiry. Clicks match the tapped item's name
 * against fixed labels to choose the next screen, so builder labels and listener labels must match
 * exactly.
 */
package com.garlator.memberapp.activities.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.Dashpojo;
import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.FeedbacksActiviy;
import com.garlator.memberapp.activities.LoginActivity;
import com.garlator.memberapp.activities.NewsletterActivity;
import com.garlator.memberapp.activities.NotifiedListActivity;
import com.garlator.memberapp.activities.joblisting.JobCategoriesActivity;
import com.garlator.memberapp.activities.listing.HomeScreenActivity;
import com.garlator.memberapp.activities.profile.accounts.AccountsActivity;
import com.garlator.memberapp.activities.profile.membership.MembershipsActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Memberships;
import com.garlator.memberapp.daos.response.DashboardResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own drawer item listener; the fields hold views found in onCreate plus state
 * written by the async tasks' onPostExecute, which runs on the UI thread.
 */
public class ProfileDashboardActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    TextView tvCashbalance, tvPointBalance, tvName, tvsubscriptionExpiryDate, tvid, tvmobile, tvnamemember, tvwelcome;
    LinearLayout llLogout, llcoupon;
    SharedPreferences sp;
    ImageView imgBackgo, imgwithout;
    /**
     * Set only inside DashboardDataAsync.onPostExecute; currentdate is today cut down to the day
     * by formatting and re-parsing, expirydate is the parsed subscription expiry.
     */
    Date expirydate, currentdate, date;
    String strDate;
    Button detailbtn;
    ExpandableListView elDashboard;
    DashboardMenuItemsAdapter itemsAdapter;
    DashItemsAdapter dashItemsAdapter;
    /**
     * dashpojoList feeds the icon grid and lvdashpojoList the side list; both start empty, are
     * filled only by DashboardDataAsync, and are indexed by tap position in the click listeners,
     * so their order is the order on screen.
     */
    List<Dashpojo> dashpojoList, lvdashpojoList;
    Dashpojo dashpojo, lvdashpojo;
    SimpleDateFormat formatter;
    ProgressBar pb;
    AsyncTask task;
    /**
     * One DAO shared by both background tasks; its calls happen only in doInBackground.
     */
    DAO dao = new DAO();
    ListView lvMenuItems;
    GridView gvDashIcons;

    /**
     * Sets up views and listeners first and starts the network tasks last, so every view a task
     * touches in onPostExecute is already assigned.
     */
    @SuppressLint("ResourceAsColor")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.textbrown));
        // Created before any listener or task so that taps before data arrives see an empty list,
        // not null; with no items nothing can be tapped.
        dashpojoList = new ArrayList<>();
        lvdashpojoList = new ArrayList<>();
        llLogout = (LinearLayout) findViewById(R.id.llLogout);
        imgwithout = (ImageView) findViewById(R.id.imgwithout);
        // Logout wipes every key in default preferences (including membermobile and cached
        // balances), commits synchronously, then opens the login screen; finish() is not called,
        // so this screen stays beneath it.
        llLogout.setOnClickListener((new View.OnClickListener() {
            public void onClick(View v) {

                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                editor.commit();
                Intent intent = new Intent(ProfileDashboardActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        }));

        gvDashIcons = (GridView) findViewById(R.id.gvDashIcons);
        lvMenuItems = (ListView) findViewById(R.id.lvMenuItems);
        pb = (ProgressBar) findViewById(R.id.pbContentDashboard);
        // Kept hidden until DashboardDataAsync.onPreExecute shows it.
        pb.setVisibility(View.GONE);

        // Side list taps: position indexes lvdashpojoList, the same list given to
        // DashboardMenuItemsAdapter, so row order and list order agree; labels are distinct, so at
        // most one branch fires. For example, when jobs are shown, position 0 is "Find a Job".
        lvMenuItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (lvdashpojoList.get(position).getName().equals("Accounts")) {

                    startActivity(new Intent(ProfileDashboardActivity.this, AccountsActivity.class));
                }
                if (lvdashpojoList.get(position).getName().equals("My Ads")) {
                    startActivity(new Intent(ProfileDashboardActivity.this, MyAdsActivity.class));
                }
                if (lvdashpojoList.get(position).getName().equals("Business")) {

                    startActivity(new Intent(ProfileDashboardActivity.this, MembershipsActivity.class));
                }
                if (lvdashpojoList.get(position).getName().equals("Profile")) {
                    startActivity(new Intent(ProfileDashboardActivity.this, ProfileInfoActivity.class));
                }
                if (lvdashpojoList.get(position).getName().equals("Notifications")) {
                    startActivity(new Intent(ProfileDashboardActivity.this, NotifiedListActivity.class));
                }
                if (lvdashpojoList.get(position).getName().equals("Newsletter")) {
                    startActivity(new Intent(ProfileDashboardActivity.this, NewsletterActivity.class));
                }
                if (lvdashpojoList.get(position).getName().equals("Feedback")) {
                    startActivity(new Intent(ProfileDashboardActivity.this, FeedbacksActiviy.class));
                }
                if (lvdashpojoList.get(position).getName().equals("My Coupons")) {
                    startActivity(new Intent(ProfileDashboardActivity.this, CouponsPlanActivity.class));
                }

                if (lvdashpojoList.get(position).getName().equals("Upgrade")) {
                    Intent intent = new Intent(ProfileDashboardActivity.this, PlansProfileListActivity.class);

                    startActivity(intent);
                }
                // Writes the hirestaff key with commit, which finishes writing before
                // startActivity; the findjob key below is a separate key and neither branch
                // removes the other.
                if (lvdashpojoList.get(position).getName().equals("Hire a Staff")) {
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sp.edit();

                    editor.putString("hirestaff", "staff");
                    editor.commit();
                    Intent intent = new Intent(ProfileDashboardActivity.this, JobCategoriesActivity.class);

                    startActivity(intent);
                }
                if (lvdashpojoList.get(position).getName().equals("Find a Job")) {
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sp.edit();

                    editor.putString("findjob", "find");
                    editor.commit();
                    Intent intent = new Intent(ProfileDashboardActivity.this, JobCategoriesActivity.class);

                    startActivity(intent);
                }
                // Present only in the side list; ACTION_DIAL opens the dialer with the fixed
                // number filled in and does not place the call, and any exception, such as no app
                // handling the intent, shows a long toast.
                if (lvdashpojoList.get(position).getName().equals("Customer Support")) {


                    try {

                        String mobilenumber = "5550100000";
                        String s = "tel:" + mobilenumber;
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(s));
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Your call has failed...",
                                Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }


            }


        });

        // Grid taps use the same name-to-screen mapping over dashpojoList; there is no Customer
        // Support branch because the grid never holds that entry.
        gvDashIcons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (dashpojoList.get(position).getName().equals("Accounts")) {

                    startActivity(new Intent(ProfileDashboardActivity.this, AccountsActivity.class));
                }
                if (dashpojoList.get(position).getName().equals("My Ads")) {
                    startActivity(new Intent(ProfileDashboardActivity.this, MyAdsActivity.class));
                }
                if (dashpojoList.get(position).getName().equals("Business")) {
                    startActivity(new Intent(ProfileDashboardActivity.this, MembershipsActivity.class));
                }
                if (dashpojoList.get(position).getName().equals("Profile")) {
                    startActivity(new Intent(ProfileDashboardActivity.this, ProfileInfoActivity.class));
                }
                if (dashpojoList.get(position).getName().equals("Notifications")) {
                    startActivity(new Intent(ProfileDashboardActivity.this, NotifiedListActivity.class));
                }
                if (dashpojoList.get(position).getName().equals("Newsletter")) {
                    startActivity(new Intent(ProfileDashboardActivity.this, NewsletterActivity.class));
                }
                if (dashpojoList.get(position).getName().equals("Feedback")) {
                    startActivity(new Intent(ProfileDashboardActivity.this, FeedbacksActiviy.class));
                }
                if (dashpojoList.get(position).getName().equals("Hire a Staff")) {
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sp.edit();

                    editor.putString("hirestaff", "staff");
                    editor.commit();
                    Intent intent = new Intent(ProfileDashboardActivity.this, JobCategoriesActivity.class);

                    startActivity(intent);
                }
                if (dashpojoList.get(position).getName().equals("My Coupons")) {
                    startActivity(new Intent(ProfileDashboardActivity.this, CouponsPlanActivity.class));
                }
                if (dashpojoList.get(position).getName().equals("Upgrade")) {
                    Intent intent = new Intent(ProfileDashboardActivity.this, PlansProfileListActivity.class);
                    startActivity(intent);
                }
                if (dashpojoList.get(position).getName().equals("Find a Job")) {
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sp.edit();

                    editor.putString("findjob", "find");
                    editor.commit();
                    Intent intent = new Intent(ProfileDashboardActivity.this, JobCategoriesActivity.class);

                    startActivity(intent);
                }

            }


        });


        // Navigation header labels, filled later by MemberobjAsync.
        tvid = (TextView) findViewById(R.id.tvMemberidnav);
        tvmobile = (TextView) findViewById(R.id.tvMemberMobile);
        tvName = (TextView) findViewById(R.id.tvMemberNamenav);
        tvnamemember = (TextView) findViewById(R.id.tvnamemember);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // membermobile is read here with an empty-string default and passed to both tasks as their
        // only parameter.
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        tvCashbalance = (TextView) findViewById(R.id.tvCashBalance);
        tvPointBalance = (TextView) findViewById(R.id.tvPointBalance);

        // Both tasks go through execute(), which on current Android versions queues them on the
        // shared serial executor, so the dashboard fetch runs before the member fetch.
        DashboardDataAsync dashboardDataAsync = new DashboardDataAsync();
        dashboardDataAsync.execute(sp.getString("membermobile", ""));
        MemberobjAsync memberobjAsync = new MemberobjAsync();
        memberobjAsync.execute(sp.getString("membermobile", ""));
    }


    protected void onStart() {
        super.onStart();
    }


    protected void onStop() {
        super.onStop();
    }


    protected void onPause() {
        super.onPause();
    }


    protected void onResume() {
        super.onResume();
    }


    /**
     * Back closes an open drawer; otherwise it launches HomeScreenActivity instead of calling
     * super, so back never simply pops this screen.
     */
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent(ProfileDashboardActivity.this, HomeScreenActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Any drawer item selection only closes the drawer and returns true to mark the event handled.
     */
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    ///////////////////////////////////////MemberobjAsync////////////////////////////////////
    public class MemberobjAsync extends AsyncTask<String, Void, Memberships> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Runs off the UI thread; params[0] is the mobile number from onCreate, and the DAO result
         * is returned as is.
         */
        @Override
        protected Memberships doInBackground(String... params) {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            Memberships memberships = dao.getmemberbyphone(params[0]);

            return memberships;
        }

        /**
         * On the UI thread, name and phone are cached before the labels are set; String.valueOf
         * shows a null field as the text "null", and any exception, such as a NullPointerException
         * from a null result, ends in a short toast with the labels unchanged.
         */
        @Override
        protected void onPostExecute(Memberships result) {
            try {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();

                editor.putString("membername", result.getOwnername());
                editor.putString("memberphone", result.getMobile());
                editor.commit();
                tvid.setText(String.valueOf(result.getMembershipid()));
                tvName.setText(String.valueOf(result.getOwnername()));
                tvnamemember.setText(String.valueOf(result.getOwnername()));
                tvmobile.setText(String.valueOf(result.getMobile()));

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), " Please try again later",
                        Toast.LENGTH_SHORT).show();

            }
        }
    }
//////////////////////////////////////// DashboardDataAsync////////////////////////////////////

    public class DashboardDataAsync extends AsyncTask<String, Void, DashboardResponse> {

        /**
         * Shows the progress bar; onPostExecute hides it after both its success and failure paths.
         */
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);


        }


        /**
         * Fetches dashboard data for the mobile number in params[0], off the UI thread.
         */
        protected DashboardResponse doInBackground(String... params) {

            DashboardResponse dashboardResponse = dao.getdashboarddata(params[0]);
            return dashboardResponse;
        }

        /**
         * All parsing and list building sits in one try, so any exception, including a
         * ParseException from a badly formatted expiry date, replaces both balances with "---" and
         * leaves both menus unattached and empty on screen.
         */
        protected void onPostExecute(DashboardResponse dashboardResponse) {
            try {

                tvCashbalance.setText(dashboardResponse.getCashBalance());
                tvPointBalance.setText(dashboardResponse.getPointsBalance());

                // Caches balances, expiry and the upgrade value under fixed keys; upgradead is
                // stored as the String.valueOf text of whatever getAnyTimeUpgradeAd returns.
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();

                editor.putString("pointsbalance", dashboardResponse.getPointsBalance());
                editor.putString("cashbalance", dashboardResponse.getCashBalance());
                editor.putString("expirydate",dashboardResponse.getSubscriptionExpiryDate());
                editor.putString("upgradead", String.valueOf(dashboardResponse.getAnyTimeUpgradeAd()));

                editor.commit();

                // Today is formatted as dd-MM-yyyy and parsed back, which yields midnight of today
                // in the default time zone, so the time of day cannot change the comparison with
                // expiry.
                date = new Date();
                formatter = new SimpleDateFormat("dd-MM-yyyy");
                strDate = formatter.format(date);
                currentdate = formatter.parse(strDate);

                // The expiry string must use the same dd-MM-yyyy pattern; a null or unparsable
                // value throws and falls to the catch below.
                String expiry = dashboardResponse.getSubscriptionExpiryDate();
                expirydate = formatter.parse(expiry);
                currentdate.after(expirydate);


                // Grid order: Accounts, My Ads, Business, Profile, Notifications, Newsletter,
                // Feedback, optional Hire a Staff, My Coupons, optional Upgrade, optional Find a
                // Job, so the grid holds 8 to 11 tiles.
                dashpojo = new Dashpojo();
                dashpojo.setName("Accounts");
                dashpojo.setIcons(R.mipmap.accountmipmap);
                dashpojoList.add(dashpojo);

                dashpojo = new Dashpojo();
                dashpojo.setName("My Ads");
                dashpojo.setIcons(R.mipmap.listing);
                dashpojoList.add(dashpojo);

                dashpojo = new Dashpojo();
                dashpojo.setName("Business");
                dashpojo.setIcons(R.mipmap.membershipmipmap);
                dashpojoList.add(dashpojo);

                dashpojo = new Dashpojo();
                dashpojo.setName("Profile");
                dashpojo.setIcons(R.mipmap.profile_mipmap);
                dashpojoList.add(dashpojo);

                dashpojo = new Dashpojo();
                dashpojo.setName("Notifications");
                dashpojo.setIcons(R.mipmap.notification_mipmap);
                dashpojoList.add(dashpojo);

                dashpojo = new Dashpojo();
                dashpojo.setName("Newsletter");
                dashpojo.setIcons(R.mipmap.newsletter);
                dashpojoList.add(dashpojo);


                dashpojo = new Dashpojo();
                dashpojo.setName("Feedback");
                dashpojo.setIcons(R.mipmap.feedback);
                dashpojoList.add(dashpojo);
                // Hire a Staff appears only when the response's post-job flag is true.
                if (dashboardResponse.getShowPostJob()) {

                    dashpojo = new Dashpojo();
                    dashpojo.setName("Hire a Staff");
                    dashpojo.setIcons(R.mipmap.hireastaff_mipmap);
                    dashpojoList.add(dashpojo);
                }
                dashpojo = new Dashpojo();
                dashpojo.setName("My Coupons");
                dashpojo.setIcons(R.mipmap.mycouponnew_mipmap);
                dashpojoList.add(dashpojo);

                // Upgrade appears only when today is not after the expiry day and the plan type
                // equals "Default Plan" exactly, case included. When expiry is today, the two
                // dates are equal, after() is false and Upgrade still shows; one day later it
                // disappears.
                if (!(currentdate.after(expirydate))) {
                    if (dashboardResponse.getPlanType().equals("Default Plan")) {

                        dashpojo = new Dashpojo();
                        dashpojo.setName("Upgrade");
                        dashpojo.setIcons(R.mipmap.upgrade);
                        dashpojoList.add(dashpojo);
                    }
                }

                if (dashboardResponse.getShowViewJobs()) {
                    dashpojo = new Dashpojo();
                    dashpojo.setName("Find a Job");
                    dashpojo.setIcons(R.mipmap.findjob);
                    dashpojoList.add(dashpojo);
                }

                // The side list differs from the grid: Find a Job comes first instead of last, and
                // Customer Support is always added at the end, giving 9 to 12 rows.
                if (dashboardResponse.getShowViewJobs()) {

                    lvdashpojo = new Dashpojo();
                    lvdashpojo.setName("Find a Job");
                    lvdashpojo.setIcons(R.mipmap.findjob);
                    lvdashpojoList.add(lvdashpojo);
                }
                // The fixed side-list entries repeat the grid's names and icons so the same label
                // checks in both listeners resolve to the same screens.
                lvdashpojo = new Dashpojo();
                lvdashpojo.setName("Accounts");
                lvdashpojo.setIcons(R.mipmap.accountmipmap);
                lvdashpojoList.add(lvdashpojo);

                lvdashpojo = new Dashpojo();
                lvdashpojo.setName("My Ads");
                lvdashpojo.setIcons(R.mipmap.listing);
                lvdashpojoList.add(lvdashpojo);


                dashboardResponse.getViewUpgrade();

                lvdashpojo = new Dashpojo();
                lvdashpojo.setName("Business");
                lvdashpojo.setIcons(R.mipmap.membershipmipmap);
                lvdashpojoList.add(lvdashpojo);

                lvdashpojo = new Dashpojo();
                lvdashpojo.setName("Profile");
                lvdashpojo.setIcons(R.mipmap.profile_mipmap);
                lvdashpojoList.add(lvdashpojo);

                lvdashpojo = new Dashpojo();
                lvdashpojo.setName("Notifications");
                lvdashpojo.setIcons(R.mipmap.notification_mipmap);
                lvdashpojoList.add(lvdashpojo);

                lvdashpojo = new Dashpojo();
                lvdashpojo.setName("Newsletter");
                lvdashpojo.setIcons(R.mipmap.newsletter);
                lvdashpojoList.add(lvdashpojo);


                lvdashpojo = new Dashpojo();
                lvdashpojo.setName("Feedback");
                lvdashpojo.setIcons(R.mipmap.feedback);
                lvdashpojoList.add(lvdashpojo);

                if (dashboardResponse.getShowPostJob()) {

                    lvdashpojo = new Dashpojo();
                    lvdashpojo.setName("Hire a Staff");
                    lvdashpojo.setIcons(R.mipmap.hireastaff_mipmap);
                    lvdashpojoList.add(lvdashpojo);
                }
                lvdashpojo = new Dashpojo();
                lvdashpojo.setName("My Coupons");
                lvdashpojo.setIcons(R.mipmap.mycouponnew_mipmap);
                lvdashpojoList.add(lvdashpojo);

                // Same expiry and plan test as for the grid, so both menus always agree on whether
                // Upgrade is offered.
                if (!(currentdate.after(expirydate))) {

                    if (dashboardResponse.getPlanType().equals("Default Plan")) {
                        lvdashpojo = new Dashpojo();
                        lvdashpojo.setName("Upgrade");
                        lvdashpojo.setIcons(R.mipmap.upgrade);
                        lvdashpojoList.add(lvdashpojo);
                    }
                }



                // Uses a drawable rather than a mipmap icon; this is the only entry the grid never
                // gets.
                lvdashpojo = new Dashpojo();
                lvdashpojo.setName("Customer Support");
                lvdashpojo.setIcons(R.drawable.support);
                lvdashpojoList.add(lvdashpojo);

                // Views are made visible and adapters attached only after both lists are complete;
                // the adapters hold the same list objects the click listeners index, which keeps
                // tap positions and rows aligned.
                lvMenuItems.setVisibility(View.VISIBLE);
                gvDashIcons.setVisibility(View.VISIBLE);
                itemsAdapter = new DashboardMenuItemsAdapter(getApplicationContext(), lvdashpojoList);
                lvMenuItems.setAdapter(itemsAdapter);

                dashItemsAdapter = new DashItemsAdapter(getApplicationContext(), dashpojoList);
                gvDashIcons.setAdapter(dashItemsAdapter);


            } catch (Exception e) {
                // Failure path: balances show "---" and the menus keep whatever visibility the
                // layout gives them.
                tvCashbalance.setText("---");
                tvPointBalance.setText("---");
            }
            // Placed after the try/catch so the progress bar is hidden on both success and
            // failure.
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Side-list adapter: one row per Dashpojo, showing its icon and name in the dmi_dash_parent
     * layout; the inflater comes from the activity, not from the passed context.
     */
    public class DashboardMenuItemsAdapter extends BaseAdapter {
        List<Dashpojo> dashpojoList;
        private Context context;
        LayoutInflater inflater;

        public DashboardMenuItemsAdapter(Context context,List<Dashpojo> dashpojoList) {
            this.context = context;
            this.dashpojoList = dashpojoList;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return dashpojoList.size();
        }

        @Override
        public Object getItem(int position) {
            return dashpojoList.get(position);
        }

        /**
         * Always 0, so row ids cannot tell rows apart; the click listener relies on position
         * instead.
         */
        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * A fresh row is inflated on every call and the recycled view argument is overwritten, so
         * no row is reused.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = inflater.inflate(R.layout.dmi_dash_parent, viewGroup, false);

            ImageView imgDashDrawer = (ImageView) view.findViewById(R.id.imgDashDrawer12);

            TextView listTitleTextView = (TextView) view.findViewById(R.id.listTitle12);

            imgDashDrawer.setImageResource(dashpojoList.get(i).getIcons());
            listTitleTextView.setText(dashpojoList.get(i).getName());


            return view;
        }
    }

    /**
     * Expandable-list adapter: groups are the title strings, and each group's children are the
     * strings stored under that title in expandableListDetail. icons is indexed by group position,
     * so it needs at least as many entries as there are titles, and every title needs a map entry
     * or the child lookups throw a NullPointerException.
     */
    public class DashHirrTaxiAdapter extends BaseExpandableListAdapter {

        private Context context;
        private List<String> expandableListTitle;
        private HashMap<String, List<String>> expandableListDetail;
        int[] icons;

        public DashHirrTaxiAdapter(Context context, List<String> expandableListTitle,
                                   HashMap<String, List<String>> expandableListDetail, int[] icons) {
            this.context = context;
            this.expandableListTitle = expandableListTitle;
            this.expandableListDetail = expandableListDetail;
            this.icons = icons;
        }

        /**
         * Looks up the group's title, then the child list stored under it, then the child at
         * itemCount.
         */
        @Override
        public Object getChild(int parent, int itemCount) {
            return this.expandableListDetail.get(this.expandableListTitle.get(parent)).get(itemCount);
        }


        @Override
        public long getChildId(int parent, int itemCount) {
            return itemCount;
        }

        @Override
        public View getChildView(int parent, int child, boolean b, View view, ViewGroup viewGroup) {
            String expandableListText = (String) getChild(parent, child);


            // Reuses the recycled view when one is given and inflates the child layout only when
            // none is.
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.dmi_dash_chaild, null);
            }
            TextView expandedListTextView = (TextView) view.findViewById(R.id.expandedListItem);
            expandedListTextView.setText(expandableListText);


            return view;
        }

        @Override
        public int getChildrenCount(int i) {
            return this.expandableListDetail.get(this.expandableListTitle.get(i)).size();
        }

        @Override
        public Object getGroup(int i) {
            return this.expandableListTitle.get(i);
        }

        @Override
        public int getGroupCount() {
            return this.expandableListTitle.size();
        }

        @Override
        public long getGroupId(int i) {
            return i;
        }

        /**
         * Shows the group's icon and title; the second image acts as an expand marker.
         */
        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            String listTitle = (String) getGroup(i);

            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                view = layoutInflater.inflate(R.layout.dmi_dash_parent, null);
            }


            ImageView imgDashDrawerl = (ImageView) view.findViewById(R.id.imgDashDrawer12);
            ImageView imgDashDrawerlarroe = (ImageView) view.findViewById(R.id.imgDashDrawer12345);
            imgDashDrawerl.setImageResource(icons[i]);

            TextView listTitleTextView = (TextView) view.findViewById(R.id.listTitle12);

            listTitleTextView.setText(listTitle);
            // A group with no children hides the marker but keeps its space; otherwise it shows
            // minus when expanded and plus when collapsed, based on the flag b.
            if (getChildrenCount(i) == 0) {
                imgDashDrawerlarroe.setVisibility(View.INVISIBLE);
            } else {
                imgDashDrawerlarroe.setVisibility(View.VISIBLE);
                imgDashDrawerlarroe.setImageResource((b) ? R.mipmap.minus : R.mipmap.plus);
            }

            return view;
        }


        @Override
        public boolean isChildSelectable(int parent, int itemCount) {
            return true;
        }

        /**
         * Returns false because group and child ids are plain positions that change when the lists
         * change.
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }
    }

    /**
     * Grid adapter that shows each Dashpojo's icon and name in dash_boardicons_adapter and reuses
     * cells through a Holder kept as the view's tag.
     */
    public class DashItemsAdapter extends BaseAdapter {

        List<Dashpojo> list;
        LayoutInflater inflater;

        private Context context;

        public DashItemsAdapter(Context context, List<Dashpojo> list) {
            this.context = context;
            this.list = list;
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
            // The position serves as the id, so ids are unique within one list but shift if items
            // are inserted.
            return position;
        }


        /**
         * On first use a cell is inflated and its two views are stored in a Holder set as its tag;
         * on reuse the Holder is read back from the tag, and the Holder created at the top of this
         * call is dropped.
         */
        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            Holder holder = new Holder();
            View rowView;

            if (view == null) {
                rowView = inflater.inflate(R.layout.dash_boardicons_adapter, null);

                holder.imgMenuitem = (ImageView) rowView.findViewById(R.id.imgMenuitem);
                holder.tvMenuitemName = (TextView) rowView.findViewById(R.id.tvMenuitemName);

                rowView.setTag(holder);

            } else {

                rowView = view;
                holder = (Holder) rowView.getTag();
            }

            holder.imgMenuitem.setImageResource(list.get(pos).getIcons());
            holder.tvMenuitemName.setText(list.get(pos).getName());

            return rowView;
        }

        /**
         * Caches a cell's two child views so a reused cell skips findViewById.
         */
        public class Holder {

            TextView tvMenuitemName;
            ImageView imgMenuitem;
        }


    }
}
