/*
 * Lets a member fill in a form for a new business listing and send it to the server through the
 * DAO. onCreate binds the views, starts background loads of categories and states, and wires
 * listeners that chain lookups: choosing a state loads its cities, clicking a city loads its
 * areas, and choosing a category loads its sub-categories. Each choice writes its id straight into
 * one shared UpdateListingRequest. The text fields, the location and the stored member mobile are
 * copied into that request only when Save is pressed. Each lookup runs in an AsyncTask that calls
 * the DAO off the main thread, then rebuilds its list and adapter on the main thread, usually with
 * a placeholder row first.
 */
package com.garlator.memberapp.activities.profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.adapters.AreasAdapter;
import com.garlator.memberapp.adapters.AreasListAdapter;
import com.garlator.memberapp.adapters.CategoryListAdapter;
import com.garlator.memberapp.adapters.CitiesAdapter;
import com.garlator.memberapp.adapters.StateListAdapter;
import com.garlator.memberapp.adapters.SubCategoryListAdapter;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Areas;
import com.garlator.memberapp.daos.pojo.Category;
import com.garlator.memberapp.daos.pojo.Cities;
import com.garlator.memberapp.daos.pojo.States;
import com.garlator.memberapp.daos.pojo.Subcategory;
import com.garlator.memberapp.daos.request.UpdateListingRequest;
import com.garlator.memberapp.daos.response.ServiceStatus;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.util.ArrayList;
import java.util.List;

public class AddListingActivity extends AppCompatActivity {

    private ProgressBar pbAddListing;
    private ImageView imgBackgo, imgLocate;
    private Spinner spStates, spCategories, spSubCategories;
    private DAO dao;
    /**
     * The list fields are replaced, not cleared, each time a lookup returns, and the adapter
     * attached at that moment is built over the new list. In the usual branch a spinner position
     * therefore equals the list index, with index 0 the placeholder row.
     */
    private List<States> statesList;
    private List<Category> categoryList;
    private List<Areas> areasList;
    private List<Subcategory> subCategoryList;
    private List<Cities> citiesList;
    private CitiesAdapter citiesListAdapter;
    private AreasListAdapter areasListAdapter;
    private AreasAdapter areasAdapter;
    private EditText etAdTitle,etAddress,etPincode,etMobile,etEmail,etWebsite,etAdDescription,etProducts,etBusinessTimings,etLocation;
    private Button btnSaveAdListing;
    private SharedPreferences sp;
    /**
     * One request object lives for the whole screen. Selection listeners fill in location and
     * category ids as the user goes, and the Save click adds the text fields before sending this
     * same object.
     */
    private UpdateListingRequest updateListingRequest;
    private CategoryListAdapter categoryListAdapter;
    private SubCategoryListAdapter subCategoryListAdapter;
    AutoCompleteTextView autoCities, autoArea;

