/*
 * Shows one of the signed-in member's listings and wires its action rows: call, directions, share,
 * website, rate, view ratings, images, videos and edit. onCreate binds the views and starts
 * location updates, which give the directions link its start point. It fetches the listing only
 * when today is not after the stored subscription expiry date. onStart runs two background tasks
 * that refresh the expiry date and the video permission. The tasks and click handlers pass data
 * through default shared preferences keys such as membermobile, listinguid, expirydate and
 * listing_title, so those key names and value formats must stay in step.
 */
package com.garlator.memberapp.activities.profile;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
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
import android.support.v7.app.AlertDialog;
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
import com.garlator.memberapp.activities.listing.RatingListActivity;
import com.garlator.memberapp.activities.listing.VideosListingActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Memberships;
import com.garlator.memberapp.daos.response.DashboardResponse;
import com.garlator.memberapp.daos.response.MemberListingsResponse;
import com.garlator.memberapp.utilities.ImageLoader;
import com.google.android.gms.location.FusedLocationProviderClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements LocationListener so the activity can pass itself to requestLocationUpdates and
 * receive fixes in onLocationChanged.
 */
public class ViewAndEditAdListingActivity extends AppCompatActivity implements LocationListener {
    SharedPreferences sp;
    ImageView imgBacktoScreen,imgSmallImageurlView;
    ImageView imgBacktoScreenscroolup,imgeditingview,imgBackgo;
    LinearLayout llRateforthis,llCallNumber,llVideoslist,llWebsiteLink,llViewRatings;
    /**
     * Latest position from onLocationChanged, used as the start point of the directions URL; both
     * stay null until a fix arrives.
     */
    Double currentlat,currentlng;
    ProgressBar pb;
    TextView tvListingViewAddress,tvListingTittle,tvCompenyEmail,tvCompenyMobile,tvAdDescription,tvMainAddress,tvProductsandServices;
    TextView tvSubcategoryTitle;
    /**
     * A single DAO instance shared by all four background tasks of this activity.
     */
    DAO dao= new DAO();
    /**
     * Built in onCreate with the dd-MM-yyyy pattern and used to parse both today's date and the
     * stored expiry date, so both are compared at day precision.
     */
    SimpleDateFormat formatter;
    Date expirydate,currentdate,date;
    String strDate;
    LinearLayout llDirection,llShare,llViewLine,llRemainallImages;
    ImageView imgAdBannerImage;
    /**
     * Written by AllowVideoLinksAsync and read by the videos row click handler when it is clicked,
     * not when the handler is created.
     */
    Boolean allowvideo;
    ScrollView svTotalScreen;
    RelativeLayout rlTotalViewlist;
    TextView tvEstablished;
    /**
     * Kept as a field so onDestroy can remove the updates requested in onCreate.
     */
    LocationManager locationManager;
    String provider;
    private FusedLocationProviderClient fusedLocationClient;


