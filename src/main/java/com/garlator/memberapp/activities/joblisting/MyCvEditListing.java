/*
 * Lets a member view and edit one CV listing. onCreate binds the form and starts a task that
 * fetches the member's listing by the mobile number kept in default shared preferences; that task
 * fills the text fields and saves the listing id and status back to preferences. onStart starts
 * four tasks that load categories, job types, qualifications and cities. Each loader puts a
 * placeholder row at position 0 before the list backs a spinner, and that spinner's selection
 * listener copies the chosen row's id into a field. On a valid click, a stored listing id sends an
 * update and its absence posts a new listing. All tasks share the DAO, the sp field and the
 * spinner id fields, and execute() runs their background work one at a time on AsyncTask's serial
 * executor.
 */
package com.garlator.memberapp.activities.joblisting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Cities;
import com.garlator.memberapp.daos.pojo.JobCategory;
import com.garlator.memberapp.daos.pojo.JobTypes;
import com.garlator.memberapp.daos.pojo.Qualification;
import com.garlator.memberapp.daos.request.JobListingRequest;
import com.garlator.memberapp.daos.response.JobListingResponse;
import com.garlator.memberapp.daos.response.ServiceStatus;
import com.garlator.memberapp.utilities.ServiceUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member below is reached from the main thread, except the doInBackground methods of the
 * inner tasks, which also read the form views and spinner ids.
 */
public class MyCvEditListing extends AppCompatActivity {

    /**
     * Each loader task replaces these adapters with new ones on every onStart.
     */
    SpinnerlistCategoriesAdapter categoriesadapter;
    SpinnerlistQualificationAdapter qualificationadapter;
    EditText etEnterResume;
    EditText etEnterkeyskills;
    EditText etEnterDescription;
    EditText etEnterexperience;
    EditText etEnterexpectedpackage;
    EditText etEnterNoticeperiod;
    EditText ettypegender;
    EditText etEnterresumeurl;
    EditText etEnterAddress;
    EditText etEnterDesignation;
    ImageView imgemail;
    ImageView imgphone;
    ImageView imgBackgo;

    /**
     * Assigned only inside task background work and the category adapter, never in onCreate, yet
     * the click handler reads it directly to look up listingid.
     */
    SharedPreferences sp;
    ProgressBar pb;
    Button btncvUpdate;
    Spinner spSelectcategory;
    Spinner spSelectQualification;
    TextView etcategory;
    EditText etEntercity;
    TextView etEnterjobtype;
    EditText etEntermobile;
    /**
     * The selection listeners index these lists by spinner position, so in the non-empty case each
     * must be the same list object the matching adapter was built on.
     */
    List<JobCategory> jobCategoryList;
    List<Qualification> qualificationList;

    SpinnerlistCitiesAdapter citiesAdapter;
    List<Cities> citiesList;
    Spinner spSelectcity;

    SpinnerJobtypesAdapter jobtypesAdapter;
    List<JobTypes> jobtypesList;
    Spinner spSelectjobtype;

    /**
     * Each id/name pair holds the row last reported by its spinner; an id stays null until that
     * spinner has rows and reports a selection.
     */
    String spinnercategoryid;
    String spinnercategoryname;

    String spinnerjobtypeid;
    String spinnerjobtypename;

    String spinnerqualificationid;
    String spinnerqualificationname;

    String spinnercitiesid;
    String spinnercitiesname;

