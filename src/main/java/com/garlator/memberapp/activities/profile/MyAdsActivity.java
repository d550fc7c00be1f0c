/*
 * Shows the member's own advertisement listing, or an add button when there is none or the stored
 * expiry has passed. onCreate hides every listing view, then compares today's date with the expiry
 * date stored in preferences. After expiry, only the add button is shown; otherwise ListingAsync
 * fetches the listing for the stored mobile number. Its onPostExecute shows a pending-approval
 * toast, fills the listing views and stores the listing uid, or falls back to the add button.
 * onResume attaches the add-button and back-arrow actions.
 */
package com.garlator.memberapp.activities.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.MemberListingsResponse;
import com.garlator.memberapp.utilities.ImageLoader;
import com.github.clans.fab.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyAdsActivity extends AppCompatActivity {
    DAO dao = new DAO();
    TextView tvListingName, tvListingAddress;
    ImageView imgListingMobile, imgListingImage, imgBackgo;
    private Button btnViewDetails;
    ProgressBar pb;
    FloatingActionButton fbAdd;
    SharedPreferences sp;
    ProgressDialog mProgressDialog;
    public Handler mHandler;
    public View ftView;
    /**
     * date is the current moment, currentdate is today at midnight, and expirydate is the value
     * stored under "expirydate".
     */
    Date date, currentdate, expirydate;
    SimpleDateFormat formatter;
    String strDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ads);
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        tvListingName = (TextView) findViewById(R.id.tvListingTitle);
        tvListingAddress = (TextView) findViewById(R.id.tvListingAddress);
        imgListingMobile = (ImageView) findViewById(R.id.imgListingMobile);
        imgListingImage = (ImageView) findViewById(R.id.imgListingImage);
        btnViewDetails = (Button) findViewById(R.id.btnViewAdDetails);
        fbAdd = (FloatingActionButton) findViewById(R.id.fbAddAdvertisement);
        // Every listing view starts hidden; only the expiry check or a loaded listing makes parts
        // of the screen visible.
        fbAdd.setVisibility(View.GONE);
        imgListingMobile.setVisibility(View.GONE);
        tvListingAddress.setVisibility(View.GONE);
        tvListingName.setVisibility(View.GONE);
        imgListingImage.setVisibility(View.GONE);
        btnViewDetails.setVisibility(View.GONE);
        pb = (ProgressBar) findViewById(R.id.pbMyAds);
        pb.setVisibility(View.GONE);
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);
        date = new Date();
        formatter = new SimpleDateFormat("dd-MM-yyyy");
        // Formatting the current moment as dd-MM-yyyy and parsing it back drops the time of day,
        // so currentdate is midnight today, matching how the stored expiry parses.
        strDate = formatter.format(date);
        try {
            currentdate = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The stored value must use the same dd-MM-yyyy pattern; a missing or differently
        // formatted value fails to parse, leaves expirydate null, and the after() call below then
        // throws.
        String expirydatestring = sp.getString("expirydate", "");
        try {
            expirydate = formatter.parse(expirydatestring);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // after() is strict, so on the expiry day itself both dates are the same midnight and the
        // listing still loads; the add button takes its place from the next day on.
        if (currentdate.after(expirydate)) {
            fbAdd.setVisibility(View.VISIBLE);
        } else {
            fbAdd.setVisibility(View.GONE);
            // Only runs while the expiry has not passed; after expiry, no listing is requested.
            new ListingAsync().execute();
        }
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyAdsActivity.this, ProfileDashboardActivity.class));
            }
        });
        btnViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyAdsActivity.this, ViewAndEditAdListingActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity stays alive under the dashboard it starts.
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        startActivity(new Intent(MyAdsActivity.this, ProfileDashboardActivity.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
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
        // fbAdd's visibility is decided in onCreate and onPostExecute; this only sets what a tap
        // does.
        fbAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyAdsActivity.this, AddListingActivity.class));
            }
        });
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyAdsActivity.this, ProfileDashboardActivity.class));
            }
        });
    }

    public class ListingAsync extends AsyncTask<String, Void, MemberListingsResponse> {
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected MemberListingsResponse doInBackground(String... strings) {
            // The preferences are fetched again here, and onPostExecute later writes the listing
            // uid through this instance.
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // An empty string is sent when no mobile number is stored.
            return dao.getListingByMobile(sp.getString("membermobile", ""));
        }

        @Override
        protected void onPostExecute(final MemberListingsResponse listingsResponses) {
            try {
                // A response with a null title counts as no listing; a null response, or a null
                // status on the next line, throws and ends in the retry toast.
                if (listingsResponses.getTitle() != null) {
                    // Only the exact status "Pending" shows the waiting toast, and the listing
                    // views then stay hidden; any other status shows the listing.
                    if (listingsResponses.getStatus().equals("Pending")) {
                        Toast.makeText(getApplicationContext(), "Your Ad has been sent for approved. Please wait or call on 0000000000.", Toast.LENGTH_LONG).show();
                    } else {
                        fbAdd.setVisibility(View.GONE);
                        imgListingMobile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // Opens the dialer with the listing's mobile filled in;
                                // ACTION_DIAL does not place the call itself.
                                intent.setData(Uri.parse("tel:" + listingsResponses.getMobile()));
                                startActivity(intent);
                            }
                        });
                        tvListingAddress.setVisibility(View.VISIBLE);
                        tvListingName.setVisibility(View.VISIBLE);
                        imgListingImage.setVisibility(View.VISIBLE);
                        btnViewDetails.setVisibility(View.VISIBLE);
                        tvListingName.setText(listingsResponses.getTitle());
                        // For example, city A and state B give "A, B"; a null part shows as
                        // "null".
                        tvListingAddress.setText(listingsResponses.getCity() + ", " + listingsResponses.getState());


                        // An empty URL, or one containing "null" anywhere, shows the placeholder
                        // image; a null URL throws and ends in the catch.
                        if (!listingsResponses.getSmallimageurl().equals("") && !listingsResponses.getSmallimageurl().contains("null")) {

                            ImageLoader.load(imgListingImage, listingsResponses.getSmallimageurl());
                        } else {
                            imgListingImage.setImageResource(R.mipmap.image_not_found);
                        }

                        SharedPreferences.Editor editor = sp.edit();
                        // The uid is saved under "listinguid" each time a non-pending listing
                        // loads.
                        editor.putString("listinguid", listingsResponses.getListinguid());
                        editor.commit();
                    }
                } else {
                    // With no listing, the listing views are hidden and the add button is offered
                    // even though the expiry has not passed.
                    imgListingMobile.setVisibility(View.GONE);
                    tvListingAddress.setVisibility(View.GONE);
                    tvListingName.setVisibility(View.GONE);
                    imgListingImage.setVisibility(View.GONE);
                    btnViewDetails.setVisibility(View.GONE);
                    fbAdd.setVisibility(View.VISIBLE);

                }

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            // Runs after the try on every path, so the bar never stays visible once a result
            // arrives.
            pb.setVisibility(View.GONE);
        }
    }
}
