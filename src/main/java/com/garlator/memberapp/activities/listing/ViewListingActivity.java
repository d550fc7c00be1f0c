/*
 * Shows one member listing, fetched by the id stored under "listinguid" in the default shared
 * preferences, and wires its call, directions, share, website, gallery, video, rating and edit
 * actions. onCreate binds the views, starts location updates when a provider and a location
 * permission exist, and then runs ViewListingAsync. That task's onPostExecute fills the views and
 * attaches the handlers that need the listing, while onLocationChanged keeps currentlat/currentlng
 * for the directions link. onStart runs DashboardResponsedataAsync each time the screen starts,
 * and both the back arrow and the back key route by the "banners" preference.
 */
package com.garlator.memberapp.activities.listing;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.garlator.memberapp.activities.profile.EditListingActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Memberships;
import com.garlator.memberapp.daos.response.DashboardResponse;
import com.garlator.memberapp.daos.response.MemberListingsResponse;
import com.garlator.memberapp.utilities.ImageLoader;
import com.google.android.gms.location.FusedLocationProviderClient;

/**
 * The activity is itself the LocationListener passed to requestLocationUpdates in onCreate and to
 * removeUpdates in onDestroy.
 */
public class ViewListingActivity extends AppCompatActivity implements LocationListener{
    TextView tvListingTittle,tvListingViewAddress,tvCompenyEmail,tvCompenyMobile,tvSubcategoryTitle,tvMainAddress,tvEstablished,tvProductsandServices;
    private TextView tvAdDescription;
    LinearLayout llDirection,llCallNumber,llShare,llRateforthis,llViewRatings,llRemainallImages,llViewLine,llVideoslist,llWebsiteLink;
    ProgressBar pb;
    ImageView imgeditingview,imgBacktoScreen,imgAdBannerImage,imgSmallImageurlView,imgBackgo,imgBacktoScreenscroolup;
    ScrollView svTotalScreen;
    RelativeLayout rlTotalViewlist;
    /**
     * One DAO instance serves all three AsyncTasks, and its calls are made only from their
     * doInBackground methods, off the main thread.
     */
    DAO dao=new DAO();
/**
 * Re-read from the default shared preferences before most uses, so every handler sees the same
 * store that the other screens write.
 */
SharedPreferences sp;
    private FusedLocationProviderClient fusedLocationClient;
    LocationManager locationManager;
    String provider;
    /**
     * Boxed values that stay null until the first fix arrives; string concatenation then writes
     * them as "null" in the directions link.
     */
    Double currentlat,currentlng;
    String listinguidmember;