    /**
     * One DAO instance is shared by the fetch, the four loaders and the post and update tasks; its
     * calls are made only from doInBackground.
     */
    DAO dao = new DAO();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_cv_edit_listing);

        // Only the views looked up in this method are bound; every other view field of the class
        // keeps null.
        etEnterResume=(EditText)findViewById(R.id.etEnterResume);
        etEnterkeyskills=(EditText)findViewById(R.id.etEnterkeyskills);
        etEnterDescription=(EditText)findViewById(R.id.etEnterDescription);
        etEnterexperience=(EditText)findViewById(R.id.etEnterexperience);
        etEnterexpectedpackage=(EditText)findViewById(R.id.etEnterexpectedpackage);
        etEnterNoticeperiod=(EditText)findViewById(R.id.etEnterNoticeperiod);
        etEnterDesignation=(EditText)findViewById(R.id.etEnterDesignation);


        etEnterAddress=(EditText)findViewById(R.id.etEnterAddress);

        spSelectcategory=(Spinner)findViewById(R.id.spSelectcategory);
        spSelectjobtype=(Spinner) findViewById(R.id.spSelectjobtype);
        spSelectQualification=(Spinner)findViewById(R.id.spSelectQualification);

        spSelectcity=(Spinner)findViewById(R.id.spSelectcity);


        btncvUpdate=(Button)findViewById(R.id.btncvUpdate);

        imgBackgo=(ImageView)findViewById(R.id.imgBackgo);

        pb=(ProgressBar)findViewById(R.id.pb);
         // The lists start empty so they are never null, and each loader later assigns a fresh
         // list instead of filling these.
         jobCategoryList=new ArrayList<>();
        qualificationList=new ArrayList<>();
        citiesList=new ArrayList<>();
        jobtypesList=new ArrayList<>();
       // The label reads Add even when the fetch later finds a listing; the click handler chooses
       // between update and new post from preferences, not from this text.
       btncvUpdate.setText("Add");
        // Only a NullPointerException raised while starting the task is caught here; failures
        // inside the task are handled in its own methods.
        try {
            new EditMycvAsync().execute();
        }catch (NullPointerException e){
            Toast.makeText(getApplicationContext()," Please try again later You are Not able Access",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from JobCategoriesActivity, so all four lists
        // and adapters are rebuilt and each spinner goes back to its placeholder row at position
        // 0.
        try{
            new SpinnerjobCategorylistAsync().execute();
            new SpinnerJoptypesAsync().execute();
            new SpinnerQualificationAsync().execute();
            new SpinnerCitiesAsync().execute();
        }
       catch (Exception e){
          e.printStackTrace();
       }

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
      // Listeners are set again on each resume and replace the earlier ones; the back image opens
      // JobCategoriesActivity without finishing this activity.
      imgBackgo. setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              Intent la=new Intent(MyCvEditListing.this, JobCategoriesActivity.class);
              startActivity(la);

          }

      });
        btncvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // Every one of these eight text fields must be non-empty to submit, and
                    // experience and expected package must be numbers. The spinners are checked
                    // only for a new post: an update may keep the placeholder row at position 0.
                    if (!etEnterResume.getText().toString().equals("")&& !etEnterkeyskills.getText().toString().equals("")&& !etEnterDescription.getText().toString().equals("")
                            && !ServiceUtility.notANumber(etEnterexperience, false)
                            && !ServiceUtility.notANumber(etEnterexpectedpackage, false)&& !etEnterNoticeperiod.getText().toString().equals("")
                            && !etEnterAddress.getText().toString().equals("")&& !etEnterDesignation.getText().toString().equals("")) {
                        // If sp has not yet been assigned by EditMycvAsync's background work, the
                        // getString call throws and this catch only prints the error. A stored
                        // literal text null also counts as no listing.
                        try {
                        // An existing listing id means the CV is updated instead of posted anew
                        if (!sp.getString("listingid", "").equals("") && !sp.getString("listingid", "").equals("null") && sp.getString("listingid", "") != null) {
                            try {
                                new UpdateandSubmitResume().execute();

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if (spinnercategoryid == null || spinnerjobtypeid == null || spinnerqualificationid == null || spinnercitiesid == null) {
                            String message = "Please select category, job type, qualification and city";
                            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
                        }
                        else {
                            // JoblistingAsync reads the form and the spinner id fields when its
                            // background work runs, not at this moment.
                            new JoblistingAsync().execute();
                        }
                    }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                    }else {

                        // The checks below are independent, so several Snackbars can be shown in a
                        // row, each new one replacing the last. The one left on screen names the
                        // last failing field in this order.
                        if (etEnterResume.getText().toString().equals("")){
                            String message = "Please enter Resume details";
                            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
                        }if (etEnterkeyskills.getText().toString().equals("")){
                            String message = "Please enter skills";
                            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
                        }if (etEnterDescription.getText().toString().equals("")){
                            String message = "Please enter Description";
                            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
                        }if (ServiceUtility.notANumber(etEnterexperience, false)){
                            String message = "Please enter Experience";
                            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
                        }if (ServiceUtility.notANumber(etEnterexpectedpackage, false)){
                            String message = "Please enter expected salary";
                            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
                        }if (etEnterNoticeperiod.getText().toString().equals("")){
                            String message = "Please enter Notice period";
                            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
                        }if(etEnterAddress.getText().toString().equals("")){
                            String message = "Please enter Address";
                            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
                        }if(etEnterDesignation.getText().toString().equals("")){
                            String message = "Please enter Designation";
                            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
                        }


                    }

            }
        });

        // Spinner reports its first selection, position 0, once an adapter with rows is set, so
        // spinnercategoryid then takes the placeholder row's id, whatever a new JobCategory holds
        // by default.
        spSelectcategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // In the non-empty case the adapter and jobCategoryList are the same list, so
                // index i is the row the user sees.
                spinnercategoryid = jobCategoryList.get(i).getId();
                spinnercategoryname= jobCategoryList.get(i).getJobcategoryname();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spSelectjobtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Same mapping as the category spinner: jobtypesList backs the adapter, and
                // position 0 is the placeholder.
                spinnerjobtypeid = jobtypesList.get(i).getId();
                spinnerjobtypename= jobtypesList.get(i).getJobtypename();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spSelectQualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // qualificationList backs the adapter in the non-empty case, so position i maps
                // straight to the chosen qualification, with the placeholder at 0.
                spinnerqualificationid = qualificationList.get(i).getId();
                spinnerqualificationname= qualificationList.get(i).getQualificationname();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spSelectcity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // citiesList backs the city adapter in the non-empty case, and position 0 is the
                // Select City placeholder.
                spinnercitiesid = citiesList.get(i).getId();
                spinnercitiesname= citiesList.get(i).getCityname();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });




    }
    /**
     * Posts a new CV listing built from the form and the four spinner ids, and shows the progress
     * bar while the request runs.
     */
    private class JoblistingAsync extends AsyncTask<String, Void, ServiceStatus>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... strings) {
            // Assigns the shared sp field from the background thread; the request reads the
            // member's mobile from it just below.
            sp = PreferenceManager. getDefaultSharedPreferences(getApplicationContext());
            JobListingRequest jobListingRequest=new JobListingRequest();
    // The click handler starts this task only with numbers in the two numeric fields and a row
    // chosen in each spinner.
    try {
        // If any setter below throws, the catch prints the error and the request is still posted
        // with the fields set up to that point.
        jobListingRequest.setResumeHeadLine(etEnterResume.getText().toString());
        jobListingRequest.setJobCategoryId(spinnercategoryid);
        jobListingRequest.setQualificationId(spinnerqualificationid);
        jobListingRequest.setSkillSet(etEnterkeyskills.getText().toString());
        // String.valueOf returns a non-null String unchanged. A null id would become the text
        // null, but the click handler only starts this task with all four ids non-null.
        jobListingRequest.setCitiesId(String.valueOf(spinnercitiesid));
        jobListingRequest.setNoticePeriod(etEnterNoticeperiod.getText().toString());
        // The mobile comes from the membermobile preference, the same key EditMycvAsync uses to
        // fetch the listing.
        jobListingRequest.setMobile(sp.getString("membermobile",""));
        jobListingRequest.setJobTypeId(String.valueOf(spinnerjobtypeid));
        jobListingRequest.setAddress(etEnterAddress.getText().toString());
        jobListingRequest.setDescription(etEnterDescription.getText().toString());
        jobListingRequest.setDesignation(etEnterDesignation.getText().toString());
        // Double.valueOf needs numeric text, e.g. "25000" becomes 25000.0; the click handler
        // refuses text such as "25k".
        jobListingRequest.setExpectedPackage(Double.valueOf(etEnterexpectedpackage.getText().toString()));
        jobListingRequest.setExperience(Double.valueOf(etEnterexperience.getText().toString()));
    }catch (Exception e){
        e.printStackTrace();
    }

            // The returned status goes straight to onPostExecute on the main thread.
            return dao.postjoblisting(jobListingRequest);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            super.onPostExecute(serviceStatus);

            // Only "1" and "0" show a toast. Any other status, or none when the request failed,
            // just hides the progress bar.
            if("1".equals(serviceStatus.getStatus())){
                Toast.makeText(MyCvEditListing.this,"sucess",Toast.LENGTH_SHORT).show();
            }else
            if("0".equals(serviceStatus.getStatus())){
                Toast.makeText(MyCvEditListing.this,serviceStatus.getMessage(),Toast.LENGTH_SHORT).show();
            }

            // The progress bar is hidden after the status toast, or when no toast is shown.
            pb.setVisibility(View.GONE);
        }
    }



    /**
     * Loads all cities and puts a Select City placeholder in front of them before the list goes to
     * the city spinner.
     */
    private class SpinnerCitiesAsync extends AsyncTask<String, Void, List<Cities>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<Cities> doInBackground(String... strings) {
            return dao.getallcities();
        }

        @Override
        protected void onPostExecute(List<Cities> jobCategories) {
            super.onPostExecute(jobCategories);
            try{
                // If the list is null, size() throws and the catch prints it, which leaves the
                // spinner's current adapter and citiesList unchanged.
                if(jobCategories.size()>0){
                    // Example: three cities from the server give a four-row list with the
                    // placeholder first, so spinner position 2 selects the second city.
                    citiesList=new ArrayList<>();
                    Cities cities=new Cities();
                    cities.setCityname("Select City");
                    citiesList.add(cities);
                    citiesList.addAll(jobCategories);
                    citiesAdapter=new SpinnerlistCitiesAdapter(getApplicationContext(),citiesList);
                    spSelectcity.setAdapter(citiesAdapter);

                }else {
                    citiesList=new ArrayList<>();
                    Cities cities=new Cities();
                    cities.setCityname("Select City");
                    citiesList.add(cities);
                    citiesList.addAll(jobCategories);
                    citiesAdapter=new SpinnerlistCitiesAdapter(getApplicationContext(),jobCategories);
                    spSelectcity.setAdapter(citiesAdapter);

                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    /**
     * Loads qualifications the same way as the city loader, with a Select qualification
     * placeholder at position 0.
     */
    private class SpinnerQualificationAsync extends AsyncTask<String, Void, List<Qualification>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<Qualification> doInBackground(String... strings) {
            return dao.getallqualifications();
        }

        @Override
        protected void onPostExecute(List<Qualification> jobCategories) {
            super.onPostExecute(jobCategories);
            try{
                // A null list throws at size() and is caught here, so qualificationList and the
                // spinner keep their previous state.
                if(jobCategories.size()>0){
                    qualificationList=new ArrayList<>();
                    Qualification qualification=new Qualification();
                    qualification.setQualificationname("Select qualification");
                    qualificationList.add(qualification);
                    qualificationList.addAll(jobCategories);
                    qualificationadapter=new SpinnerlistQualificationAdapter(getApplicationContext(),qualificationList);
                    spSelectQualification.setAdapter(qualificationadapter);

                }else {
                    qualificationList=new ArrayList<>();
                    Qualification qualification=new Qualification();
                    qualification.setQualificationname("Select Qualification");
                    qualificationList.add(qualification);
                    qualificationList.addAll(jobCategories);
                    qualificationadapter=new SpinnerlistQualificationAdapter(getApplicationContext(),jobCategories);
                    spSelectQualification.setAdapter(qualificationadapter);

                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Loads job types behind a Select JobType placeholder at position 0 and hands them to the job
     * type spinner.
     */
    private class SpinnerJoptypesAsync extends AsyncTask<String, Void, List<JobTypes>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<JobTypes> doInBackground(String... strings) {
            return dao.getalljobtypes();
        }

        @Override
        protected void onPostExecute(List<JobTypes> jobCategories) {
            super.onPostExecute(jobCategories);
            try{
                // A null list throws at size() and is caught here, so jobtypesList and the spinner
                // keep their previous state.
                if(jobCategories.size()>0){
                    jobtypesList=new ArrayList<>();
                    JobTypes  jobTypes=new JobTypes();
                    jobTypes.setJobtypename("Select JobType");
                    jobtypesList.add(jobTypes);
                    jobtypesList.addAll(jobCategories);
                    jobtypesAdapter=new SpinnerJobtypesAdapter(getApplicationContext(), jobtypesList);
                    spSelectjobtype.setAdapter(jobtypesAdapter);

                }else {
                    jobtypesList=new ArrayList<>();
                    JobTypes jobTypes=new JobTypes();
                    jobTypes.setJobtypename("Select jobType");
                    jobtypesList.add(jobTypes);
                    jobtypesList.addAll(jobCategories);
                    jobtypesAdapter=new SpinnerJobtypesAdapter(getApplicationContext(),jobCategories);
                    spSelectjobtype.setAdapter(jobtypesAdapter);

                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Loads job categories behind a Select Jobcategory placeholder at position 0 and hands them to
     * the category spinner.
     */
    private class SpinnerjobCategorylistAsync extends AsyncTask<String, Void, List<JobCategory>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<JobCategory> doInBackground(String... strings) {
            return dao.getalljobcategories();
        }

        @Override
        protected void onPostExecute(List<JobCategory> jobCategories) {
            super.onPostExecute(jobCategories);
            try{
                // A null list throws at size() and is caught here, which leaves jobCategoryList
                // and the spinner's adapter as they were.
                if(jobCategories.size()>0){
                    jobCategoryList=new ArrayList<>();
                    JobCategory jobCategory=new JobCategory();
                    jobCategory.setJobcategoryname("Select Jobcategory");
                    jobCategoryList.add(jobCategory);
                    jobCategoryList.addAll(jobCategories);
                    categoriesadapter=new SpinnerlistCategoriesAdapter(getApplicationContext(),jobCategoryList);
                    spSelectcategory.setAdapter(categoriesadapter);

                }else {
                    jobCategoryList=new ArrayList<>();
                    JobCategory jobCategory=new JobCategory();
                    jobCategory.setJobcategoryname("Select jobcategory");
                    jobCategoryList.add(jobCategory);
                    jobCategoryList.addAll(jobCategories);
                    categoriesadapter=new SpinnerlistCategoriesAdapter(getApplicationContext(),jobCategories);
                    spSelectcategory.setAdapter(categoriesadapter);

                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }




    /**
     * Shows category names in the spinner. getItemId returns the position, not a category id, so
     * the selection listener reads ids from jobCategoryList instead.
     */
    private class SpinnerlistCategoriesAdapter extends BaseAdapter {
        Context context;
        List<JobCategory> jobCategoryList;
        LayoutInflater inflater;

        public SpinnerlistCategoriesAdapter(Context applicationContext, List<JobCategory> jobCategories) {
            this.context = applicationContext;
            this.jobCategoryList = jobCategories;
            // The inflater comes from the activity's getSystemService; the context argument is
            // only stored.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return jobCategoryList.size();
        }

        @Override
        public Object getItem(int i) {
            return jobCategoryList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view is ignored. BaseAdapter's
            // getDropDownView calls getView, so dropdown rows use this same layout.
            view = inflater.inflate(R.layout.spinnercategorieslist_adapter, viewGroup, false);
            TextView tvcategorylist = (TextView) view.findViewById(R.id.tvcategorylist);

            try {
                tvcategorylist.setText(jobCategoryList.get(i).getJobcategoryname());
                // Each row writes its name to nameofcategory as it is drawn, so the stored value
                // is whichever row was rendered last. commit() writes synchronously on the main
                // thread.
                sp = PreferenceManager. getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor e = sp.edit();
                e.putString("nameofcategory", jobCategoryList.get(i).getJobcategoryname());
                e.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }

    }

    /**
     * Same shape as the category adapter, over qualifications, without any preference write.
     */
    private class SpinnerlistQualificationAdapter extends BaseAdapter {
        Context context;
        List<Qualification> qualificationList;
        LayoutInflater inflater;

        public SpinnerlistQualificationAdapter(Context applicationContext, List<Qualification> qualifications) {
            this.context = applicationContext;
            this.qualificationList = qualifications;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return qualificationList.size();
        }

        @Override
        public Object getItem(int i) {
            return qualificationList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated each time, as in the category adapter.
            view = inflater.inflate(R.layout.spinnercategorieslist_adapter, viewGroup, false);
            TextView tvcategorylist = (TextView) view.findViewById(R.id.tvcategorylist);

            try {
                tvcategorylist.setText(qualificationList.get(i).getQualificationname());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }

    }

    /**
     * Same shape as the category adapter, over cities; item ids are positions.
     */
    private class SpinnerlistCitiesAdapter extends BaseAdapter {
        Context context;
        List<Cities> citiesList;
        LayoutInflater inflater;

        public SpinnerlistCitiesAdapter(Context applicationContext, List<Cities> cities) {
            this.context = applicationContext;
            this.citiesList= cities;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = inflater.inflate(R.layout.spinnercategorieslist_adapter, viewGroup, false);
            TextView tvcategorylist = (TextView) view.findViewById(R.id.tvcategorylist);

            try {
                tvcategorylist.setText(citiesList.get(i).getCityname());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }

    }

    /**
     * Same shape as the category adapter, over job types; item ids are positions.
     */
    private class SpinnerJobtypesAdapter extends BaseAdapter {
        Context context;
        List<JobTypes> jobTypesList;
        LayoutInflater inflater;

        public SpinnerJobtypesAdapter(Context applicationContext, List<JobTypes> jobTypes) {
            this.context = applicationContext;
            this.jobTypesList= jobTypes;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return jobTypesList.size();
        }

        @Override
        public Object getItem(int i) {
            return jobTypesList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = inflater.inflate(R.layout.spinnercategorieslist_adapter, viewGroup, false);
            TextView tvcategorylist = (TextView) view.findViewById(R.id.tvcategorylist);

            try {
                tvcategorylist.setText(jobTypesList.get(i).getJobtypename());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }

    }
  /**
   * Sends the form as an update to the listing whose id and status EditMycvAsync stored in
   * preferences.
   */
  private class UpdateandSubmitResume extends AsyncTask<String, Void, ServiceStatus>{

      @Override
      protected void onPreExecute() {
          super.onPreExecute();
          pb.setVisibility(View.VISIBLE);
      }

      @Override
      protected ServiceStatus doInBackground(String... strings) {
          // Nothing here catches a failed Double.valueOf; the click handler starts this task only
          // when the numeric fields hold valid numbers.
          sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

          JobListingRequest request=new JobListingRequest();
         request.setAddress(etEnterAddress.getText().toString());
          // The spinner ids are sent as they are; an id is null if that spinner never received
          // rows.
          request.setCitiesId(spinnercitiesid);
          request.setMobile(sp.getString("membermobile",""));
          // The resume URL is sent empty on every update.
          request.setResumeURL("");
          // listingid and joblistingstatusid were written by EditMycvAsync's onPostExecute, and
          // the click handler starts this task only when listingid is set and is neither empty nor
          // the text null.
          request.setJobListingId(sp.getString("listingid",""));
          request.setJobCategoryId(spinnercategoryid);
          request.setJobTypeId(spinnerjobtypeid);
          request.setQualificationId(spinnerqualificationid);
          request.setResumeHeadLine(etEnterResume.getText().toString());
          request.setDescription(etEnterDescription.getText().toString());
          request.setDesignation(etEnterDesignation.getText().toString());
          // Example: the text 3.5 gives 3.5, and a prefilled 25000.0 from the fetch parses back to
          // 25000.0.
          request.setExperience(Double.valueOf(etEnterexperience.getText().toString()));
          request.setExpectedPackage(Double.valueOf(etEnterexpectedpackage.getText().toString()));
          request.setNoticePeriod(etEnterNoticeperiod.getText().toString());
          request.setSkillSet(etEnterkeyskills.getText().toString());
          request.setStatusId(sp.getString("joblistingstatusid",""));
          // The returned status goes to onPostExecute, which shows the server message for any
          // status other than 1.
          return dao.updatepostjoblisting(request);
      }

      @Override
      protected void onPostExecute(ServiceStatus serviceStatus) {
          super.onPostExecute(serviceStatus);
          // Any status other than "1" shows the server message, including "0"; a failed request
          // has no status and no message to show.
          if("1".equals(serviceStatus.getStatus())){
              Toast.makeText(MyCvEditListing.this,"Profile Posted Sucessfully",Toast.LENGTH_SHORT).show();
          }else if (serviceStatus.getMessage() != null) {
              Toast.makeText(MyCvEditListing.this,serviceStatus.getMessage(),Toast.LENGTH_SHORT).show();
          }
          pb.setVisibility(View.GONE);
      }
  }


    /**
     * Fetches the member's existing listing by the stored mobile and fills the form from it. It
     * then saves the listing id, status and category id to preferences for the update path.
     */
    private class EditMycvAsync extends AsyncTask<String, Void, JobListingResponse> {

        @Override
        protected void onPreExecute() {
            // super is not called; AsyncTask's onPreExecute does nothing by default.
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected JobListingResponse doInBackground(String... strings) {
            sp = PreferenceManager. getDefaultSharedPreferences(getApplicationContext());
            // If the membermobile preference is missing, an empty string is sent as the mobile.
            return dao.getjoblistingbymember(sp.getString("membermobile",""));

        }

        @Override
        protected void onPostExecute(JobListingResponse response) {

            try{
            // response.equals runs before the null test, so a null response throws here and the
            // outer catch skips both the form fill and the preference writes.
            if(!response.equals("null")&&response!=null&&!response.equals(""))

                    {
                        try {
                            // String.valueOf turns a null getter result into the text null, which
                            // is not empty and so passes the click handler's empty checks. Each
                            // field has its own try so that one failure does not stop the rest.
                            etEnterResume.setText(String.valueOf(response.getResumeHeadLine()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                        try{
                            etEnterAddress.setText(String.valueOf(response.getAddress()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        try{
                            etEnterNoticeperiod.setText(String.valueOf(response.getNoticePeriod()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        try{
                            // A numeric value such as 25000.0 shows as 25000.0, which
                            // Double.valueOf reads back unchanged on submit.
                            etEnterexpectedpackage.setText(String.valueOf(response.getExpectedPackage()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        try{
                            etEnterexperience.setText(String.valueOf(response.getExperience()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        try{
                            etEnterDescription.setText(String.valueOf(response.getDescription()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        try {
                            etEnterkeyskills.setText(String.valueOf(response.getSkillSet()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // This line has no try of its own, so a NullPointerException here lands in
                        // the outer catch and the preferences below are not saved.
                        etEnterDesignation.setText(String.valueOf(response.getDesignation()));

                    }else                    {
                // When the checks above fail, dashes fill the form instead. A NullPointerException
                // partway through stops the remaining assignments and shows a toast.
                try {

                    etEnterResume.setText("-------");
                    etEntercity.setText("-------");
                    etEnterresumeurl.setText("-------");
                    etcategory.setText("-------");
                    etEnterkeyskills.setText("-------");
                    etEnterDescription.setText("-------");
                    etEnterexperience.setText("-------");
                    etEnterexpectedpackage.setText("-------");
                    etEnterNoticeperiod.setText("-------");
                    etEnterjobtype.setText("-------");
                    etEnterAddress.setText("-------");
                    etEnterDesignation.setText("-------");
                }catch (NullPointerException e){
                    Toast.makeText(MyCvEditListing.this,"Values are null",Toast.LENGTH_SHORT).show();
                }
                    }

            sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor e =sp.edit();
            // putString with a null value acts as remove, so a response without a listing id
            // leaves listingid absent and the click handler takes the new-post path.
            e.putString("listingid",response.getListingid());
            e.putString("joblistingstatusid",response.getStatusId());
            e.putString("joblistingstatusname",response.getStatusName());
            e.putString("joblistingcategoryid",response.getJobCategoryId());
            // commit() writes synchronously, so these values are stored before this method returns
            // and any later click reads them.
            e.commit();
            }catch (NullPointerException e){
                e.printStackTrace();
            }

            // This call is outside the try, so the progress bar is hidden even when the response
            // was null.
            pb.setVisibility(View.GONE);

        }
    }

}
