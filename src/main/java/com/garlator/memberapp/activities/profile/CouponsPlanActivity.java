/*
 * Shows the signed-in member's coupons in a list, loaded in the background each time the screen
 * starts. onStart launches CouponPlanAsync, which loads the shared preferences into sp and asks
 * the DAO for the coupons of the stored mobile number. Back on the UI thread, it either binds the
 * coupons to a Membersofferadapter or hides the list. Each row has a share button whose text is
 * built from the coupon and from sp, so sharing depends on the background load having set sp
 * first. onResume wires the back arrow to the profile dashboard and the info icon to a simple
 * alert dialog.
 */
package com.garlator.memberapp.activities.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Levels;
import com.garlator.memberapp.daos.response.CouponsDetailedResponse;

import java.util.List;

public class CouponsPlanActivity extends AppCompatActivity {
    /**
     * Created with the activity and used only from CouponPlanAsync.doInBackground.
     */
    DAO dao = new DAO();
    ProgressBar pb;
    ListView lvCouponsList;
    ImageView imgBackgo;
    LinearLayout llEmptyMembershiplevelslist;
    List<Levels> levelsList;
    /**
     * Assigned only in CouponPlanAsync.doInBackground, so it stays null until the first load runs;
     * the share handler in each row reads it.
     */
    SharedPreferences sp;
    /**
     * Replaced with a fresh adapter on each non-empty load.
     */
    Membersofferadapter adapter;
    LinearLayout llcoupon;
    TextView couponinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_plan);
        pb = (ProgressBar) findViewById(R.id.pbMembershipLevels);
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);
        lvCouponsList = (ListView) findViewById(R.id.lvCouponsList);
        llEmptyMembershiplevelslist = (LinearLayout) findViewById(R.id.llEmptyMembershiplevelslist);
        llcoupon=(LinearLayout)findViewById(R.id.llcoupon);
        couponinfo=(TextView)findViewById(R.id.couponinfo);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from another screen reloads the coupons; the views
        // it touches were bound in onCreate, which always runs before onStart.
        new CouponPlanAsync().execute();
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
        // Listeners are set on each resume, and each new one replaces the one set before.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the dashboard on top of this screen; this activity is not finished.
                startActivity(new Intent(CouponsPlanActivity.this,ProfileDashboardActivity.class));
            }
        });
        couponinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = new AlertDialog.Builder(CouponsPlanActivity.this).create();
                alertDialog.setTitle("Display Information");
                alertDialog.setMessage("Welcome to directory.example");
                alertDialog.setIcon(R.mipmap.info_mipmap);
                // The button's listener does nothing itself; pressing it still closes the dialog.
                alertDialog.setButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                alertDialog.show();
            }
        });
    }

    private void shareTextUrl() {

    }

    /**
     * Adapts the coupon list returned by the DAO to the ListView, holding the list it was given
     * and reading rows by position.
     */
    public class Membersofferadapter extends BaseAdapter {
        private Context context;
        LayoutInflater inflater;
        List<CouponsDetailedResponse> memberOffersResponseList;

        public Membersofferadapter(Context applicationContext, List<CouponsDetailedResponse> memberOffersResponseList) {
            this.context = applicationContext;
            this.memberOffersResponseList = memberOffersResponseList;
            // The inflater is taken from the enclosing activity rather than from the passed-in
            // context.
            inflater = (LayoutInflater) CouponsPlanActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The list must be non-null; the task only builds an adapter after its size() > 0
            // check has passed.
            return memberOffersResponseList.size();
        }

        @Override
        public CouponsDetailedResponse getItem(int position) {
            return memberOffersResponseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call and convertView is not reused, so no row state
            // carries over between positions.
            View itemView = inflater.inflate(R.layout.memberofferadapter, parent, false);
            TextView tvOffercode = (TextView) itemView.findViewById(R.id.tvCouponCode);
            TextView tvExpirydate = (TextView) itemView.findViewById(R.id.tvExpiryDate);
            TextView tvOffername = (TextView) itemView.findViewById(R.id.tvOffername);
            TextView tvOfferDescription = (TextView) itemView.findViewById(R.id.tvOfferDescription);
            TextView tvStatus=(TextView)itemView.findViewById(R.id.tvStatus);
            ImageView imgShare = (ImageView)itemView.findViewById(R.id.imgShareCoupon);
            // String.valueOf turns a null field into the text "null" rather than throwing; for
            // example, a coupon with no expiry date shows "null".
            tvOffercode.setText(String.valueOf(memberOffersResponseList.get(position).getCouponCode()));
            tvExpirydate.setText(String.valueOf(memberOffersResponseList.get(position).getExpiryDate()));
            tvOffername.setText(String.valueOf(memberOffersResponseList.get(position).getOfferName()));
            tvOfferDescription.setText(String.valueOf(memberOffersResponseList.get(position).getOfferDescription()));
            // Only the exact string "Active" counts as active; any other status, such as "active"
            // or "Expired", is shown as "Already Consumed". A null status throws a
            // NullPointerException.
            tvStatus.setText(memberOffersResponseList.get(position).getStatus().equals("Active")?"Active":"Already Consumed");

            // position is final, so each row's listener shares the coupon that row was built for.
            imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Coupon shared by Example Directory");

                    // The message joins the stored member name, the coupon code, a store link
                    // whose referrer parameter is the stored mobile number, and the number and
                    // worth of the coupons the recipient would get; a missing name or mobile
                    // becomes an empty string. Rows exist only after onPostExecute, which follows
                    // doInBackground, so sp is set by then.
                    intent.putExtra(Intent.EXTRA_TEXT, sp.getString("membername", "")+" has shared a coupon: " + memberOffersResponseList.get(position).getCouponCode() + " for purchasing an advertising plan from Example Directory. Download the App now https://play.google.com/store/apps/details?id=com.example.member&referrer="+sp.getString("membermobile", "")+". You will also get "+memberOffersResponseList.get(position).getNoOfCoupons()+" coupons worth Rs."+memberOffersResponseList.get(position).getCouponWorth()+" each upon purchasing a plan.");
                    // Wrapping the intent in a chooser makes the system ask which app to share
                    // with.
                    startActivity(Intent.createChooser(intent, "Share link!"));
                }
            });

            return itemView;
        }
    }

    /**
     * Fetches coupons off the UI thread; only onPreExecute and onPostExecute touch views, because
     * those run on the UI thread.
     */
    private class CouponPlanAsync extends AsyncTask<String, Void, List<CouponsDetailedResponse>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The bar is hidden again at the end of onPostExecute on every path, including
            // failures caught there.
            pb.setVisibility(View.VISIBLE);

        }

        @Override
        protected List<CouponsDetailedResponse> doInBackground(String... strings) {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Falls back to the literal "membermobile" when no number is stored, so the DAO always
            // gets a non-empty value.
            return dao.allmemberoffers(sp.getString("membermobile", "membermobile"));
        }

        @Override
        protected void onPostExecute(List<CouponsDetailedResponse> memberOffersResponseResultResponse) {
            try {
                // A null result throws here and lands in the catch, which shows a retry toast; the
                // progress bar is still hidden afterwards.
                if (memberOffersResponseResultResponse.size() > 0) {

                    llcoupon.setVisibility(View.VISIBLE);
                    lvCouponsList.setVisibility(View.VISIBLE);
                    // Built with the application context, though the adapter's inflater still
                    // comes from the activity.
                    adapter = new Membersofferadapter(CouponsPlanActivity.this.getApplicationContext(), memberOffersResponseResultResponse);
                            lvCouponsList.setAdapter(adapter);
                        } else {
                            // On an empty list, the list, the coupon container and the empty-list
                            // layout are all set to GONE.
                            llEmptyMembershiplevelslist.setVisibility(View.GONE);
                            lvCouponsList.setVisibility(View.GONE);
                            llcoupon.setVisibility(View.GONE);
                        }

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            pb.setVisibility(View.GONE);
        }
    }
}