    /**
     * getLastKnownLocation and requestLocationUpdates below only run after the explicit
     * fine-or-coarse permission check.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_listing);
        sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // imgBacktoScreen and imgBackgo are bound to the same view id, and the back listener is
        // attached through imgBacktoScreen.
        imgBacktoScreen=(ImageView)findViewById(R.id.imgBackgo);
        svTotalScreen=findViewById(R.id.svTotalScreen);
        imgeditingview=findViewById(R.id.imgeditingview);

        imgBackgo=(ImageView)findViewById(R.id.imgBackgo);

        rlTotalViewlist=(RelativeLayout)findViewById(R.id.rlTotalViewlist);
        imgAdBannerImage=(ImageView)findViewById(R.id.imgAdBanner);
        llViewLine=(LinearLayout)findViewById(R.id.llViewLine);
        llRemainallImages=(LinearLayout)findViewById(R.id.llRemainallImages);
        tvAdDescription=(TextView)findViewById(R.id.tvAdDescription);
        // Routes by the stored "banners" value to one of four screens; the values are distinct, so
        // at most one branch starts an activity, and an empty or unknown value starts nothing.
        // finish() is not called, so this screen stays in the back stack.
        imgBacktoScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String banner=sp.getString("banners","");
                if(banner.equals("welcomebanner")){
                    startActivity(new Intent(ViewListingActivity.this, WelcomeScreenActivity.class));
                }
                if(banner.equals("categorybaners")){

                    startActivity(new Intent( ViewListingActivity.this, SubCategoryListActivity.class));
                }
                if(banner.equals("listingbaners")){

                    startActivity(new Intent( ViewListingActivity.this, SubCategorywiseListingActivity.class));
                }
                if(banner.equals("loginbaners")){
                    startActivity(new Intent( ViewListingActivity.this, CategoriesListActivity.class));

                }
            }
        });


        imgeditingview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A NullPointerException while starting the edit screen is caught and reported to
                // the user as empty fields.
                try {
                    startActivity(new Intent(ViewListingActivity.this,EditListingActivity.class));
                    }catch (NullPointerException n){
                    Toast.makeText(ViewListingActivity.this,"You have empty fields",Toast.LENGTH_SHORT).show();
                }
            }
        });
        llVideoslist=(LinearLayout)findViewById(R.id.llVideoslist);
        llWebsiteLink =(LinearLayout)findViewById(R.id.llWebsiteLink);
        llVideoslist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    startActivity(new Intent(ViewListingActivity.this,EndUserVideoListingActivity.class));

                } catch (Exception e) {
                    e.printStackTrace();

            }


            }
        });

        // getBestProvider with an empty Criteria and enabledOnly false can return a provider that
        // is currently disabled.
        locationManager= (LocationManager) getSystemService(this.LOCATION_SERVICE);
        Criteria criteria=new Criteria();
        provider=locationManager.getBestProvider(criteria,false);
          if(provider!=null && !provider.equals(""))
          { // Location is optional; the rest of the screen is set up either way
          // Either the fine or the coarse permission is enough; no permission is requested here,
          // so without one the coordinates stay null.
          if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED)
          {
          // The last known fix fills the coordinates at once, and updates then follow at most
          // every 20000 ms and only after 1 m of movement.
          Location location=locationManager.getLastKnownLocation(provider);
              locationManager.requestLocationUpdates(provider, 20000, 1,  this);
            if(location!=null)
              onLocationChanged(location);
            else
                Toast.makeText(getBaseContext(),"Location can't be retrieved", Toast.LENGTH_SHORT).show();
          }
        }

        pb=(ProgressBar) findViewById(R.id.pbViewListing);
        llRemainallImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                startActivity(new Intent(ViewListingActivity.this,GalleryActivity.class));

            }
        });
        imgSmallImageurlView=(ImageView)findViewById(R.id.imgSmallImageurlView);
        tvListingTittle=(TextView)findViewById(R.id.tvListingTittle);
        tvListingViewAddress =(TextView)findViewById(R.id.tvListingViewAddres);
        tvCompenyEmail=(TextView)findViewById(R.id.tvCompenyEmail);
        tvMainAddress=(TextView)findViewById(R.id.tvMainAddress);
        tvCompenyMobile=(TextView)findViewById(R.id.tvCompenyMobile);
        tvSubcategoryTitle=(TextView)findViewById(R.id.tvSubcategoryTitle);
        tvProductsandServices=(TextView)findViewById(R.id.tvProductsandServices);
        llCallNumber=(LinearLayout)findViewById(R.id.llCallNumber);
        llDirection=(LinearLayout)findViewById(R.id.llDirection);
        llRateforthis=(LinearLayout)findViewById(R.id.llRateforthis);
        llVideoslist=(LinearLayout)findViewById(R.id.llVideoslist);
        llWebsiteLink=(LinearLayout)findViewById(R.id.llWebsiteLink);
        llViewRatings=(LinearLayout)findViewById(R.id.llViewRatings);
        llShare=(LinearLayout)findViewById(R.id.llShare);
        sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Loads the listing by its stored id; a missing id sends an empty string to the DAO.
        new ViewListingAsync().execute(sp.getString("listinguid",""));

        // Rate button: title, address and viewlist=listing are written with commit(), which writes
        // synchronously, and only then is the member looked up by the stored mobile.
        llRateforthis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editory=sp.edit();
                editory.putString("listing_title",tvListingTittle.getText().toString());
                editory.putString("listing_address",tvListingViewAddress.getText().toString());
                editory.putString("viewlist","listing");
                editory.commit();
                sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                new MemberobjAsync().execute(sp.getString("membermobile",""));
            }
        });
        // View-ratings button: stores the same title and address as the rate button but not the
        // viewlist key, then opens the rating list.
        llViewRatings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor edior=sp.edit();
                edior.putString("listing_title",tvListingTittle.getText().toString());
                edior.putString("listing_address",tvListingViewAddress.getText().toString());
                edior.commit();
                startActivity(new Intent(ViewListingActivity.this,RatingListActivity.class));
            }
        });

    }

    /**
     * Looks up the member by phone and decides between the rating screen and the login screen; the
     * progress bar brackets the lookup.
     */
    public class MemberobjAsync extends AsyncTask<String, Void, Memberships> {
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected Memberships doInBackground(String... strings) {
            sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            return dao.getmemberbyphone(strings[0]);
        }

