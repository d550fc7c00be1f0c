/*
 * Builds the welcome screen: three background tasks fetch categories, cities and a banner through
 * the DAO, and their results fill a category grid, a city autocomplete box and a sponsored banner.
 * When the activity starts, the GPS position is reverse-geocoded on a worker thread and the
 * locality is written into the city box. Navigation works through the default SharedPreferences. A
 * category tap or banner tap stores the chosen ids, plus the current city text, before opening the
 * next screen. The login area looks up the stored mobile number through the DAO and opens either
 * the profile dashboard or the login screen.
 */
package com.garlator.memberapp.activities.listing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.LoginActivity;
import com.garlator.memberapp.activities.profile.ProfileDashboardActivity;
import com.garlator.memberapp.adapters.CitiesAdapter;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Cities;
import com.garlator.memberapp.daos.pojo.Memberships;
import com.garlator.memberapp.daos.request.BannerRequest;
import com.garlator.memberapp.daos.response.BannerResponse;
import com.garlator.memberapp.daos.response.CategoryResponse;
import com.garlator.memberapp.utilities.GPSTracker;
import com.garlator.memberapp.utilities.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WelcomeScreenActivity extends AppCompatActivity {

    RelativeLayout rlSearchlayout, rlLoginWelcome, rlcustomer;
    GPSTracker gpsTracker;
    CategoriesListAdapter adapter;
    CitiesAdapter citiesAdapter;
    SharedPreferences sp;
    ProgressBar pb;
    GridView lvCategoriesList;
    DAO dao = new DAO();
    LinearLayout llEmptyCategories, llBanners;
    AutoCompleteTextView actSearchCity;
    Button btnLogintoMember;
    ImageView imgAllbanners, imglogin, imgSearchCity, imgLogoWelcome;
    TextView tvLogin, imgsponsered;

    /**
     * Captured so the geocoding thread started in onStart can build a Geocoder without referring
     * to the anonymous Runnable.
     */
    final Context context = this;

    /**
     * Replaced by a copy of the fetched list when AllCitiesAsync finishes.
     */
    List<Cities> citiesList;

    /**
     * Only assigned in GetcategoriesAsync.onPostExecute. The grid click handler indexes it by
     * position, so it must hold the same order as the adapter's list.
     */
    List<CategoryResponse> categoryList;

    /**
     * Written from the geocoding worker thread by getPickAddress. Apart from cityname, which goes
     * into the search box, these values are only logged.
     */
    String address, cityname, state, country, postalCode, knownName, area;
    private static String TAG = "MAP LOCATION";
    /**
     * First set from the tracker in onStart, then replaced by the geocoded address coordinates
     * when a result arrives.
     */
    private double fromlatitude,fromlongitude;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_welcome_screen);

        // Created once per activity instance and read again on every onStart.
        gpsTracker = new GPSTracker(WelcomeScreenActivity.this);

        pb = (ProgressBar) findViewById(R.id.pbCategoriesListwellcome);

        imgAllbanners = (ImageView) findViewById(R.id.imgAllbanners);
        imgsponsered = (TextView) findViewById(R.id.imgsponsered);

        imglogin = (ImageView) findViewById(R.id.imglogin);
        tvLogin = (TextView) findViewById(R.id.tvLogin);

        actSearchCity = (AutoCompleteTextView) findViewById(R.id.actSearchCity);

        imgSearchCity = (ImageView) findViewById(R.id.imgSearchCity);

        btnLogintoMember = (Button) findViewById(R.id.btnLogintoMember);

        rlSearchlayout = (RelativeLayout) findViewById(R.id.rlSearchlayout);
        rlLoginWelcome = (RelativeLayout) findViewById(R.id.rlLoginWelcome);

        rlcustomer = (RelativeLayout) findViewById(R.id.rlcustomer);

        citiesList = new ArrayList<>();

        llBanners = (LinearLayout) findViewById(R.id.llBanners);

        setTitle("Home");


        // The stored mobile is read at tap time, and is an empty string when none is saved.
        // MemberobjLoginAsync then decides whether this tap leads to the dashboard or to login.
        rlLoginWelcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                new MemberobjLoginAsync().execute(sp.getString("membermobile", ""));
            }
        });


       // Clearing the text resets the autocomplete box; it does not clear the cityname preference
       // saved by an earlier category tap.
       imgSearchCity.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               actSearchCity.setText("");
           }
       });

        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call. Because of this, no call permission is needed.
        rlcustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    String phone = "5550123456";
                    String phoneNumber = "tel:"+phone;
                    Intent callintent = new Intent(
                            Intent.ACTION_DIAL, Uri.parse(phoneNumber));
                    startActivity(callintent);

                }catch (Exception e){

                    // Reached when startActivity throws, for example when no app handles the dial
                    // intent.
                    Toast.makeText(getApplicationContext(), "Your call has failed...",
                            Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        });

        lvCategoriesList = (GridView) findViewById(R.id.lvCategoriesListwol);
        llEmptyCategories = (LinearLayout) findViewById(R.id.llEmptyCategorieswol);



        lvCategoriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saves the tapped category and its context for SubCategoryListActivity, which is
                // started right after.
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                SharedPreferences.Editor spe = sp.edit();
                // The position is used as an index into categoryList, which GetcategoriesAsync
                // filled with the same list the grid adapter shows.
                spe.putString("categoryid", categoryList.get(position).getCategoryId());
                spe.putString("categoryname", categoryList.get(position).getCategoryName());
                spe.putString("navigate_to", "welcome");
                // The city is whatever text is in the box at tap time. It can be the geocoded
                // locality, a picked city, typed text, or an empty string.
                spe.putString("cityname", actSearchCity.getText().toString());
                // commit writes synchronously, so the preferences are on disk before the next
                // activity reads them.
                spe.commit();
                startActivity(new Intent(WelcomeScreenActivity.this, SubCategoryListActivity.class));
            }
        });

        // execute() queues these tasks on AsyncTask's default serial executor. Their
        // doInBackground calls therefore run one after another, categories first, while each
        // onPostExecute runs on the main thread.
        new GetcategoriesAsync().execute();
        new AllCitiesAsync().execute();
        new AllbannersAsync().execute();
    }


    @Override
    protected void onStart() {

        super.onStart();

        if(gpsTracker!=null){

            // These tracker readings are overwritten by the geocoded coordinates if getPickAddress
            // finds an address.
            fromlatitude = gpsTracker.getLatitude();
            fromlongitude = gpsTracker.getLongitude();

            // The geocoder may wait on the network, so it is asked off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The tracker is read again on the worker thread, so the coordinates passed
                    // here may differ from the ones just stored.
                    getPickAddress(context, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                }
            }).start();


        }else {
            gpsTracker.showSettingsAlert();
        }


        // The login entry is refreshed on every onStart, so a login or logout done on another
        // screen shows up on return.
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Show the login or account entry depending on whether a member is stored

        try {

            // An empty string or the literal text "null" both count as no member stored, and the
            // screen shows Login; any other value shows My Account.
            if (sp.getString("membermobile", "").equals("") || sp.getString("membermobile", "").equals("null") || sp.getString("membermobile", "")==null) {

                Drawable drawable = getResources().getDrawable(R.drawable.login_drawable);

                imglogin.setImageDrawable(drawable);

                tvLogin.setText("Login");

            }else {

                Drawable drawable = getResources().getDrawable(R.drawable.user_icon_drawable);

                imglogin.setImageDrawable(drawable);

                tvLogin.setText("My Account");

            }

        } catch (Exception e) {

            e.printStackTrace();

        }



    }

    /**
     * Asks for at most one address. getFromLocation blocks the calling thread, which is a
     * background thread when called from onStart. On IOException or no result, every address field
     * and the search box keep their earlier values.
     */
    public void getPickAddress(Context context, double latitude, double longitude) {

        // With the default locale, place names come back in the device's language, so the city
        // text can differ from the server's city list.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses;

        try {
            // The limit of 1 asks the geocoder for a single candidate, and only index 0 is read
            // below.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (addresses != null && addresses.size() > 0) {
                address = addresses.get(0).getAddressLine(0);
                cityname = addresses.get(0).getLocality();
                state = addresses.get(0).getAdminArea();
                country = addresses.get(0).getCountryName();
                postalCode = addresses.get(0).getPostalCode();
                area = addresses.get(0).getSubLocality();
                knownName = addresses.get(0).getFeatureName();
                fromlatitude = addresses.get(0).getLatitude();
                fromlongitude = addresses.get(0).getLongitude();

                // This fills the city search box, on the main thread, with the detected locality,
                // which may be null when the geocoder has none.
                final String city = cityname;
                // The field may be changed by a later geocode before this Runnable runs, so the
                // value is copied into a final local first; views may only be touched on the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        actSearchCity.setText(city);
                    }
                });

                Log.d(TAG, "getAddress:  address" + address);
                Log.d(TAG, "getAddress:  city" + cityname);
                Log.d(TAG, "getAddress:  state" + state);
                Log.d(TAG, "getAddress:  postalCode" + postalCode);
                Log.d(TAG, "getAddress:  knownName" + knownName);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }



    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished. Each back press opens
        // HomeScreenActivity on top of it.
        Intent intent = new Intent(WelcomeScreenActivity.this, HomeScreenActivity.class);
        startActivity(intent);
    }

    /**
     * Feeds the category grid. Each cell shows the category name and an icon loaded through
     * ImageLoader.
     */
    public class CategoriesListAdapter extends BaseAdapter {
        private Context context;
        List<CategoryResponse> categories;
        LayoutInflater inflater;


        public CategoriesListAdapter(Context context, List<CategoryResponse> categories) {
            this.context = context;
            this.categories = categories;

            // The inflater comes from the enclosing activity's system service, not from the
            // context argument.
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CategoryResponse getItem(int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            view = inflater.inflate(R.layout.categories_adapter, parent, false);

            ImageView icon = (ImageView) view.findViewById(R.id.imgCategoryIconwol);
            TextView txt = (TextView) view.findViewById(R.id.tvCategoryNamewol);

            sp = PreferenceManager.getDefaultSharedPreferences(
                    getApplicationContext());
            SharedPreferences.Editor spe = sp.edit();

            // Every row that is drawn overwrites these two keys, so after the grid lays out or
            // scrolls they hold whichever category was drawn last.
            spe.putString("listcategorywiseid", categoryList.get(position).getCategoryId());
            spe.putString("joblistingcategoryname", categoryList.get(position).getCategoryName());

            spe.commit();

            txt.setText(categories.get(position).getCategoryName());

            try {
                // If ImageLoader throws for this URL, a fixed not-found image is loaded in its
                // place.
                ImageLoader.load(icon, categories.get(position).getCategoryImageUrl());
            } catch (Exception e) {
                ImageLoader.load(icon, "https://cdn.example/static/images/not-found.png");
            }

            return view;
        }
    }

    /**
     * Fetches all categories with icons and then shows either the grid or the empty-state layout.
     */
    public class GetcategoriesAsync extends AsyncTask<String, Void, List<CategoryResponse>> {

        @Override
        protected void onPreExecute() {


            // The progress bar is shared with the banner and login tasks, and each task hides it
            // in onPostExecute whatever the others are doing.
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<CategoryResponse> doInBackground(String... params) {

            List<CategoryResponse> categories;

            categories = dao.getallcategorieswithicon();


            return categories;
        }

        @Override
        protected void onPostExecute(List<CategoryResponse> categories) {

            try {
                // A null result throws here. The catch shows a retry toast, and neither layout's
                // visibility is changed.
                if (categories.size() > 0) {

                    llEmptyCategories.setVisibility(View.GONE);
                    lvCategoriesList.setVisibility(View.VISIBLE);

                    // The adapter keeps the fetched list object itself, while categoryList below
                    // gets a separate copy in the same order.
                    adapter = new CategoriesListAdapter(getApplicationContext(), categories);
                    lvCategoriesList.setAdapter(adapter);


                } else {


                    llEmptyCategories.setVisibility(View.VISIBLE);
                    lvCategoriesList.setVisibility(View.GONE);

                }
            } catch (Exception e) {

                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }

            // Rebuilt after the adapter is set. Grid taps only arrive after layout, by which point
            // this list is filled.
            categoryList = new ArrayList<>();

            categoryList.addAll(categories);

            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the stored mobile against the member record fetched for it, and logs the user out
     * when the two do not match.
     */
    public class MemberobjAsync extends AsyncTask<String, Void, Memberships> {

        @Override
        protected void onPreExecute() {


            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected Memberships doInBackground(String... params) {

            Memberships member = null;

            sp = PreferenceManager.getDefaultSharedPreferences(
                    getApplicationContext());

            String mobile = params[0];
            member = dao.getmemberbyphone(mobile);
            return member;
        }

        @Override
        protected void onPostExecute(final Memberships member) {

            try {

                sp = PreferenceManager.getDefaultSharedPreferences(
                        getApplicationContext());

                String userid = sp.getString("membermobile", "");

                // A null member throws here, and the catch below opens login without clearing
                // preferences.
                if (!userid.equals(member.getMobile())) {

                    sp = PreferenceManager.getDefaultSharedPreferences(
                            getApplicationContext());

                    SharedPreferences.Editor spe = sp.edit();

                    // clear() removes every key in the default preferences, including saved
                    // category and city choices, not only the member's number.
                    spe.clear();

                    spe.commit();

                    startActivity(new Intent(WelcomeScreenActivity.this, LoginActivity.class));

                }

            } catch (Exception e) {

                startActivity(new Intent(WelcomeScreenActivity.this, LoginActivity.class));
            }

            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a tap on the login area by choosing between the profile dashboard and the login
     * screen.
     */
    public class MemberobjLoginAsync extends AsyncTask<String, Void, Memberships> {

        @Override
        protected void onPreExecute() {


            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected Memberships doInBackground(String... params) {

            Memberships member = null;

            sp = PreferenceManager.getDefaultSharedPreferences(
                    getApplicationContext());

            String mobile = params[0];
            // When no member is saved, the empty string from the click handler is sent as the
            // phone number.
            member = dao.getmemberbyphone(mobile);
            return member;
        }

        @Override
        protected void onPostExecute(final Memberships member) {

            try {

                sp = PreferenceManager.getDefaultSharedPreferences(
                        getApplicationContext());

                String userid = sp.getString("membermobile", "");

                // The dashboard opens only when the stored mobile equals the fetched member's
                // mobile and both membership id and password are non-null. For example, a matching
                // mobile with a null password clears all preferences and goes to login. A null
                // member throws and goes to login without clearing.
                if (userid.equals(member.getMobile()) && member.getMembershipid()!=null && member.getPassword()!=null ) {

                    startActivity(new Intent(WelcomeScreenActivity.this, ProfileDashboardActivity.class));

                } else {

                    sp = PreferenceManager.getDefaultSharedPreferences(
                            getApplicationContext());

                    SharedPreferences.Editor spe = sp.edit();

                    spe.clear();

                    spe.commit();

                    startActivity(new Intent(WelcomeScreenActivity.this, LoginActivity.class));

                }

            } catch (Exception e) {

                startActivity(new Intent(WelcomeScreenActivity.this, LoginActivity.class));
            }

            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Loads one banner for the welcome screen and wires up its tap to open the linked listing.
     */
    public class AllbannersAsync extends AsyncTask<String, Void, BannerResponse> {

        @Override
        protected void onPreExecute() {


            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected BannerResponse doInBackground(String... params) {


            BannerRequest Req1 = new BannerRequest();
            Req1.setByAllAds(true);
            BannerResponse banners = dao.allbanner(Req1);

            return banners;
        }

        @Override
        protected void onPostExecute(final BannerResponse bannerResponse) {

            try {
                // An empty URL or the literal text "null" hides both the sponsored label and the
                // banner row. A null response or URL throws, is logged, and leaves the visibility
                // unchanged.
                if (bannerResponse.getBannerimageurl().equals("") || bannerResponse.getBannerimageurl().equals("null")) {

                    imgsponsered.setVisibility(View.GONE);
                    llBanners.setVisibility(View.GONE);


                } else {

                    imgsponsered.setVisibility(View.VISIBLE);
                    llBanners.setVisibility(View.VISIBLE);

                    ImageLoader.load(imgAllbanners, bannerResponse.getBannerimageurl());

                }
            } catch (Exception e) {

                e.printStackTrace();
            }

            try {
                // The listener is attached even when the banner is hidden. It captures this
                // response, so a tap always refers to the banner loaded here.
                imgAllbanners.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            sp = PreferenceManager.getDefaultSharedPreferences(
                                    getApplicationContext());
                            SharedPreferences.Editor spe = sp.edit();

                            // ViewListingActivity reads the listing id from preferences. The
                            // "banners" marker records that the listing was opened from the
                            // welcome banner.
                            spe.putString("listinguid", bannerResponse.getListinguid());
                            spe.putString("banners", "welcomebanner");
                            spe.commit();

                            startActivity(new Intent(WelcomeScreenActivity.this, ViewListingActivity.class));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }


            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the city list for the search box's autocomplete suggestions.
     */
    public class AllCitiesAsync extends AsyncTask<String, Void, List<Cities>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Cities> doInBackground(String... params) {


            List<Cities> cities = dao.getallcities();

            return cities;
        }

        @Override
        protected void onPostExecute(final List<Cities> list) {

            try {
                // An empty list leaves the box with no adapter, or with the previous one. A null
                // list throws and is swallowed here, but the addAll below still receives it.
                if (list.size() > 0) {

                    citiesAdapter = new CitiesAdapter(getApplicationContext(), list);
                    actSearchCity.setAdapter(citiesAdapter);

                }
            } catch (Exception e) {

            }

            citiesList = new ArrayList<>();

            citiesList.addAll(list);


        }
    }

    /**
     * A city list adapter with its own prefix filter. Its citiesList field shadows the activity
     * field of the same name.
     */
    public class AllCitiesAdapter1 extends BaseAdapter {
        private Context context;
        List<Cities> citiesList;
        ArrayList<Cities> arrayList;
        LayoutInflater inflater;

        public AllCitiesAdapter1(Context context, List<Cities> citylist) {
            this.context = context;
            // This is the caller's list object, not a copy, so filter() changes the list that was
            // passed in.
            this.citiesList = citylist;

            // A full copy of the starting cities, which filter() uses as the source every time it
            // rebuilds citiesList.
            this.arrayList = new ArrayList<>();
            arrayList.addAll(citylist);

            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return citiesList.size();
        }

        @Override
        public Object getItem(int i) {
            return citiesList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            view = inflater.inflate(R.layout.allcities_adapter, parent, false);

            TextView name = view.findViewById(R.id.tvCityNAmesearch);


            name.setText(citiesList.get(position).getCityname() + "");

            return view;
        }

        // Filter Class
        public void filter(String charText) {
            // Matching ignores case and only looks at the first three characters of each city
            // name. For example, "ab" matches "Abcdef" because its prefix "abc" contains it, but
            // "cd" does not match, and an empty query restores every city.
            charText = charText.toLowerCase(Locale.getDefault());
            citiesList.clear();
            if (charText.length() == 0) {
                citiesList.addAll(arrayList);
            } else {
                for (Cities wp : arrayList) {
                    if (wp.getCityname().toLowerCase(Locale.getDefault()).substring(0,3)
                            .contains(charText)) {
                        citiesList.add(wp);
                    }


                }
            }
            // Tells the view bound to this adapter to redraw from the filtered citiesList.
            notifyDataSetChanged();
        }


    }


}
