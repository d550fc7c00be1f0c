/*
 * Shows one listing's details and offers call, directions, share, website, ratings, videos and
 * gallery actions on it. The listing is loaded by the id stored under "listingid" in the default
 * shared preferences. onCreate binds the views, starts location updates and runs ViewListingAsync,
 * whose onPostExecute fills the views and only then attaches the handlers that need the loaded
 * listing. The shared preferences carry state: membermobile and banners are only read here, while
 * listing_title, listing_address and viewlist are written just before the rating screens are
 * started. The rate action runs MemberobjAsync to confirm the stored member before opening
 * RatingActivity, and location fixes arriving through the LocationListener methods feed the
 * directions link.
 */
package com.garlator.memberapp.WelcomeNewUserActivities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.LoginActivity;
import com.garlator.memberapp.activities.listing.RatingActivity;
import com.garlator.memberapp.activities.listing.CategoriesListActivity;
import com.garlator.memberapp.activities.listing.RatingListActivity;
import com.garlator.memberapp.activities.listing.SubCategoryListActivity;
import com.garlator.memberapp.activities.listing.SubCategorywiseListingActivity;
import com.garlator.memberapp.activities.listing.VideosListingActivity;
import com.garlator.memberapp.activities.listing.WelcomeScreenActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Memberships;
import com.garlator.memberapp.daos.response.MemberListingsResponse;
import com.garlator.memberapp.utilities.ImageLoader;