        @Override
        protected void onPostExecute(Memberships membersarray) {
            try{
                sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String currentmobile=sp.getString("membermobile","");
                // With a null member the getMobile call throws and the catch opens login without
                // clearing; with a member whose mobile is null, equals returns false and the else
                // branch runs.
                if (currentmobile.equals(membersarray.getMobile())) {
                    startActivity(new Intent(ViewListingActivity.this,RatingActivity.class));
                } else {

                    sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editory=sp.edit();
                    // clear() removes every key in the default preferences, including listinguid,
                    // banners and membermobile, not just login data.
                    editory.clear();
                    editory.commit();
                    startActivity(new Intent(ViewListingActivity.this,LoginActivity.class));
                }
            }catch (Exception e){
                startActivity(new Intent(ViewListingActivity.this,LoginActivity.class));
            }
            // startActivity does not block, so the bar is hidden after either branch or the catch.
            pb.setVisibility(View.GONE);
        }
    }
    @Override
    public void onLocationChanged(Location location) {
        // The two coordinate labels are looked up again on every fix rather than kept in fields.
        TextView tv_longitude= (TextView) findViewById(R.id.tv_longitude);
        TextView tv_latitude= (TextView) findViewById(R.id.tv_latitude);

        currentlat=location.getLatitude();
        currentlng=location.getLongitude();
        tv_longitude.setText("Longitude:" + location.getLongitude());
        tv_latitude.setText("Latitude:" + location.getLatitude());

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * super.onBackPressed() is not called, so the back key never finishes this screen itself; it
     * only starts the screen chosen by "banners", the same routing as the back arrow.
     */
    @Override
    public void onBackPressed() {
        try {
            sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String banner=sp.getString("banners","");
            if(banner.equals("welcomebanner")){
                startActivity(new Intent(ViewListingActivity.this, WelcomeScreenActivity.class));
            }
            if(banner.equals("categorybaners")){

                startActivity(new Intent( ViewListingActivity.this, SubCategoryListActivity.class));
            }
            if(banner.equals("listingbaners")){

                startActivity(new Intent( ViewListingActivity.this, SubCategorywiseListingActivity.class));
            }
            if(banner.equals("loginbaners")){
                startActivity(new Intent( ViewListingActivity.this, CategoriesListActivity.class));

            }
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
        // Runs on every start, including returns from the rating or edit screens, so the stored
        // expiry and upgrade values are refreshed each time.
        new DashboardResponsedataAsync().execute();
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
    private class DashboardResponsedataAsync extends AsyncTask<String,Void, DashboardResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected DashboardResponse doInBackground(String... params) {
            sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // If no mobile is stored, the literal text "membermobile" is sent as the phone number.
            return dao.getdashboarddata(sp.getString("membermobile","membermobile"));

        }

        @Override
        protected void onPostExecute(DashboardResponse dashboardResponse) {

            sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editorx=sp.edit();

            // The expiry is stored as returned; the upgrade value goes through String.valueOf, so
            // it is kept as text whatever its type.
            editorx.putString("expirydate",dashboardResponse.getSubscriptionExpiryDate());
    editorx.putString("upgradead",String.valueOf(dashboardResponse.getAnyTimeUpgradeAd()));
            editorx.commit();
        }
    }
    /**
     * The whole listing screen is filled from one response. A null response, or one without a
     * mobile (failed fetch or unknown id), only hides the progress bar; the other field reads
     * assume a non-null created date.
     */
    public class ViewListingAsync extends AsyncTask<String,Void,MemberListingsResponse> {
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected MemberListingsResponse doInBackground(String... strings) {
            return dao.getlistingbyid(strings[0]);
        }

        @Override
        protected void onPostExecute(MemberListingsResponse listingsResponseArray) {
            if(listingsResponseArray==null || listingsResponseArray.getMobile()==null){
                pb.setVisibility(View.GONE);
                return;
            }
            if(listingsResponseArray.getMobile().equals(sp.getString("membermobile",""))){
                llRateforthis.setVisibility(View.VISIBLE);
                llViewLine.setVisibility(View.VISIBLE);
            }else{
 llViewLine.setVisibility(View.VISIBLE);
                llRateforthis.setVisibility(View.VISIBLE);
            }
            try {
                // An empty URL shows the local placeholder, and a null URL throws on isEmpty and
                // reaches the same placeholder through the catch.
                if(!listingsResponseArray.getBannerimageurl().isEmpty()){
                    ImageLoader.load(imgAdBannerImage,listingsResponseArray.getBannerimageurl());
                }else {
                    imgAdBannerImage.setImageResource(R.mipmap.image_not_found);
                }
            } catch (Exception e) {
                e.printStackTrace();
                imgAdBannerImage.setImageResource(R.mipmap.image_not_found);
            }
            tvListingTittle.setText(String.valueOf(listingsResponseArray.getTitle()));
            // Area and city are joined with one space, for example "Area" and "City" give "Area
            // City"; a null part shows as "null".
            tvListingViewAddress.setText(String.valueOf(listingsResponseArray.getArea()+" "+listingsResponseArray.getCity()));
            String dateNews=listingsResponseArray.getCreateddate();
            // Splitting on "-" and taking the last piece means a value with no "-" yields the
            // whole string, and an empty string yields one empty piece, so the index is always
            // valid.
            String []splitedDate=dateNews.split("-");
            String  day=splitedDate[splitedDate.length-1];
            // String.valueOf turns a null field into the text "null" rather than throwing, and the
            // same holds for the fields below.
            tvAdDescription.setText(String.valueOf(listingsResponseArray.getDescritpion()));
            tvCompenyEmail.setText(String.valueOf(listingsResponseArray.getEmail()));
            tvMainAddress.setText(String.valueOf(listingsResponseArray.getAddress()));
            tvCompenyMobile.setText(String.valueOf(listingsResponseArray.getMobile()));
            tvSubcategoryTitle.setText(String.valueOf(listingsResponseArray.getSubcategory()));
            try{
                // Only null gets the "No Data Found" text; an empty string is shown as empty.
                if(listingsResponseArray.getProductsandservices()==null){
                    tvProductsandServices.setText("No Data Found");
                }else {
                    tvProductsandServices.setText(String.valueOf(listingsResponseArray.getProductsandservices()));
                }

            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                // A null small-image URL hides the view; any other value shows it and tries to
                // load it.
                if(listingsResponseArray.getSmallimageurl()==null){
                    imgSmallImageurlView.setVisibility(View.GONE);
                }else {
                    imgSmallImageurlView.setVisibility(View.VISIBLE);
                    try{
                        ImageLoader.load(imgSmallImageurlView,listingsResponseArray.getSmallimageurl());
                    }catch (Exception e){
                        // If loading the small image throws, a fixed remote placeholder is loaded
                        // instead.
                        ImageLoader.load(imgSmallImageurlView,"https://az853139.vo.msecnd.net/static/images/not-found.png");
                    }

                }

            }catch (Exception e){
                e.printStackTrace();


            }


            // The call, directions, share and website handlers are attached only here, so before a
            // successful response, or after a null one, tapping those rows does nothing.
            llCallNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String uri = listingsResponseArray.getMobile();
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in, without placing
                        // the call; for example "12345" becomes "tel:12345".
                        uri = "tel:" + uri;
                        Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                        startActivity(intent);

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Your call has failed...", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            });
            llDirection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                    // The link uses the device's current position as the start and the listing's
                    // stored latitude and longitude as the destination.
                    String uri = "http://maps.google.com/maps?saddr=" +currentlat + "," +currentlng+"&daddr="+listingsResponseArray.getLatitude()+","+listingsResponseArray.getLongitude();
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(uri));
                    // setClassName pins the intent to the Maps app's activity, so no chooser is
                    // shown and no other app can handle it.
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(intent);
                }
            });

            llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // The shared text puts title, area, city and mobile on separate lines.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, listingsResponseArray.getTitle()+"\n"+listingsResponseArray.getArea()+"\n"+listingsResponseArray.getCity()+"\n"+listingsResponseArray.getMobile());

                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }
            });
            llWebsiteLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   try{
                       // A null link makes Uri.parse throw, and a link that no app can open makes
                       // startActivity throw; both reach the catch and show the toast.
                       Intent internetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(listingsResponseArray.getWebsiteLink()));
                       startActivity(internetIntent);

                   }catch (Exception e){
                       e.printStackTrace();
                       Toast.makeText(ViewListingActivity.this,"Website URL is Empty",Toast.LENGTH_SHORT).show();
                   }
                }
            });

            // The bar is hidden only after every view and handler has been set.
            pb.setVisibility(View.GONE);

        }
    }
}