    /**
     * Binds views and handlers, starts location tracking, and loads the listing only while the
     * stored subscription date has not passed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_view_and_edit_ad_listing);

        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // imgBacktoScreen and imgBackgo are both bound to R.id.imgBackgo, and the listener below
        // is set through imgBacktoScreen.
        imgBacktoScreen= (ImageView)findViewById(R.id.imgBackgo);
        svTotalScreen= (ScrollView)findViewById(R.id.svTotalScreen);
        imgeditingview= (ImageView)findViewById(R.id.imgeditingview);
        imgBackgo=(ImageView)findViewById(R.id.imgBackgo);
        rlTotalViewlist=(RelativeLayout)findViewById(R.id.rlTotalViewlist);
        imgAdBannerImage= (ImageView)findViewById(R.id.imgAdBanner);
        llViewLine = (LinearLayout) findViewById(R.id.llViewLine);
        llRemainallImages = (LinearLayout) findViewById(R.id.llRemainallImages);
        tvAdDescription= (TextView)findViewById(R.id.tvAdDescription);

        imgBacktoScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the ads list as a new activity on top of this one, the same as
                // onBackPressed does.
                startActivity(new Intent(ViewAndEditAdListingActivity.this,MyAdsActivity.class));
            }
        });

        imgeditingview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any NullPointerException raised while starting the edit screen is shown to the
                // user as an empty-fields message.
                try {
                    startActivity(new Intent(ViewAndEditAdListingActivity.this, EditListingActivity.class));
                } catch (NullPointerException e) {
                    Toast.makeText(ViewAndEditAdListingActivity.this, "You have empty fields", Toast.LENGTH_SHORT).show();
                }
            }
        });

        llVideoslist= (LinearLayout)findViewById(R.id.llVideoslist);
        llWebsiteLink= (LinearLayout)findViewById(R.id.llWebsiteLink);
        locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // With empty Criteria and enabledOnly set to false, the returned provider may be one that
        // is currently disabled.
        provider = locationManager.getBestProvider(criteria, false);
        // Location is requested only when a provider exists and a location permission is held;
        // without permission only this part is skipped, and the screen is set up below as usual.
        if (provider != null && !provider.equals("")
                && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Asks for an update at most every 20000 ms and only after a move of at least 1 metre,
            // delivered to this activity's onLocationChanged.
            locationManager.requestLocationUpdates(provider, 20000, 1, this);

            // Uses the cached fix at once, so currentlat and currentlng are set before the first
            // live update arrives; without a cached fix they stay null until then.
            if (location != null)
                onLocationChanged(location);
            else
                Toast.makeText(getBaseContext(), "Location can't be retrieved", Toast.LENGTH_SHORT).show();
        }
        pb= (ProgressBar) findViewById(R.id.pbViewListing);
        imgSmallImageurlView= (ImageView) findViewById(R.id.imgSmallImageurlView);
        tvListingTittle= (TextView)findViewById(R.id.tvListingTittle);
        tvListingViewAddress= (TextView)findViewById(R.id.tvListingViewAddres);
        tvCompenyEmail= (TextView)findViewById(R.id.tvCompenyEmail);
        tvMainAddress= (TextView)findViewById(R.id.tvMainAddress);
        tvCompenyMobile= (TextView)findViewById(R.id.tvCompenyMobile);
        tvSubcategoryTitle= (TextView)findViewById(R.id.tvSubcategoryTitle);
        tvSubcategoryTitle= (TextView)findViewById(R.id.tvSubcategoryTitle);
        tvProductsandServices= (TextView)findViewById(R.id.tvProductsandServices);
        llCallNumber= (LinearLayout)findViewById(R.id.llCallNumber);
        llDirection= (LinearLayout)findViewById(R.id.llDirection);
        llRateforthis= (LinearLayout)findViewById(R.id.llRateforthis);
        llVideoslist= (LinearLayout)findViewById(R.id.llVideoslist);
        llWebsiteLink= (LinearLayout)findViewById(R.id.llWebsiteLink);
        llViewRatings= (LinearLayout)findViewById(R.id.llViewRatings);
        llShare= (LinearLayout)findViewById(R.id.llShare);
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Formats now and parses it back, which drops the time of day. A moment in the afternoon
        // becomes midnight of the same day, so it compares evenly with the day-only expiry date.
        date = new Date();
        formatter = new SimpleDateFormat("dd-MM-yyyy");
        strDate = formatter.format(date);
        try {
            currentdate = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The value comes from DashboardResponsedataAsync in an earlier run and must be in
        // dd-MM-yyyy form to parse. If parsing fails, expirydate keeps its previous value, null on
        // first creation.
        String expirydat=sp.getString("expirydate","");
        try {
            expirydate = formatter.parse(expirydat);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Date.after is strictly later, so the listing still loads on the expiry day itself. If
        // expiry and today are the same day, after is false and ViewListingAsync runs. Once the
        // day has passed, nothing is fetched and the views keep their layout contents.
        if(currentdate.after(expirydate)){
        }
        else {
            // The listing id is read from preferences; ViewListingAsync writes back the id
            // returned by the server.
            new ViewListingAsync().execute(sp.getString("listinguid", ""));
        }

        // Saves the listing's title and address for the rating screen, then confirms the member
        // with MemberobjAsync before rating is allowed.
        llRateforthis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("listing_title",tvListingTittle.getText().toString());
                editor.putString("listing_address",tvListingViewAddress.getText().toString());
                // Marks the rating flow as started from a listing; the value is stored under the
                // viewlist key.
                editor.putString("viewlist", "listing");
                // commit writes synchronously, so the values are stored before the member check
                // starts the next screen.
                editor.commit();
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                new MemberobjAsync().execute(sp.getString("membermobile",""));

            }
        });

        // Rating list needs only the title and address, so no member check is made here.
        llViewRatings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("listing_title",tvListingTittle.getText().toString());
                editor.putString("listing_address",tvListingViewAddress.getText().toString());
                editor.commit();
                startActivity(new Intent(ViewAndEditAdListingActivity.this, RatingListActivity.class));
            }
        });

    }

    @Override
    public void onLocationChanged(Location location) {
        // The coordinate views are looked up on every fix instead of being kept as fields.
        TextView tvLongitude = (TextView)findViewById(R.id.tv_longitude);
        TextView tvLatitude = (TextView)findViewById(R.id.tv_latitude);

        // Stored for the directions link, which reads them at click time and therefore uses the
        // latest fix.
        currentlat = location.getLatitude();
        currentlng = location.getLongitude();
        tvLongitude.setText("Longitude:" + location.getLongitude());
        tvLatitude.setText("Latitude:" + location.getLatitude());
    }


    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Replaces the default back action: instead of finishing, it starts the ads list, and any
     * failure is only logged.
     */
    @Override
    public void onBackPressed() {
        try {
            startActivity(new Intent(ViewAndEditAdListingActivity.this, MyAdsActivity.class));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both tasks run each time the activity starts, including on return from other screens.
        // The expiry date they save is read only in onCreate, so it affects the next creation of
        // this screen.
        new AllowVideoLinksAsync().execute();
        new DashboardResponsedataAsync().execute();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates that onCreate requested; nothing happens if none were.
        locationManager.removeUpdates(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Asks the server whether the member may add videos and then attaches the videos row click
     * handler with that answer.
     */
    private class AllowVideoLinksAsync extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected Boolean doInBackground(String... params) {
            // Uses the member's mobile number from preferences, or an empty string if none is
            // stored.
            return  dao.allowvideoadding(sp.getString("membermobile",""));
        }

        protected void onPostExecute(final Boolean allowvideo) {
            // Copies the result into the activity field, which the click handler reads, so a later
            // run of this task replaces the answer.
            ViewAndEditAdListingActivity.this.allowvideo=allowvideo;
            try {
                // Until this runs, the videos row has no click listener of its own; a listener set
                // here replaces any set by an earlier run.
                llVideoslist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // When videos are allowed it opens the video list; otherwise it shows
                            // an upgrade dialog whose button opens the plans screen.
                            if (ViewAndEditAdListingActivity.this.allowvideo) {
                                llVideoslist.setClickable(true);
                                Intent videolistIntent = new Intent(ViewAndEditAdListingActivity.this, VideosListingActivity.class);
                                startActivity(videolistIntent);
                            } else {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(ViewAndEditAdListingActivity.this);
                                builder.setTitle("Upgrade your plan");
                                builder.setMessage("You are not allowed to add videos.");
                                builder.setPositiveButton("upgrade", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        startActivity(new Intent(ViewAndEditAdListingActivity.this,PlansProfileListActivity.class));
                                        builder.setCancelable(true);
                                    }
                                });
                                builder.show();

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    /**
     * Loads dashboard data for the member and saves the subscription expiry date and upgrade flag
     * into preferences.
     */
    private class DashboardResponsedataAsync extends AsyncTask<String, Void, DashboardResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected DashboardResponse doInBackground(String... params) {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // If no mobile number is stored, the literal default text is sent as the number.
            return  dao.getdashboarddata(sp.getString("membermobile", "membermobile"));
        }

        protected void onPostExecute(final DashboardResponse dashboardResponse) {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = sp.edit();
            // This expiry date is the one onCreate parses with dd-MM-yyyy, so the server must
            // return it in that form.
            editor.putString("expirydate", dashboardResponse.getSubscriptionExpiryDate());
            // Stored as text through String.valueOf, so a true or false flag is saved as the
            // matching string.
            editor.putString("upgradead",String.valueOf(dashboardResponse.getAnyTimeUpgradeAd()));
            editor.commit();
        }

    }
    /**
     * Fetches the member record for a phone number and uses it to decide between rating and
     * signing in again.
     */
    public class MemberobjAsync extends AsyncTask<String, Void,Memberships> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the fetch, so the progress bar shows while the member
            // is looked up.
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected Memberships doInBackground(String... params) {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // The phone number is the one argument passed to execute by the rate handler.
            return  dao.getmemberbyphone(params[0]);
        }

        protected void  onPostExecute( final Memberships memberships) {
            try{
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // Rating opens only when the stored mobile matches the one the server returns. On
                // a mismatch all preferences are cleared, which also removes the saved listing and
                // member keys, before the login screen opens.
                if(sp.getString("membermobile","").equals(memberships.getMobile())){
                    startActivity(new Intent(ViewAndEditAdListingActivity.this,RatingActivity.class));
                }else {
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.clear();
                    editor.commit();
                    startActivity(new Intent(ViewAndEditAdListingActivity.this,LoginActivity.class));
                }
            }catch (Exception e){
                // Any exception here, such as a null member record, also leads to login, but
                // without clearing preferences.
                startActivity(new Intent(ViewAndEditAdListingActivity.this,LoginActivity.class));
            }
            // Runs after both the match and the failure paths, so the progress bar is hidden
            // whichever screen is opened.
            pb.setVisibility(View.GONE);
        }


    }
    /**
     * Fetches one listing by id, fills the views and attaches click handlers that capture the
     * response.
     */
    public class ViewListingAsync extends AsyncTask<String, Void,MemberListingsResponse> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected MemberListingsResponse doInBackground(String... params) {
            // The id is the listinguid value that onCreate passes to execute.
            return  dao.getlistingbyid(params[0]);
        }

        protected void  onPostExecute(final MemberListingsResponse memberListingsResponse) {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = sp.edit();
            // Saves the listing id the server returned under the same key the fetch read, so other
            // uses of listinguid get the server's value.
            editor.putString("listinguid", memberListingsResponse.getListinguid());
            editor.commit();

            try{
                // Both branches make the rate row and divider visible, so they show whether or not
                // the listing's mobile matches the member's.
                if(memberListingsResponse.getMobile().equals(sp.getString("membermobile", ""))){
                    llRateforthis.setVisibility(View.VISIBLE);
                    llViewLine.setVisibility(View.VISIBLE);
                }else {
                    llViewLine.setVisibility(View.VISIBLE);
                    llRateforthis.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // banner image
            try{
                // An empty URL or one containing the text null shows the placeholder. Any
                // exception, such as a null URL, is caught and also falls back to the placeholder.
                if(memberListingsResponse.getBannerimageurl().isEmpty()||memberListingsResponse.getBannerimageurl().contains("null")){
                    imgAdBannerImage.setImageResource(R.mipmap.image_not_found);
                }else {
                    ImageLoader.load(imgAdBannerImage,memberListingsResponse.getBannerimageurl());
                }
            }catch (Exception e){
                e.printStackTrace();
                imgAdBannerImage.setImageResource(R.mipmap.image_not_found);
            }

            // String.valueOf turns a null field into the text null instead of throwing.
            tvListingTittle.setText(String.valueOf(memberListingsResponse.getTitle()));
            // Area and city are joined with one space; a null part appears as the text null.
            tvListingViewAddress.setText(memberListingsResponse.getArea()+" "+memberListingsResponse.getCity());
            String createddat=memberListingsResponse.getCreateddate();
            String[] arrOfStr = createddat.split("-", 0);
            String createdYear = arrOfStr[arrOfStr.length - 1];

            tvCompenyEmail.setText(String.valueOf(memberListingsResponse.getEmail()));
            tvMainAddress.setText(String.valueOf(memberListingsResponse.getAddress()));
            tvCompenyMobile.setText(String.valueOf(memberListingsResponse.getMobile()));
            tvAdDescription.setText(String.valueOf(memberListingsResponse.getDescritpion()));
            tvSubcategoryTitle.setText(String.valueOf(memberListingsResponse.getSubcategory()));
            try{

                // The images row opens the image manager when at least one of the three image
                // flags is true, checked in the order additional, big, small. Each branch saves
                // all three flags. For example, additional false and big true takes the second
                // branch and stores false, true and the small flag.
                llRemainallImages.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(memberListingsResponse.getAllowAdditionalImage())
                        {
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putBoolean("allowadditionalimages",memberListingsResponse.getAllowAdditionalImage());
                            editor.putBoolean("allowbigimages",memberListingsResponse.getAllowBigImage());
                            editor.putBoolean("allowsmallimages",memberListingsResponse.getAllowSmallImage());
                            editor.commit();
                            startActivity(new Intent(ViewAndEditAdListingActivity.this, ViewAndAddImagesActivity.class));
                        }
                        else if(memberListingsResponse.getAllowBigImage()){
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putBoolean("allowadditionalimages",memberListingsResponse.getAllowAdditionalImage());
                            editor.putBoolean("allowbigimages",memberListingsResponse.getAllowBigImage());
                            editor.putBoolean("allowsmallimages",memberListingsResponse.getAllowSmallImage());
                            editor.commit();
                            startActivity(new Intent(ViewAndEditAdListingActivity.this, ViewAndAddImagesActivity.class));

                        }else if(memberListingsResponse.getAllowSmallImage()) {
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putBoolean("allowadditionalimages", memberListingsResponse.getAllowAdditionalImage());
                            editor.putBoolean("allowbigimages", memberListingsResponse.getAllowBigImage());
                            editor.putBoolean("allowsmallimages", memberListingsResponse.getAllowSmallImage());
                            editor.commit();
                            startActivity(new Intent(ViewAndEditAdListingActivity.this, ViewAndAddImagesActivity.class));
                        } else {

                            // Shown only when none of the three image flags is true; the upgrade
                            // button opens the plans screen.
                            final AlertDialog.Builder builder = new AlertDialog.Builder(ViewAndEditAdListingActivity.this);
                            builder.setTitle("Upgrade your plan");
                            builder.setMessage("You are not allowed to add Images.");
                            builder.setPositiveButton("upgrade", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    startActivity(new Intent(ViewAndEditAdListingActivity.this,PlansProfileListActivity.class));
                                    builder.setCancelable(true);
                                }
                            });
                            builder.show();

                        }

                    }
                });



            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                // Only null gets the No Data Found text; an empty string is shown as an empty
                // view.
                if(memberListingsResponse.getProductsandservices()==null){
                    tvProductsandServices.setText("No Data Found");
                }else{
                    tvProductsandServices.setText(memberListingsResponse.getProductsandservices());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                // The small image view is shown only when the small image URL is present and does
                // not contain the text null; otherwise it is hidden.
                if(memberListingsResponse.getSmallimageurl()!=null&&!memberListingsResponse.getSmallimageurl().contains("null")){
                    imgSmallImageurlView.setVisibility(View.VISIBLE);
                    try{
                        ImageLoader.load(imgSmallImageurlView,memberListingsResponse.getBigimageurl());
                    }catch (Exception e){
                        // A load failure keeps the view visible but shows the placeholder image.
                        imgSmallImageurlView.setImageResource(R.mipmap.image_not_found);
                    }
                }else {
                    imgSmallImageurlView.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            llCallNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mobilenumber=memberListingsResponse.getMobile();
                    String tel = "tel:" + mobilenumber;
                    try {
                        Intent phoneintent = new Intent(Intent.ACTION_DIAL, Uri.parse(tel));
                        startActivity(phoneintent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Your call has failed...", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            });
            llDirection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a Google Maps directions link from the latest fix to the listing's
                    // coordinates. With currentlat 12.5 and currentlng 77.1, the start part reads
                    // saddr=12.5,77.1. Because the fields are read at click time, a later fix
                    // changes the start point.
                    String url = "http://maps.google.com/maps?saddr=" + currentlat + "," + currentlng + "&daddr=" + memberListingsResponse.getLatitude() + "," + memberListingsResponse.getLongitude();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Names the Google Maps activity explicitly, so the link opens in that app
                    // rather than going through a chooser.
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(intent);

                }
            });
            llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent shareintent = new Intent();
                    shareintent.setAction(Intent.ACTION_SEND);
                    // Shares title, area, city and mobile as four lines of plain text through
                    // whichever app the user picks.
                    shareintent.putExtra(Intent.EXTRA_TEXT,memberListingsResponse.getTitle()+"\n"+memberListingsResponse.getArea()+"\n"+memberListingsResponse.getCity()+"\n"+memberListingsResponse.getMobile());
                    shareintent.setType("text/plain");
                    startActivity(shareintent);

                }
            });

            llWebsiteLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // Only a null link gets the upgrade dialog. Any other value, including an
                        // empty string, is parsed as a URI and opened. If no app can open it, the
                        // catch below shows the empty-URL toast.
                        if(memberListingsResponse.getWebsiteLink()==null){
                            final AlertDialog.Builder builder = new AlertDialog.Builder(ViewAndEditAdListingActivity.this);
                            builder.setTitle("Upgrade your plan");
                            builder.setMessage("You are not allowed to add Websitelink.");
                            builder.setPositiveButton("upgrade", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    startActivity(new Intent(ViewAndEditAdListingActivity.this,PlansProfileListActivity.class));
                                    builder.setCancelable(true);
                                }
                            });
                            builder.show();

                        }
                        else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(memberListingsResponse.getWebsiteLink()));
                        startActivity(intent);
                        }
                    }catch (ActivityNotFoundException e){
                        e.printStackTrace();
                        Toast.makeText(ViewAndEditAdListingActivity.this, "Website URL is Empty", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Hides the progress bar once the views are filled and the handlers are attached.
            pb.setVisibility(View.GONE);
        }

    }


}