    private String selectedStateId, selectedCityId, selectedAreaId, selectedCategoryId, selectedSubCategoryId;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to spot the
     * place picker's reply.
     */
    private static final int PLACE_PICKER_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_listing);
        imgBackgo = (ImageView)findViewById(R.id.imgBackgo);
        imgLocate = (ImageView)findViewById(R.id.imgLocate);
        pbAddListing = (ProgressBar)findViewById(R.id.pbAddListing);
        // The bar starts hidden. Each AsyncTask shows it in onPreExecute and hides it again when
        // its result arrives.
        pbAddListing.setVisibility(View.GONE);
        dao = new DAO();
        updateListingRequest = new UpdateListingRequest();
        btnSaveAdListing = (Button)findViewById(R.id.btnSaveAdListing);
        // Default shared preferences, read only at save time for the "membermobile" entry.
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        spStates = (Spinner)findViewById(R.id.spStates);
        autoCities = (AutoCompleteTextView)findViewById(R.id.autoCities);
        autoArea = (AutoCompleteTextView)findViewById(R.id.autoArea);
        spCategories = (Spinner)findViewById(R.id.spCategory);
        spSubCategories = (Spinner)findViewById(R.id.spSubcategory);
        etAdTitle = (EditText)findViewById(R.id.etAdtitle);
        etAddress = (EditText)findViewById(R.id.etAddress);
        etPincode = (EditText)findViewById(R.id.etPinCode);
        etMobile = (EditText)findViewById(R.id.etMobile);
        etEmail = (EditText)findViewById(R.id.etEmail);
        etWebsite = (EditText)findViewById(R.id.etWebsiteUrl);
        etAdDescription = (EditText)findViewById(R.id.etAdDescription);
        etProducts = (EditText)findViewById(R.id.etProductsServices);
        etBusinessTimings = (EditText)findViewById(R.id.etBusinessTimings);
        etLocation = (EditText)findViewById(R.id.etLocation);
        statesList = new ArrayList<>();
        citiesList = new ArrayList<>();
        areasList = new ArrayList<>();
        categoryList = new ArrayList<>();
        subCategoryList = new ArrayList<>();

        // Both loads start at once, and their results can arrive in either order. Each fills only
        // its own spinner, so the order does not matter.
        new CategoryAsync().execute();
        new StatesListAsync().execute();

        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the listings screen with a plain Intent rather than finishing this
                // activity.
                startActivity(new Intent(AddListingActivity.this,MyAdsActivity.class));
            }
        });

        imgLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The picker's result arrives in onActivityResult under PLACE_PICKER_REQUEST.
                    // If Play services are missing or need repair, the click does nothing.
                    PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                    startActivityForResult(builder.build(AddListingActivity.this), PLACE_PICKER_REQUEST);
                } catch (GooglePlayServicesRepairableException e) {
                } catch (GooglePlayServicesNotAvailableException e) {
                }
            }
        });

        spStates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes statesList because the spinner's adapter was built over that
                // same list. Before the states arrive there is no adapter, so this callback cannot
                // fire.
                selectedStateId = statesList.get(i).getId();
                updateListingRequest.setStateid(selectedStateId);
                // The city suggestions are rebuilt for every state chosen. A city picked earlier
                // keeps its id in the request until another city is clicked.
                new CitieslistAsync().execute(selectedStateId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        autoCities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The city is read from the filtered suggestions clicked, not by position from
                // citiesList.
                selectedCityId = ((Cities) parent.getItemAtPosition(position)).getId();
                updateListingRequest.setCityid(selectedCityId);
                // Clicking a city replaces the area suggestions with that city's areas, so areas
                // can only be offered after a city is chosen.
                new AreaslistAsync().execute(selectedCityId);
            }
        });

        autoArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The area is read from the filtered suggestions clicked, as for cities. When no
                // areas came back, the list is empty, so no row can be clicked.
                selectedAreaId = ((Areas) parent.getItemAtPosition(position)).getId();
                updateListingRequest.setAreaid(selectedAreaId);
            }
        });

        spCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // As with states, the position indexes categoryList, and index 0 is the "Select
                // Category" or "No Categories" row.
                selectedCategoryId = categoryList.get(position).getId();
                updateListingRequest.setCategoryid(selectedCategoryId);
                // Each category chosen fetches its own sub-category list and replaces the
                // sub-category spinner's adapter.
                new SubCategoryAsync().execute(selectedCategoryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spSubCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select Sub Category" or "No Sub Category" row added by
                // SubCategoryAsync.
                selectedSubCategoryId = subCategoryList.get(position).getId();
                updateListingRequest.setSubcategoryid(selectedSubCategoryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnSaveAdListing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text fields are read only at this point, so edits made after a save need
                // another press to reach the request. Empty fields are sent as empty strings.
                updateListingRequest.setTitleofthecompany(etAdTitle.getText().toString());
                updateListingRequest.setAddress(etAddress.getText().toString());
                updateListingRequest.setPincode(etPincode.getText().toString());
                updateListingRequest.setMobile(etMobile.getText().toString());
                updateListingRequest.setEmail(etEmail.getText().toString());
                updateListingRequest.setWebsiteUrl(etWebsite.getText().toString());
                updateListingRequest.setDescritpion(etAdDescription.getText().toString());
                updateListingRequest.setProductsAndServices(etProducts.getText().toString());
                updateListingRequest.setBusinessTimings(etBusinessTimings.getText().toString());
                // Location text holds "latitude,longitude"
                if(!etLocation.getText().toString().isEmpty()) {
                    // Everything before the last comma is the latitude and everything after it is
                    // the longitude; a text without a comma is refused and nothing is saved.
                    if (!etLocation.getText().toString().contains(",")) {
                        Toast.makeText(getApplicationContext(), "Please enter location as latitude,longitude", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Example: "12.97,77.59" has its last comma at index 5, so the latitude is
                    // substring(0, 5), which is "12.97". Input with extra commas, such as "a,b,c",
                    // gives the latitude "a,b". No spaces are trimmed.
                    updateListingRequest.setLatitude(etLocation.getText().toString().substring(0, etLocation.getText().toString().lastIndexOf(",")));
                    // For "12.97,77.59" this takes indexes 6 to 11, giving "77.59". With a space
                    // after the comma the longitude keeps it, as in " 77.59". When the location
                    // field is empty, neither setter runs and the request keeps whatever latitude
                    // and longitude it already holds.
                    updateListingRequest.setLongitude(etLocation.getText().toString().substring(etLocation.getText().toString().lastIndexOf(",") + 1, etLocation.getText().toString().length()));
                }
                // The member is identified by the mobile number saved in preferences under
                // "membermobile". If that entry is absent, an empty string is sent.
                updateListingRequest.setMemberMobile(sp.getString("membermobile",""));
                // The same request instance is handed to the task. A second press starts another
                // save with the same object.
                new SaveAdListingAsync().execute(updateListingRequest);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are ignored. A cancelled picker returns a result code
        // other than RESULT_OK, so the location field is left as it was.
        if (requestCode == PLACE_PICKER_REQUEST) {
            if (resultCode == RESULT_OK) {
                Place place = PlacePicker.getPlace(data, this);
                String toastMsg = String.format("Place: %s", place.getName());
                // LatLng.toString gives text like "lat/lng: (12.97,77.59)". Taking what lies
                // between the parentheses gives "12.97,77.59", which is the "latitude,longitude"
                // form the Save handler splits on its last comma.
                etLocation.setText(place.getLatLng().toString().substring(place.getLatLng().toString().indexOf("(")+1,place.getLatLng().toString().indexOf(")")));
                Toast.makeText(this, toastMsg, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends the filled request through dao.updatememberlisting. On status "1" it moves to
     * MyAdsActivity, and otherwise it toasts the server's message.
     */
    private class SaveAdListingAsync extends AsyncTask<UpdateListingRequest,Void,ServiceStatus> {

        @Override
        protected ServiceStatus doInBackground(UpdateListingRequest... params) {
            return dao.updatememberlisting(params[0]);
        }

        @Override
        protected void onPreExecute() {
            pbAddListing.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            // A failed request has no status and takes the "problem" branch.
            if("1".equals(serviceStatus.getStatus())){
                // Success opens the listings screen first, and the toast then shows over it.
                startActivity(new Intent(AddListingActivity.this,MyAdsActivity.class));
                Toast.makeText(getApplicationContext(),"Advertisement Save Successfully.",Toast.LENGTH_SHORT).show();
            }
            else {
                // The server's message is appended directly after the sentence, with no space in
                // between.
                Toast.makeText(getApplicationContext(),"There is some problem. Please try again later."+serviceStatus.getMessage(),Toast.LENGTH_SHORT).show();
            }
            // This runs after either branch, so the bar is hidden whether or not the save worked.
            pbAddListing.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the sub-categories for one category id and replaces the sub-category spinner's list
     * and adapter.
     */
    private class SubCategoryAsync extends AsyncTask<String,Void,List<Subcategory>>{

        @Override
        protected List<Subcategory> doInBackground(String... params) {

            return dao.getsubcategorybycategory(params[0]);
        }

        @Override
        protected void onPreExecute() {
            pbAddListing.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(List<Subcategory> subcategories) {
            try{
                if(subcategories.size()>0){

                    // A fresh list is built, with the placeholder at index 0, so the positions
                    // read by the sub-category listener line up with this adapter.
                    subCategoryList = new ArrayList<>();

                    Subcategory subCategory = new Subcategory();
                    subCategory.setSubcategoryname("Select Sub Category");
                    subCategoryList.add(subCategory);

                    subCategoryList.addAll(subcategories);
                    subCategoryListAdapter = new SubCategoryListAdapter(getApplicationContext(),subCategoryList);
                    spSubCategories.setAdapter(subCategoryListAdapter);
                }
                else {
                    // An empty result still gets a one-row list. The spinner then shows "No Sub
                    // Category" instead of being left with the previous category's entries.
                    subCategoryList = new ArrayList<>();

                    Subcategory subCategory = new Subcategory();
                    subCategory.setSubcategoryname("No Sub Category");
                    subCategoryList.add(subCategory);

                    subCategoryListAdapter = new SubCategoryListAdapter(getApplicationContext(),subCategoryList);
                    spSubCategories.setAdapter(subCategoryListAdapter);
                }
            // This sits inside the try, so if the result cannot be read, the toast is shown and
            // the bar stays as it was.
            pbAddListing.setVisibility(View.INVISIBLE);
            }catch (Exception e){
                Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads every category once at start-up and fills the category spinner, with a placeholder row
     * first.
     */
    private class CategoryAsync extends AsyncTask<Void,Void,List<Category>>{

        @Override
        protected List<Category> doInBackground(Void... params) {

            return dao.getallcategories();
        }

        @Override
        protected void onPreExecute() {
            pbAddListing.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(List<Category> categories) {
            try {
                if(categories.size()>0){

                    categoryList = new ArrayList<>();

                    Category category =new Category();
                    category.setCategoryname("Select Category");
                    categoryList.add(category);

                    categoryList.addAll(categories);
                    categoryListAdapter = new CategoryListAdapter(getApplicationContext(),categoryList);
                    spCategories.setAdapter(categoryListAdapter);
                }
                else {
                    // When the server returns no categories, the spinner holds the single row "No
                    // Categories". Adding the empty result after it changes nothing.
                    categoryList = new ArrayList<>();

                    Category category =new Category();
                    category.setCategoryname("No Categories");
                    categoryList.add(category);

                    categoryList.addAll(categories);
                    categoryListAdapter = new CategoryListAdapter(getApplicationContext(),categoryList);
                    spCategories.setAdapter(categoryListAdapter);
                }
            pbAddListing.setVisibility(View.INVISIBLE);
            }catch (Exception e){
                Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the areas of one city id and installs them as the suggestions of the area text box.
     * The finally block hides the bar even when reading the result throws.
     */
    private class AreaslistAsync extends AsyncTask<String,Void,List<Areas>>{

        @Override
        protected void onPreExecute() {
            pbAddListing.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<Areas> doInBackground(String... params) {

            return dao.getareasbycityid(params[0]);
        }

        @Override
        protected void onPostExecute(List<Areas> areas) {
            try{
                // A non-empty result gets "Select Area" prepended. The area click listener reads
                // the clicked item from the adapter, so a click on that row takes whatever id the
                // placeholder holds.
                if(areas.size()>0){
                    autoArea.setHint("Enter AreaName");
                    areasList = new ArrayList<>();
                    Areas area = new Areas();
                    area.setAreaname("Select Area");
                    areasList.add(area);
                    areasList.addAll(areas);
                    areasAdapter = new AreasAdapter(getApplicationContext(),areasList);
                    // Suggestions appear only after two characters are typed, and they are
                    // filtered by the AreasAdapter.
                    autoArea.setThreshold(2);
                    autoArea.setAdapter(areasAdapter);
                }
                else {
                    areasList = new ArrayList<>();
                    Areas areas1 = new Areas();
                    areas1.setAreaname("No Areas");
                    areasList.addAll(areas);
                    areasAdapter = new AreasAdapter(getApplicationContext(),areasList);
                    autoArea.setThreshold(2);
                    autoArea.setAdapter(areasAdapter);
                }
            }catch (Exception e){
                Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
            }
            finally {
            pbAddListing.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Asks the DAO for the cities of a state through dao.getstatebyid with the state id, then
     * installs the result as the city suggestions.
     */
    private class CitieslistAsync extends AsyncTask<String,Void,List<Cities>>{

        @Override
        protected void onPreExecute() {
            pbAddListing.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<Cities> doInBackground(String... params) {

            return dao.getstatebyid(params[0]);
        }

        @Override
        protected void onPostExecute(List<Cities> cities) {
            try{
                // With cities present, the hint invites typing, and "Select City" heads the list.
                // With none, both the hint and the only row read "No Cities".
                if(cities.size()>0){
                    autoCities.setHint("Enter CityName");
                    citiesList = new ArrayList<>();
                    Cities city = new Cities();
                    city.setCityname("Select City");
                    citiesList.add(city);
                    citiesList.addAll(cities);
                    citiesListAdapter = new CitiesAdapter(getApplicationContext(),citiesList);
                    // The same two-character threshold as areas applies before any city
                    // suggestions are shown.
                    autoCities.setThreshold(2);
                    autoCities.setAdapter(citiesListAdapter);
                }
                else {
                    autoCities.setHint("No Cities");
                    citiesList = new ArrayList<>();
                    Cities city = new Cities();
                    city.setCityname("No Cities");
                    citiesList.add(city);
                    citiesListAdapter = new CitiesAdapter(getApplicationContext(),citiesList);
                    autoCities.setThreshold(2);
                    autoCities.setAdapter(citiesListAdapter);
                }
            }catch (Exception e){
                Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
            }
            finally {
            pbAddListing.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Runs once from onCreate with no arguments, so params is unused. It fills the state spinner,
     * and the spinner's listener then drives the city lookup.
     */
    private class StatesListAsync extends AsyncTask<String,Void,List<States>>{

        @Override
        protected void onPreExecute() {
            pbAddListing.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<States> doInBackground(String... params) {

            return dao.getallstates();
        }

        @Override
        protected void onPostExecute(List<States> states) {
            try {
                if (states.size() > 0) {
                    // The placeholder is added first, and the adapter is built over this new list,
                    // which keeps the spinner positions equal to statesList indexes for the
                    // listener.
                    statesList = new ArrayList<>();
                    States pleaseSelect = new States();
                    pleaseSelect.setStatename("Select State");
                    statesList.add(pleaseSelect);
                    statesList.addAll(states);
                    StateListAdapter stateListAdapter = new StateListAdapter(getApplicationContext(), statesList);
                    spStates.setAdapter(stateListAdapter);
                } else {
                    statesList = new ArrayList<>();
                    States pleaseSelect = new States();
                    pleaseSelect.setStatename("Select State");
                    statesList.add(pleaseSelect);
                    statesList.addAll(states);
                    StateListAdapter stateListAdapter = new StateListAdapter(getApplicationContext(), states);
                    spStates.setAdapter(stateListAdapter);
                }
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),
                        " Please try again later",Toast.LENGTH_SHORT).show();
            }
            finally {
                // In the finally block, so the bar is hidden whether the result was used or the
                // error toast was shown.
                pbAddListing.setVisibility(View.INVISIBLE);
            }
        }
    }
}
