/*
 * Builds a welcome screen that fetches categories, cities and one banner through a shared DAO,
 * using AsyncTasks started in onCreate, and fills a category grid, a city autocomplete box and a
 * banner image. onStart reads the GPS position and reverse-geocodes it on a plain background
 * thread, then posts the found city name into the autocomplete box on the main thread. Taps on a
 * category, the banner or the login row write keys into the default SharedPreferences and then
 * start another activity, which reads those keys. The login row and MemberobjAsync compare the
 * stored member mobile with the member record the DAO returns for it. A mismatch clears every
 * preference and opens LoginActivity. The fields categoryList, citiesList and sp are shared
 * between the tasks and the listeners. The grid listener reads categoryList, which is only
 * assigned when GetcategoriesAsync finishes.
 */
package com.garlator.memberapp.activities.listing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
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
import com.garlator.memberapp.daos.pojo.Category;
import com.garlator.memberapp.daos.pojo.Cities;
import com.garlator.memberapp.daos.pojo.Memberships;
import com.garlator.memberapp.daos.request.BannerRequest;
import com.garlator.memberapp.daos.response.BannerResponse;
import com.garlator.memberapp.utilities.GPSTracker;
import com.garlator.memberapp.utilities.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WellcomeScreenActivity  extends AppCompatActivity {
    Button btnLogintoMember;
    RelativeLayout rlSearchlayout,rlLoginWelcome;

    GridView lvCategoriesList;
    GPSTracker gpsTracker;
    /**
     * One DAO serves every task, and each task calls exactly one DAO method inside doInBackground.
     */
    DAO dao = new DAO();
    /**
     * Assigned in GetcategoriesAsync.onPostExecute as a new list holding the fetched categories.
     * The grid click listener and CategoriesListAdapter.getView both index it by position.
     */
    List<Category> categoryList;
    /**
     * Reassigned from the default preferences at almost every use, by listeners and tasks alike,
     * so it holds no state of its own.
     */
    SharedPreferences sp;
    LinearLayout llEmptyCategories,llBanners;
    CategoriesListAdapter adapter;
    ProgressBar pb;
    List<Cities> citiesList;
    ImageView imgSearchCity,imgAllbanners,imgLogoWellcome;

    AutoCompleteTextView actSearchCity;
    CitiesAdapter citiesAdapter;
    /**
     * Filled first from the GPSTracker in onStart, then overwritten on the background thread with
     * the coordinates of the address the geocoder returns.
     */
    private double fromlatitude,fromlongitude;
    /**
     * Set by getPickAddress from the first geocoder result. Only cityname reaches the UI; the rest
     * are only logged.
     */
    String address, state, country, postalCode, knownName,cityname,area;
    private static String TAG = "MAP LOCATION";
    /**
     * The activity itself, kept as a field so the background Runnable in onStart can hand it to
     * the Geocoder.
     */
    final Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wellcome_screen);
        gpsTracker = new GPSTracker(WellcomeScreenActivity.this);
        pb = (ProgressBar) findViewById(R.id.pbCategoriesListwellcome);
        imgAllbanners = (ImageView) findViewById(R.id.imgAllbanners);
        actSearchCity= (AutoCompleteTextView) findViewById(R.id.actSearchCity);
        imgSearchCity = (ImageView) findViewById(R.id.imgSearchCity);
        btnLogintoMember = (Button) findViewById(R.id.btnLogintoMember);
        rlSearchlayout= (RelativeLayout) findViewById(R.id.rlSearchlayout);
        rlLoginWelcome= (RelativeLayout) findViewById(R.id.rlLoginWelcome);
        citiesList = new ArrayList<>();
        llBanners= (LinearLayout) findViewById(R.id.llBanners);
        setTitle("Home");

        rlLoginWelcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the member for the stored mobile, or for "" if none is stored.
                // MemberobjLoginAsync then chooses between the profile dashboard and the login
                // screen.
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                MemberobjLoginAsync  memberobjLoginAsync=new  MemberobjLoginAsync();
                memberobjLoginAsync.execute(sp.getString("membermobile",""));
            }
        });


        imgSearchCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear icon only empties the search text; the suggestion adapter stays
                // attached.
                actSearchCity.setText("");
            }
        });

      lvCategoriesList = (GridView) findViewById(R.id.lvCategoriesListwol);
      llEmptyCategories = (LinearLayout) findViewById(R.id.llEmptyCategorieswol);
     lvCategoriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the tapped category's id and name, plus the marker "loginwithout", for
                // SubCategoryListActivity. commit writes synchronously, so the values are in place
                // before that activity starts.
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
               SharedPreferences.Editor editor = sp.edit();
               editor.putString("categoryid", categoryList.get(i).getId());
               editor.putString("categoryname", categoryList.get(i).getCategoryname());
               editor.putString("categoryclick", "loginwithout");
               editor.commit();
               Intent intent = new Intent(WellcomeScreenActivity.this, SubCategoryListActivity.class);
               startActivity(intent);
            }
        });


        GetcategoriesAsync getcategoriesAsync = new WellcomeScreenActivity.GetcategoriesAsync();
        getcategoriesAsync.execute();
        AllCitiesAsync citiesAsync = new WellcomeScreenActivity.AllCitiesAsync();
        citiesAsync.execute();
        AllbannersAsync allbannersAsync=new WellcomeScreenActivity.AllbannersAsync();
        allbannersAsync.execute();
    }


    @Override
    protected void onStart() {
        super.onStart();

        if(gpsTracker!=null) {
            // These fields get the raw GPS fix first. The thread below reads the tracker again
            // rather than these fields.
            fromlatitude = gpsTracker.getLatitude();
            fromlongitude = gpsTracker.getLongitude();
            // The geocoder may wait on the network, so it is asked off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getPickAddress(context, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                }
            }).start();

        }else{
            gpsTracker.showSettingsAlert();
        }
    }
    /**
     * Reverse-geocodes one position into the address fields. If the result is null or empty, every
     * field keeps its earlier value and the search box is left as it was.
     */
    public void getPickAddress(Context context, double lati, double longi) {

        try{

            Geocoder geocoder;
            List<Address> addresses = null;
            geocoder = new Geocoder(context, Locale.getDefault());

            // A single result is requested; the lookup blocks the calling thread, here a
            // background thread from onStart, and an IOException leaves every address field unchanged.
            addresses = geocoder.getFromLocation(lati, longi, 1);
            if (addresses != null && addresses.size() > 0) {


                address = addresses.get(0).getAddressLine(0 );
               cityname = addresses.get(0).getLocality();
                state = addresses.get(0).getAdminArea();
                country = addresses.get(0).getCountryName();
                postalCode = addresses.get(0).getPostalCode();
                area = addresses.get(0).getSubLocality();
                knownName = addresses.get(0).getFeatureName(); // Only if available else return NULL

                // The position becomes that of the geocoded address, which can differ from the raw
                // GPS fix.
                fromlatitude=addresses.get(0).getLatitude();
                fromlongitude=addresses.get(0).getLongitude();
                // Setting text on the autocomplete field can start its filter once the cities
                // adapter is attached; views are only touched on the main thread.
                final String city = cityname;
                // The final local city captures the name found by this call, so the Runnable shows
                // that value even if a later call changes cityname before the Runnable runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        actSearchCity.setText(city);
                    }
                });

                // Only logging; knownName may be null here, and string concatenation prints it as
                // "null".
                Log.d(TAG, "getAddress:  address" + address);
                Log.d(TAG, "getAddress:  city" + cityname);
                Log.d(TAG, "getAddress:  state" + state);
                Log.d(TAG, "getAddress:  postalCode" + postalCode);
                Log.d(TAG, "getAddress:  knownName" + knownName);


            }


        }catch(IOException e){
            e.printStackTrace();
        }

    }

    /**
     * Draws one grid cell per category, showing the category's name and its icon from the list
     * passed in by GetcategoriesAsync.
     */
    public class CategoriesListAdapter extends BaseAdapter {

        private Context context;
        List<Category> categories;
        LayoutInflater inflter;

        public CategoriesListAdapter(Context applicationContext, List<Category> categories) {
            this.context = applicationContext;

            this.categories = categories;
            // The inflater comes from the enclosing activity's getSystemService, not from the
            // context passed in.
            inflter = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Category getItem(int i) {
            return categories.get( i );
        }

        @Override
        public long getItemId(int i) {
            // Every item reports id 0, so click handling relies only on the position.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call; the recycled view argument is ignored.
            View rowView =  inflter.inflate(R.layout.categories_adapter, viewGroup, false);
            ImageView imgCategoryIcon = (ImageView) rowView.findViewById(R.id.imgCategoryIconwol);
            TextView tvCategoryName = (TextView) rowView.findViewById(R.id.tvCategoryNamewol);
            // Each time a cell is drawn, its category id is written under listcategorywiseid. The
            // stored value is therefore the id of the cell drawn most recently, not of a tapped
            // one. The id is read from the categoryList field, which holds the same items as
            // categories.
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("listcategorywiseid", categoryList.get( i ).getId());
            editor.commit();
            tvCategoryName.setText( categories.get( i ).getCategoryname() );
            // If loading the category image throws, a fixed placeholder image is loaded into the
            // icon instead.
            try {
                ImageLoader.load(imgCategoryIcon,categories.get( i ).getCategoryimageurl());
            } catch (Exception ex) {
                ImageLoader.load(imgCategoryIcon,"https://images.example/static/images/not-found.png");
            }

            return rowView;
        }
    }

    @Override
    public void onBackPressed() {
        // Starts HomeScreenActivity instead of the default back behaviour. Nothing calls finish,
        // so this activity stays on the back stack underneath.
        Intent intent = new Intent(WellcomeScreenActivity.this,HomeScreenActivity.class);
        startActivity( intent );
    }

    public class GetcategoriesAsync  extends AsyncTask<String, Void,List<Category> >{
        @Override
        protected void onPreExecute() {

            // One spinner is shared by the tasks. Each onPreExecute shows it and each
            // onPostExecute hides it, so the first task to finish hides it while others may still
            // run.
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<Category> doInBackground(String... strings) {
            List<Category>  categoryList = dao.getallcategories();
            return categoryList;
        }

        @Override
        protected void onPostExecute(List<Category> categories) {
            try {
                // A non-empty list attaches a new adapter and shows the grid, and an empty list
                // shows the empty-state layout. Any exception thrown here, for example by a null
                // list, shows a retry toast instead.
                if (categories.size() > 0) {
                    llEmptyCategories.setVisibility(View.GONE);
                    lvCategoriesList.setVisibility(View.VISIBLE);
                   adapter = new WellcomeScreenActivity.CategoriesListAdapter(getApplicationContext(), categories);
                   lvCategoriesList.setAdapter(adapter);
                }
                else {
                    llEmptyCategories.setVisibility(View.VISIBLE);
                    lvCategoriesList.setVisibility(View.GONE);
                }
            }catch(Exception ex){
                Toast.makeText( getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT ).show();
            }
            // The copy is what the click listener and getView index, and it keeps the server's
            // order.
            categoryList= new ArrayList<>();
            categoryList.addAll(categories);
            pb.setVisibility(View.GONE);
        }
    }

    public class AllbannersAsync  extends AsyncTask<String, Void,BannerResponse   >{
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected BannerResponse doInBackground(String... strings) {
            BannerRequest bannerRequest = new BannerRequest();
            // The request carries only this flag; the DAO returns a single BannerResponse holding
            // one image URL and one listing uid.
            bannerRequest.setByAllAds(true);


            BannerResponse bannerResponse = dao.allbanner(bannerRequest);

            return bannerResponse;
        }

        @Override
        protected void onPostExecute(final BannerResponse bannerResponse  ) {

            try {

                // The banner image is made visible. If loading its URL throws, for example on a
                // null response, the banner container is hidden again.
                imgAllbanners.setVisibility(View.VISIBLE);

                try{
                    llBanners.setVisibility(View.VISIBLE);
                    ImageLoader.load(imgAllbanners,bannerResponse.getBannerimageurl());
                }catch(Exception ex){
                    llBanners.setVisibility(View.GONE);
                }

                // The listener captures this response. On a tap it stores the listing uid and the
                // marker "welcomebanner" for ViewListingActivity, and any exception is only
                // printed.
                imgAllbanners.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("listinguid", bannerResponse.getListinguid());
                            editor.putString("banners", "welcomebanner");
                            editor.commit();
                            Intent intent = new Intent(WellcomeScreenActivity.this, ViewListingActivity.class);
                            startActivity(intent);
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });
            }catch(Exception ex){
                Toast.makeText( getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT ).show();
            }
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the member for a phone number. If the stored mobile differs from the returned
     * record, it clears all preferences and opens LoginActivity. A matching mobile leaves the user
     * on this screen.
     */
    public class MemberobjAsync extends AsyncTask<String,Void,Memberships>{

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);

        }

        @Override
        protected Memberships doInBackground(String... strings) {

            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // The phone must be passed as the first and only execute argument.
            Memberships memberships = dao.getmemberbyphone(strings[0]);
            return memberships;

        }

        @Override
        protected void onPostExecute(Memberships memberships) {


            try {

                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                // Calling equals on the stored string means a null mobile in the record counts as
                // a mismatch. A null Memberships throws here and lands in the catch, which opens
                // LoginActivity without clearing preferences.
                if((!sp.getString("membermobile", "").equals(memberships.getMobile()))){
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.clear();
                    editor.commit();

                    Intent intent = new Intent(WellcomeScreenActivity.this, LoginActivity.class);
                    startActivity(intent);

                }


            }
            catch (Exception ex){


                Intent intent = new Intent(WellcomeScreenActivity.this, LoginActivity.class);
                startActivity(intent);
            }


            pb.setVisibility(View.GONE);

        }



    }


    /**
     * Started from the login row. It sends the user to the profile dashboard when the stored
     * mobile matches the server record, and to login otherwise.
     */
    public class MemberobjLoginAsync extends AsyncTask<String,Void,Memberships>{

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);

        }

        @Override
        protected Memberships doInBackground(String... strings) {

            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            Memberships memberships = dao.getmemberbyphone(strings[0]);
            return memberships;

        }

        @Override
        protected void onPostExecute(Memberships memberships) {


            try {

                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                // Example: nothing was stored, so "" is compared with the record's mobile. Any
                // non-empty mobile mismatches, preferences are cleared and LoginActivity opens. An
                // identical mobile opens ProfileDashboardActivity.
                if((sp.getString("membermobile", "").equals(memberships.getMobile()))){
                    Intent intent = new Intent(WellcomeScreenActivity.this, ProfileDashboardActivity.class);
                    startActivity(intent);

                }else{

                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sp.edit();
                    // clear removes every key in the default preferences, including the category
                    // and banner keys written by this screen.
                    editor.clear();
                    editor.commit();

                    Intent intent = new Intent(WellcomeScreenActivity.this, LoginActivity.class);
                    startActivity(intent);
                }


            }
            catch (Exception ex){


                // Reached when the lookup result cannot be read, for example when it is null.
                // LoginActivity opens and preferences are left as they were.
                Intent intent = new Intent(WellcomeScreenActivity.this, LoginActivity.class);
                startActivity(intent);
            }


            pb.setVisibility(View.GONE);

        }



    }
    /**
     * Loads the city list for the autocomplete box. Unlike the other tasks, it does not touch the
     * shared spinner.
     */
    public class AllCitiesAsync extends AsyncTask<String,  Void, List<Cities>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected List<Cities> doInBackground(String... values) {

            List<Cities> cities = dao.getallcities();
            return cities;
        }

        @Override
        protected void onPostExecute(List<Cities> result) {
            try {
                // A suggestion adapter is attached only for a non-empty list, and exceptions in
                // this step are swallowed silently.
                if (result.size() > 0) {
                    citiesAdapter = new CitiesAdapter( getApplicationContext(),result);
                    actSearchCity.setAdapter(citiesAdapter);
                }
            } catch (Exception ex) {
            }
            // The field is replaced with a new list holding the fetched cities.
            citiesList = new ArrayList<>();
            citiesList.addAll(result);

        }
    }

    // Adapter class extends with ArrayAdapter
    public class AllCitiesAdapter extends ArrayAdapter<Cities> {
        // Full city list used for autocomplete suggestions
        private List<Cities> cityList;
        /**
         * The caller's list is handed to the superclass as the shown data, and cityList keeps a
         * separate copy. publishResults clears and refills the shown data, so the copy is what
         * keeps the full set to filter from.
         */
        public AllCitiesAdapter(@NonNull Context context,@NonNull List<Cities> cityList) {
            super( context, 0, cityList);
            this.cityList= new ArrayList<>( cityList );
        }
        @NonNull
        @Override
        // Filter matching cities whose name contains the typed text
        public Filter getFilter() {
            // The same Filter instance is returned on every call.
            return cityFilter;
        }
        @NonNull
        @Override
        public View getView(int position,
                            @Nullable View convertView,
                            @NonNull ViewGroup parent) {
            // Recycled rows are reused, and a row is inflated only when none is supplied.
            if (convertView == null) {
                convertView = LayoutInflater.from( getContext()).inflate(R.layout.allcities_adapter,parent,false);
            }
            TextView tvCityName= (TextView) convertView.findViewById(R.id.tvCityNAmesearch);
            Cities cities =  getItem(position);
            if(cities!=null){
                tvCityName.setText(cities.getCityname());
            }
            return convertView;
        }
        private Filter cityFilter = new Filter() {
            //Automatic on background thread
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults  results = new FilterResults();
                List<Cities> suggestion  = new ArrayList<>();
                // An empty or null constraint restores every city as a suggestion.
                if(constraint==null || constraint.length()==0){
                    suggestion.addAll(cityList);
                }else{
                    // Matching is case-insensitive and substring-based. Example: typed " DEL"
                    // becomes "del", which matches "New Delhi" because the match can be anywhere
                    // in the name.
                    String filterPattern = constraint.toString().toLowerCase().trim();
                    for(Cities city: cityList ){
                        if(city.getCityname().toLowerCase().contains(filterPattern)){
                            suggestion.add(city);
                        }

                    }

                }
                results.values = suggestion;
                results.count = suggestion.size();
                return results;
            }
            // will run on ui(main) thread
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread and replaces the shown items with the filtered list
                // before redrawing.
                clear();
                addAll((List)results.values);
                notifyDataSetChanged();
            }
            //To show data in TextView
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // This is the text written into the box when a suggestion is picked, so a pick
                // shows the plain city name.
                return ((Cities) resultValue).getCityname();
            }
        };

    }

    /**
     * A list adapter over cities with its own filter method, which narrows the shown list by the
     * first letters of each name.
     */
    public class AllCitiesAdapter1 extends BaseAdapter{

        private Context context;
        List<Cities> citiesList;
        LayoutInflater inflter;
        ArrayList<Cities> arrayList;


        public AllCitiesAdapter1(Context applicationContext, List<Cities> citiesList) {
            this.context = applicationContext;
            // citiesList is the caller's own list, and filter clears and refills it in place.
            // arrayList is the snapshot used to restore or search the full set.
            this.citiesList = citiesList;
            arrayList = new ArrayList<>();
            arrayList.addAll( citiesList );
            inflter = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        }

        @Override
        public int getCount () {
            return citiesList.size();
        }

        @Override
        public Object getItem (int i){
            return citiesList.get( i );
        }

        @Override
        public long getItemId ( int i){
            return 0;
        }

        @Override
        public View getView ( int i, View view, ViewGroup viewGroup){
            View rowView = inflter.inflate( R.layout.allcities_adapter, viewGroup, false );
            TextView tvCityName = (TextView) rowView.findViewById(R.id.tvCityNAmesearch);
            tvCityName.setText(String.valueOf(citiesList.get( i ).getCityname()));
            return rowView;
        }

        public void  filter(String charText) {
            // The typed text is lowercased. Empty text restores every city; otherwise a city is
            // kept only when its first three lowercased characters contain the text. Example: "hi"
            // keeps "Chicago" ("chi"), while "delh" keeps nothing, because four characters cannot
            // fit inside three.
            charText = charText.toLowerCase( Locale.getDefault() );
            citiesList.clear();
            if(charText.length() == 0) {
                citiesList.addAll( arrayList );
            }
            else{
                for(Cities countryModel : arrayList ){
                    if(countryModel.getCityname().toLowerCase( Locale.getDefault() ).substring(0,3).contains( charText )) {
                        citiesList.add( countryModel );
                    }
                }
            }

            // Redraws the list from the refilled citiesList.
            notifyDataSetChanged();
        }
    }

}
