/*
 * Shows the subcategories of the category whose id and name are stored in default shared
 * preferences, along with a banner for that category and a city picker. onCreate binds the views
 * and then starts three background tasks: one fills the subcategory list, one loads all cities
 * into a filterable adapter, and one loads the category banner. The chosen city is kept only in
 * the city label. Tapping a subcategory copies that label, plus the subcategory's id and name,
 * into preferences and then opens the per-subcategory listing screen. Header icons switch between
 * the category-name header and a search box, and typing in it filters a city list that temporarily
 * replaces the subcategory list.
 */
package com.garlator.memberapp.activities.listing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.adapters.SubCategoryListAdapter;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Cities;
import com.garlator.memberapp.daos.pojo.Subcategory;
import com.garlator.memberapp.daos.request.BannerRequest;
import com.garlator.memberapp.daos.response.BannerResponse;
import com.garlator.memberapp.utilities.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SubCategoryListActivity extends  AppCompatActivity {
    ListView lvSubCategoriesList,lvAllCitiesList;
    DAO dao = new DAO();
    LinearLayout llEmptySubCategories;
    ProgressBar pb;
    SharedPreferences sp;
    List<Cities> citiesList;
    /**
     * Set when the subcategory task finishes, in the same order as the adapter's rows, so a row
     * position indexes it directly.
     */
    List<Subcategory> subcategoryList;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tvCategorynameinsubcategory;
    EditText etSearchCities;
    ImageView imgCancelicon,imgEditCityname,imgChangeCityname,imgBackgo,imgBackScreen,imgBannerCategoryinsubcat;
    RelativeLayout rlShowCategoryname,rlSearchlayout;
    SubCategoryListAdapter adapter;
    TextView tvsubcatSetCityNAme;
    /**
     * Stays null until the city task returns at least one city.
     */
    AllCitiesAdapter citiesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category_list);

        pb = (ProgressBar) findViewById(R.id.pbSubCategoriesList);
        lvSubCategoriesList = (ListView) findViewById(R.id.lvSubCategoriesList);
        llEmptySubCategories = (LinearLayout) findViewById(R.id.llEmptySubCategories);
        tvCategorynameinsubcategory = (TextView) findViewById(R.id.tvCategorynameinsubcategory);


        // The category name and city come from preferences written before this screen opened; a
        // missing key shows as an empty string.
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        tvCategorynameinsubcategory.setText(sp.getString("categoryname",""));


        etSearchCities = (EditText) findViewById(R.id.etSubcatSearchCities);
        lvAllCitiesList = (ListView) findViewById(R.id.lvSubAllCitiesList);
        imgChangeCityname = (ImageView) findViewById(R.id.imgChangeCityname);
        imgCancelicon = (ImageView) findViewById(R.id.imgCancelicon);
        rlSearchlayout = (RelativeLayout) findViewById(R.id.rlsubSearchlayout);
        rlShowCategoryname = (RelativeLayout) findViewById(R.id.rlShowCategoryname);
        imgEditCityname = (ImageView) findViewById(R.id.imgEditCityname);
        imgBackScreen = (ImageView) findViewById(R.id.imgBackScreen);

        tvsubcatSetCityNAme = (TextView) findViewById(R.id.tvsubcatSetCityNAme);
        tvsubcatSetCityNAme.setText(sp.getString("cityname",""));
        imgBannerCategoryinsubcat = (ImageView) findViewById(R.id.imgBannerCategoryinsubcat);

        // Enters editing mode by swapping the city label for the search field and the edit icon
        // for the cancel icon.
        imgEditCityname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvsubcatSetCityNAme.setVisibility(View.GONE);
                etSearchCities.setVisibility(View.VISIBLE);
                imgEditCityname.setVisibility(View.GONE);
                imgCancelicon.setVisibility(View.VISIBLE);


            }
        });

        // Goes to whichever screen the navigate_to preference names; any other value, including an
        // absent key, makes the tap do nothing.
        imgBackScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String navigation = sp.getString("navigate_to","");

                if (navigation.equals("welcome")){

                    Intent i = new Intent(SubCategoryListActivity.this,WelcomeScreenActivity.class);
                    startActivity(i);
                }

                if (navigation.equals("categorylist")){

                    Intent i = new Intent(SubCategoryListActivity.this,CategoriesListActivity.class);
                    startActivity(i);
                }

            }
        });

        // Replaces the category-name header with the search bar; the edit icon shown here then
        // reveals the text field.
        imgChangeCityname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imgChangeCityname.setVisibility(View.GONE);
                rlSearchlayout.setVisibility(View.VISIBLE);
                rlShowCategoryname.setVisibility(View.GONE);
                imgEditCityname.setVisibility(View.VISIBLE);


            }
        });

        // Restores the header, the city label and the change icon, and hides the search views; the
        // typed text is left in the field.
        imgCancelicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgChangeCityname.setVisibility(View.VISIBLE);
                rlShowCategoryname.setVisibility(View.VISIBLE);
                rlSearchlayout.setVisibility(View.GONE);
                etSearchCities.setVisibility(View.GONE);
                tvsubcatSetCityNAme.setVisibility(View.VISIBLE);
            }
        });


        etSearchCities.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text swaps the subcategory list for the city list, and clearing the
                // text swaps them back. The adapter keeps its last filtered contents until the
                // next non-empty text arrives.
                if (etSearchCities.getText().toString().length() > 0) {
                    lvAllCitiesList.setVisibility(View.VISIBLE);
                    lvSubCategoriesList.setVisibility(View.GONE);
                    String text = etSearchCities.getText().toString().toLowerCase(Locale.getDefault());
                    // Before the cities arrive, or when none came, there is nothing to filter.
                    if (citiesAdapter != null) {
                        citiesAdapter.filter(text);
                    }
                } else {
                    lvAllCitiesList.setVisibility(View.GONE);
                    lvSubCategoriesList.setVisibility(View.VISIBLE);

                }
            }
        });

        lvAllCitiesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lvSubCategoriesList.setVisibility(View.GONE);
                rlShowCategoryname.setVisibility(View.VISIBLE);
                tvsubcatSetCityNAme.setVisibility(View.VISIBLE);
                // The name is taken from the filtered list the tapped row belongs to.
                tvsubcatSetCityNAme.setText(((Cities) parent.getItemAtPosition(position)).getCityname());
                imgEditCityname.setVisibility(View.VISIBLE);
                rlSearchlayout.setVisibility(View.GONE);
                imgChangeCityname.setVisibility(View.VISIBLE);
                etSearchCities.setVisibility(View.GONE);
                // Clearing the text fires the watcher's empty branch, which hides the city list
                // and shows the subcategory list again, so the GONE set at the top of this handler
                // does not last.
                etSearchCities.setText("");
            }
        });

        lvSubCategoriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                // The city picked in the search is saved only here, read back from the label's
                // text.
                editor.putString("subcatcityname",tvsubcatSetCityNAme.getText().toString());
                editor.putString("subcategoryid", subcategoryList.get(position).getId());
                editor.putString("subcategoryname", subcategoryList.get(position).getSubcategoryname());

                // commit writes synchronously, so the screen started next can read these values.
                editor.commit();


                Intent i = new Intent(SubCategoryListActivity.this,SubCategorywiseListingActivity.class);
                startActivity(i);
            }
        });


        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // An absent key sends an empty id to the subcategory query.
        String categoryid = sp.getString("categoryid", "");

        // Each task updates its own views when it finishes; the city search and the subcategory
        // clicks depend on the results of their tasks.
        new GetsubcategoriesAsync().execute(categoryid);
        new AllCitiesAsync().execute();
        new CategorywisebannersAsync().execute();

    }



    /**
     * Always opens the welcome screen, whatever navigate_to says, and does not call super, so the
     * back key does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        {
            Intent i = new Intent(getApplicationContext(),WelcomeScreenActivity.class);
            startActivity(i);
        }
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
    }






    /**
     * Shows the spinner, fetches the subcategories for the id passed as the first parameter on a
     * background thread, then either fills the list or shows the empty view.
     */
    public class GetsubcategoriesAsync extends AsyncTask<String,Void,List<Subcategory>> {
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<Subcategory> doInBackground(String... params) {
            return dao.getsubcategorybycategory(params[0]);
        }

        @Override
        protected void onPostExecute(List<Subcategory> subcategories) {
            // An exception while binding shows a retry message, and the copy below is still made.
            try {
                if(subcategories.size() > 0){
                    llEmptySubCategories.setVisibility(View.GONE);
                    lvSubCategoriesList.setVisibility(View.VISIBLE);
                    adapter = new SubCategoryListAdapter(getApplicationContext(),subcategories);
                    lvSubCategoriesList.setAdapter(adapter);
                }else{
                    llEmptySubCategories.setVisibility(View.VISIBLE);
                    lvSubCategoriesList.setVisibility(View.GONE);
                }
            }catch (Exception e){
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            // Copied for the click handler, which looks up items by row position.
            subcategoryList = new ArrayList<Subcategory>();
            subcategoryList.addAll(subcategories);
            // The banner task shows and hides this same spinner, so whichever task finishes first
            // hides it.
            pb.setVisibility(View.GONE);
        }
    }



    /**
     * Loads every city. An adapter is created only when at least one city arrives; otherwise the
     * search field has nothing to filter.
     */
    public class AllCitiesAsync extends AsyncTask<String,Void,List<Cities>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Cities> doInBackground(String... params) {
            return dao.getallcities();
        }

        @Override
        protected void onPostExecute(List<Cities> cities) {
            try {
                if (cities.size() > 0) {
                    citiesAdapter = new AllCitiesAdapter(getApplicationContext(),cities);
                    lvAllCitiesList.setAdapter(citiesAdapter);
                }
            } catch (Exception e) {
            }
            citiesList = new ArrayList<Cities>();
            citiesList.addAll(cities);
        }
    }




    /**
     * Adapter that filters its rows in place: arrayList holds every city given at construction,
     * and citiesList holds the rows currently shown.
     */
    public class AllCitiesAdapter extends BaseAdapter {
        LayoutInflater inflater;
        List<Cities> citiesList;
        ArrayList<Cities> arrayList ;
        private Context context;
        public AllCitiesAdapter(Context context, List<Cities> cities) {
            this.context = context;
            // The caller's list is stored by reference, so filter clears and refills that same
            // list.
            this.citiesList = cities;
            arrayList = new ArrayList<Cities>();
            arrayList.addAll(citiesList);

            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Returns the count of filtered rows, so the ListView shows only the matches.
            return citiesList.size();
        }

        @Override
        public Object getItem(int position) {
            return citiesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handlers use the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call, and the name comes from the current filtered
            // list.
            View v = inflater.inflate(R.layout.allcities_adapter, parent, false);

            TextView tvCityNAme = (TextView) v.findViewById(R.id.tvCityNAmesearch);
            tvCityNAme.setText(String.valueOf(citiesList.get(position).getCityname()));

            return v;
        }

        // Matches the search text against the first three letters of each city name, or against
        // the start of the name when the text is longer.
        public void filter(String value) {
            String charText = value.toLowerCase(Locale.getDefault());
            citiesList.clear();
            // Empty text restores the full set of cities from arrayList.
            if (charText.length() == 0) {
                citiesList.addAll(arrayList);
            }
            else
            {
                for (Cities cities : arrayList)
                {
                    // For a city named Springfield, the text pr matches through the
                    // first-three-letters test ("spr" contains "pr") even though the name does not
                    // start with it, while the text spring fails that test but passes startsWith.
                    if (cities.getCityname().toLowerCase(Locale.getDefault()).substring(0,3).contains(charText) || cities.getCityname().toLowerCase(Locale.getDefault()).startsWith(charText))
                    {
                        citiesList.add(cities);
                    }
                }
            }
            // Makes the list re-read getCount and its rows after the in-place change.
            notifyDataSetChanged();
        }
    }



    /**
     * Reads the category id from preferences on the background thread and asks for that category's
     * banner.
     */
    public class CategorywisebannersAsync extends AsyncTask<String, Void, BannerResponse> {
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);

        }

        @Override
        protected BannerResponse doInBackground(String... params) {

            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String categoryid = sp.getString("categoryid","");

            BannerRequest bannerRequest = new BannerRequest();
            bannerRequest.setByCategory(true);
            bannerRequest.setCategoyId(categoryid);

            return dao.bannerbycategory(bannerRequest);
        }

        @Override
        protected void onPostExecute(final BannerResponse bannerResponse) {
            // If loading the image throws, for example on a null response, the bundled advertising
            // drawable is shown instead.
            try {
                ImageLoader.load(imgBannerCategoryinsubcat, bannerResponse.getBannerimageurl());
            } catch (Exception ex) {
                try {
                    imgBannerCategoryinsubcat.setImageResource(R.drawable.dmi_advertise_with_us);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
                    // Hides the spinner before returning, because the return also skips the click
                    // setup and the final hide below.
                    pb.setVisibility(View.GONE);
                    return;
                }
            }

            try {

                // A tap stores the banner's listing uid and a marker for where it came from, then
                // opens that listing. If the getter throws, for example on a null response, a
                // message is shown instead and no screen opens.
                imgBannerCategoryinsubcat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("listinguid",bannerResponse.getListinguid());
                            editor.putString("banners","categorybaners");
                            editor.commit();


                            Intent i = new Intent(SubCategoryListActivity.this,ViewListingActivity.class);
                            startActivity(i);
                        } catch (Exception ex) {
                            Toast.makeText(SubCategoryListActivity.this, "It is Company Default ad", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            // Reached both after a successful load and after the fallback drawable is set.
            pb.setVisibility(View.GONE);
        }
    }





}