public class NewLoginViewList extends AppCompatActivity implements LocationListener {
    LinearLayout llViewLine, llVideoslist, llRateforthis, llCallNumber, llShare, llViewRatings, llWebsiteLink, llRemainallImages;
    ImageView imgBacktoScreen, imgSmallImageurlView, imgBackgo, imgeditingview, imgBacktoScreenscroolup;
    TextView tvListingTittle, tvSubcategoryTitle, tvListingViewAddress, tvMainAddress, tvCompenyEmail, tvCompenyMobile, tvEstablished;
    LocationManager locationManager;
    String provider;
    SharedPreferences sp;
    /**
     * Latest fix coordinates, null until onLocationChanged first runs, either from the last known
     * location in onCreate or from an update.
     */
    Double currentlat, currentlng;
    RelativeLayout rlTotalViewlist;
    ProgressBar pb;
    LinearLayout llDirection;
    ScrollView svTotalScreen;
    /**
     * One DAO instance shared by both AsyncTasks; its calls are made only from doInBackground, off
     * the main thread.
     */
    DAO dao = new DAO();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login_view_list);

        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        imgBacktoScreen = (ImageView) findViewById(R.id.imgBacktoScreen);
        imgBacktoScreenscroolup = (ImageView) findViewById(R.id.imgBacktoScreenscroolup);
        svTotalScreen = (ScrollView) findViewById(R.id.svTotalScreen);
        rlTotalViewlist = (RelativeLayout) findViewById(R.id.rlTotalViewlist);
        llViewLine = (LinearLayout) findViewById(R.id.llViewLine);
        llRemainallImages = (LinearLayout) findViewById(R.id.llRemainallImages);

        imgBacktoScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to a screen chosen by the "banners" preference. The values are compared
                // exactly, so at most one branch starts an activity, and any other value,
                // including the default empty string, makes the click do nothing. finish() is not
                // called, so this screen stays on the back stack.
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String str = sp.getString("banners", "");
                if (str.equals("wellcomebaners")) {
                    Intent intent = new Intent(NewLoginViewList.this, WelcomeScreenActivity.class);
                    startActivity(intent);
                }
                if (str.equals("categorybaners")) {
                    Intent intent = new Intent(NewLoginViewList.this, SubCategoryListActivity.class);
                    startActivity(intent);
                }
                if (str.equals("listingbaners")) {
                    Intent intent = new Intent(NewLoginViewList.this, SubCategorywiseListingActivity.class);
                    startActivity(intent);
                }
                if (str.equals("loginbaners")) {
                    Intent intent = new Intent(NewLoginViewList.this, CategoriesListActivity.class);
                    startActivity(intent);
                }
            }
        });

        llVideoslist = (LinearLayout) findViewById(R.id.llVideoslist);
        llWebsiteLink = (LinearLayout) findViewById(R.id.llWebsiteLink);
        llVideoslist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewLoginViewList.this, VideosListingActivity.class);
                startActivity(intent);
            }
        });

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // An empty Criteria puts no limits on the choice, and enabledOnly false means the returned
        // provider may be switched off. A null or empty provider skips all location work below.
        provider = locationManager.getBestProvider(criteria, false);
        if (provider != null && !provider.equals("")) {
            // Without location permission only the location lookup is skipped; the rest of the screen still loads
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Location location = locationManager.getLastKnownLocation(provider);

                // Asks for updates at most every 20000 ms and only after a move of at least 1
                // metre. This activity is the listener, so the same object is later removed in
                // onDestroy.
                locationManager.requestLocationUpdates(provider, 20000, 1, this);

                // A cached fix is applied at once through the same onLocationChanged path the
                // updates use, so the coordinates and the two location TextViews are set before
                // the first update arrives.
                if (location != null) {
                    onLocationChanged(location);
                } else {
                    Toast.makeText(getBaseContext(), "Location can't be retrieved",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

        pb = (ProgressBar) findViewById(R.id.pbViewListing);

        llRemainallImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(NewLoginViewList.this, NewRemainGalleryActivity.class);
                startActivity(i);
            }
        });

        imgSmallImageurlView = (ImageView) findViewById(R.id.imgSmallImageurlView);
        tvListingTittle = (TextView) findViewById(R.id.tvListingTittle);
        tvListingViewAddress = (TextView) findViewById(R.id.tvListingViewAddres);
        tvCompenyEmail = (TextView) findViewById(R.id.tvCompenyEmail);
        tvMainAddress = (TextView) findViewById(R.id.tvMainAddress);
        tvCompenyMobile = (TextView) findViewById(R.id.tvCompenyMobile);
        tvSubcategoryTitle = (TextView) findViewById(R.id.tvSubcategoryTitle);
        llCallNumber = (LinearLayout) findViewById(R.id.llCallNumber);
        llDirection = (LinearLayout) findViewById(R.id.llDirection);
        llRateforthis = (LinearLayout) findViewById(R.id.llRateforthis);
        llVideoslist = (LinearLayout) findViewById(R.id.llVideoslist);
        llWebsiteLink = (LinearLayout) findViewById(R.id.llWebsiteLink);
        llViewRatings = (LinearLayout) findViewById(R.id.llViewRatings);
        llShare = (LinearLayout) findViewById(R.id.llShare);

        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // The listing id comes from preferences, not from the Intent. With no stored id, the DAO
        // is called with an empty string.
        new ViewListingAsync().execute(
                sp.getString("listingid", "")
        );

        llRateforthis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                // Title and address are read back from the TextViews, so they hold whatever
                // ViewListingAsync displayed, or the layout's own text if loading failed.
                editor.putString("listing_title", tvListingTittle.getText().toString());
                editor.putString("listing_address", tvListingViewAddress.getText().toString());
                editor.putString("viewlist", "listing");
                // commit writes synchronously, so these keys are stored before MemberobjAsync
                // starts and before any screen it opens reads them.
                editor.commit();
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                // The member's stored mobile is checked again on the server; MemberobjAsync then
                // picks between the rating screen and login.
                new MemberobjAsync().execute(sp.getString("membermobile", ""));

            }
        });


        llViewRatings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                // Uses the same title and address keys as the rate path but sets no "viewlist" and
                // does no member check; RatingListActivity opens directly.
                editor.putString("listing_title", tvListingTittle.getText().toString());
                editor.putString("listing_address", tvListingViewAddress.getText().toString());
                editor.commit();
                Intent i = new Intent(NewLoginViewList.this, RatingListActivity.class);
                startActivity(i);
            }
        });


    }

    /**
     * Loads one listing by id off the main thread and fills the screen, with the progress bar
     * shown from onPreExecute until onPostExecute ends.
     */
    public class ViewListingAsync extends AsyncTask<String, Void, MemberListingsResponse> {
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected MemberListingsResponse doInBackground(String... strings) {
            // Only the first execute argument is used as the listing id.
            return dao.getlistingbyid(strings[0]);
        }

        @Override
        protected void onPostExecute(final MemberListingsResponse memberListingsResponse) {
            // Everything runs inside one try. If the response is null or any step throws, the
            // catch below swallows it, later views keep their layout text, and the click handlers
            // below are not attached. The progress bar is still hidden after the catch.
            try {
                rlTotalViewlist.setVisibility(View.VISIBLE);
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                // Both keys get the listing's uid, so "listingid" is overwritten with
                // getListinguid's value, and later loads of this screen use that.
                editor.putString("listingid", memberListingsResponse.getListinguid());
                editor.putString("listinguid", memberListingsResponse.getListinguid());
                editor.commit();
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                if (memberListingsResponse.getMobile().equals(sp.getString("membermobile", ""))) {
                    llRateforthis.setVisibility(View.VISIBLE);
                    llViewLine.setVisibility(View.VISIBLE);
                } else {
                    llViewLine.setVisibility(View.VISIBLE);
                    llRateforthis.setVisibility(View.VISIBLE);
                }
                tvListingTittle.setText(String.valueOf(memberListingsResponse.getTitle()));
                // Area and city are joined by a single space; for example, area "Area A" and city
                // "City B" show as "Area A City B".
                tvListingViewAddress.setText(String.valueOf(memberListingsResponse.getArea() + " " + memberListingsResponse.getCity()));

                String[] arrylistingdate = memberListingsResponse.getCreateddate().split("-");
                String newYear = arrylistingdate[arrylistingdate.length - 1];
                tvCompenyEmail.setText(String.valueOf(memberListingsResponse.getEmail()));
                tvMainAddress.setText(String.valueOf(memberListingsResponse.getAddress()));
                tvCompenyMobile.setText(String.valueOf(memberListingsResponse.getMobile()));
                tvSubcategoryTitle.setText(String.valueOf(memberListingsResponse.getSubcategory()));
                // Both the text "null" and an empty string count as no image and show the bundled
                // placeholder. An exception thrown by ImageLoader.load falls back to loading a
                // fixed not-found image URL.
                if (!memberListingsResponse.getSmallimageurl().equals("null") && !memberListingsResponse.getSmallimageurl().equals("")) {
                    try {
                        ImageLoader.load(imgSmallImageurlView, memberListingsResponse.getSmallimageurl());
                    } catch (Exception ex) {
                        ImageLoader.load(imgSmallImageurlView, "https://az853139.vo.msecnd.net/static/images/not-found.png");
                    }
                } else {
                    imgSmallImageurlView.setImageResource(R.mipmap.imagenotfoundnew);
                }

                llCallNumber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The handlers below capture the final response object, so each click uses
                        // the listing loaded by this task. ACTION_DIAL only opens the dialer with
                        // the number filled in; for example, mobile 9876543210 becomes
                        // tel:9876543210.
                        String phoneno = memberListingsResponse.getMobile();
                        try {
                            String str = "tel:" + phoneno;
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(str));
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Your call has failed...", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                });

                llDirection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds a Google Maps saddr/daddr link: the start is the current fix and
                        // the destination is the listing's latitude and longitude, each pair
                        // joined by a comma.
                        String gmapsuc = "http://maps.google.com/maps?saddr=" + currentlat + "," + currentlng + "&daddr=" + memberListingsResponse.getLatitude() + "," + memberListingsResponse.getLongitude();
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(gmapsuc));
                        // setClassName sends the intent straight to that Maps activity instead of
                        // letting the system choose among apps that handle the link.
                        intent.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");
                        startActivity(intent);
                    }
                });

                llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        // The shared text has four lines: title, area, city and mobile, separated
                        // by newlines. The text/plain type lets any app that handles plain-text
                        // sends receive it.
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, memberListingsResponse.getTitle() + "\n" + memberListingsResponse.getArea() + "\n" + memberListingsResponse.getCity() + "\n" + memberListingsResponse.getMobile());
                        sharingIntent.setType("text/plain");
                        startActivity(sharingIntent);
                    }
                });

                llWebsiteLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uri.parse does not validate the link. A null link, or one that no app
                        // can open, is reported as an empty URL.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(memberListingsResponse.getWebsiteLink()));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(NewLoginViewList.this, "Website URL is Empty", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } catch (Exception e) {

            }
            // Runs whether or not the try above succeeded, so the spinner never stays on after a
            // failed load.
            pb.setVisibility(View.GONE);
        }
    }


    /**
     * Confirms on the server that the stored member mobile still belongs to a member before the
     * rating screen is allowed.
     */
    public class MemberobjAsync extends AsyncTask<String, Void, Memberships> {
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected Memberships doInBackground(String... strings) {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // The phone passed to execute is the stored "membermobile", or an empty string if none
            // is stored.
            return dao.getmemberbyphone(strings[0]);
        }

        @Override
        protected void onPostExecute(Memberships memberObj) {
            // The listing layout is made visible here as well, even if the earlier listing load
            // failed.
            rlTotalViewlist.setVisibility(View.VISIBLE);
            try {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // A matching mobile opens RatingActivity. A mismatch clears every key in the
                // default preferences, including listingid, membermobile and banners, and opens
                // LoginActivity. A null result throws on getMobile, and the catch also opens
                // LoginActivity but leaves the preferences untouched.
                if (sp.getString("membermobile", "").equals(memberObj.getMobile())) {
                    Intent intent = new Intent(NewLoginViewList.this, RatingActivity.class);
                    startActivity(intent);
                } else {
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.clear();
                    editor.commit();
                    Intent intent = new Intent(NewLoginViewList.this, LoginActivity.class);
                    startActivity(intent);
                }
            } catch (Exception e) {
                Intent intent = new Intent(NewLoginViewList.this, LoginActivity.class);
                startActivity(intent);
            }
            pb.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLocationChanged(Location location) {
        // The two TextViews are looked up on each fix and show text with no space after the colon,
        // for example "Longitude:77.5946".
        TextView longituteTextView = (TextView) findViewById(R.id.tv_longitude);
        TextView latitudeTextView = (TextView) findViewById(R.id.tv_latitude);
        currentlat = location.getLatitude();
        currentlng = location.getLongitude();
        longituteTextView.setText("Longitude:" + location.getLongitude());
        latitudeTextView.setText("Latitude:" + location.getLatitude());
    }

    /**
     * Status and enable or disable events are ignored; only onLocationChanged changes the stored
     * coordinates.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never closes this screen by default,
        // and an unmatched "banners" value makes it do nothing. The mapping matches the top back
        // button except that "listingbaners" opens NewLoginSubCategorywiseListingActivity.
        try {

            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String str = sp.getString("banners", "");
            if (str.equals("wellcomebaners")) {
                Intent intent = new Intent(NewLoginViewList.this, WelcomeScreenActivity.class);
                startActivity(intent);
            }
            if (str.equals("categorybaners")) {
                Intent intent = new Intent(NewLoginViewList.this, SubCategoryListActivity.class);
                startActivity(intent);
            }
            if (str.equals("listingbaners")) {
                Intent intent = new Intent(NewLoginViewList.this, NewLoginSubCategorywiseListingActivity.class);
                startActivity(intent);
            }
            if (str.equals("loginbaners")) {
                Intent intent = new Intent(NewLoginViewList.this, CategoriesListActivity.class);
                startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * These lifecycle overrides only call super and add no behaviour of their own.
     */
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
        // The updates asked for in onCreate end with the screen.
        locationManager.removeUpdates(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
