/*
 * Lets a member post a job: a form screen fills four spinners from lookup lists loaded in the
 * background, checks the typed fields when the post button is pressed, and then sends a posting
 * request. onCreate starts one AsyncTask per lookup list. Each task's onPostExecute binds an
 * adapter to its spinner and copies the list into an activity field, which that spinner's
 * selection listener indexes to record the chosen id, name and object. The post button's handler
 * either shows a marker image beside each invalid field or starts JobPostAsync. JobPostAsync reads
 * the form text, the stored selections and the member's mobile number from the default
 * SharedPreferences, and hands the request to DAO. Both the back key and the back image open
 * JobCategoryposting.
 */
package com.garlator.memberapp.activities.joblisting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.JobCategoryposting;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Cities;
import com.garlator.memberapp.daos.pojo.JobCategory;
import com.garlator.memberapp.daos.pojo.JobTypes;
import com.garlator.memberapp.daos.pojo.Qualification;
import com.garlator.memberapp.daos.request.JobPostingRequest;
import com.garlator.memberapp.daos.response.ServiceStatus;
import com.garlator.memberapp.utilities.ServiceUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the form views, the current spinner selections and the loaded lookup lists. The selection
 * fields start null and are assigned only in the spinner listeners, so each one stays null until
 * its spinner reports a selection.
 */
public class AddPostingListActivity extends AppCompatActivity {
  //region Properties
  EditText etJobtittle,etSkill,etExperiance,  etExptsalrypack,  etNoticeperiod,  etAddress,  etDescription,etNoofPositions;
    Spinner spJobTypescategory,spjobtype,spqualification;
   Button btnPostCVforMember;
    SharedPreferences sp;
    DAO dao = new DAO();
    ProgressBar pb;
     /**
      * The ids go into the request in JobPostAsync. The names and objects are stored alongside
      * them by the same listeners.
      */
     String jobcategoryTypes,jobcategorytypeid,jobtypeid,qualificationid,citiesid,jobtypename,qualificationname,citiesname,jobcategorytypename;
     JobCategory jobCategory;
     JobTypes jobTypes;
     Qualification qualification;
     Cities cities;
     /**
      * Copies of the lookup lists, assigned when each task finishes. A listener's position matches
      * an index here because the adapter shows the same elements in the same order.
      */
     List<JobCategory> jobCategoryList;
     List<JobTypes> jobTypesList;
    List<Qualification> qualificationList;
     List<Cities> citiesList;
    CityAdapter cityAdapter;
    QualificationAdapter qualificationAdapter;
    JobcategoryTypesAdapter jobcategoryTypesAdapter;
    JobTypesAdapter jobTypesAdapter;
    /**
     * Marker images, one per checked field. The post click handler shows them and each field's
     * TextWatcher hides them. imgBackgo is the back control wired in onResume.
     */
    ImageView imgResume,imgBackgo,imgSkill,imgExperiance,imgNofopositions,imgSalarypack;
    ImageView imgNotice,imgDes,imgAddress,imgReqjobcategory;
    /**
     * One-element id array sent as the request's qualification ids. It stays null until the
     * qualification spinner reports a selection.
     */
    String[] list;
    Spinner spSelectCity;
   TextView tvEmptyJobcategory,tvEmptyJobtypes,tvEmptyQualifications,tvEmptyCities;
  //endregion Properties
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_posting_list);
    // One progress bar is shared by every task in this activity, and it starts hidden.
    pb=(ProgressBar)findViewById(R.id.pbAddPostingforMember);
    pb.setVisibility(View.GONE);
    // JobPostAsync fetches these preferences again before reading the member's mobile number.
    sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    btnPostCVforMember = (Button) findViewById(R.id.btnPostCVforMemberPosting);
    etJobtittle = (EditText) findViewById(R.id.etJobtittlePosting);
    etSkill = (EditText) findViewById(R.id.etSkillsetPosting);
    etExperiance = (EditText) findViewById(R.id.etExperiencePosting);
    etExptsalrypack = (EditText) findViewById(R.id.etExpectedSalaryPackagePosting);
    etNoticeperiod = (EditText) findViewById(R.id.etNoticePeriodPosting);
    etAddress = (EditText) findViewById(R.id.etAddressPosting);
    etDescription = (EditText) findViewById(R.id.etDescriptionPosting);
    etNoofPositions = (EditText) findViewById(R.id.etNoofpositionsPosting);
    tvEmptyJobcategory=(TextView)findViewById(R.id.tvEmptyJobcategory);
    tvEmptyJobtypes=(TextView)findViewById(R.id.tvEmptyJobtypesPosting);
    tvEmptyQualifications=(TextView)findViewById(R.id.tvEmptyQualificationsPosting);
    tvEmptyCities=(TextView)findViewById(R.id.tvEmptyCitiesPosting);
    imgBackgo=(ImageView)findViewById(R.id.imgBackgo);
    imgResume=(ImageView)findViewById(R.id.imgReqresumePosting);
    imgSkill=(ImageView)findViewById(R.id.imgReqskillsPosting);
    imgNofopositions=(ImageView)findViewById(R.id.imgNoofpositionPosting);
    imgExperiance=(ImageView)findViewById(R.id.imgReqExperiencePosting);
    imgSalarypack=(ImageView)findViewById(R.id.imgSalarypackPosting);
    imgNotice=(ImageView)findViewById(R.id.imgNoticePeriodPosting);
    imgDes=(ImageView)findViewById(R.id.imgDescriptionPosting);
    imgAddress=(ImageView)findViewById(R.id.imgAddressPosting);
    imgReqjobcategory=(ImageView)findViewById(R.id.imgReqjobcategory);
    spjobtype=(Spinner)findViewById(R.id.spJobTypesPosting);
    spqualification=(Spinner)findViewById(R.id.spQualificationsPosting);
    spSelectCity=(Spinner)findViewById(R.id.spCitylistPosting);
    spJobTypescategory=(Spinner)findViewById(R.id.spJobTypescategory);
    // The four lookups are independent of each other. Each task fills exactly one spinner and one
    // list field in its own onPostExecute.
    JobTypesAsync jobTypesasync=new JobTypesAsync();
    jobTypesasync.execute();
    QualificationAsync qualificationAsync=new QualificationAsync();
    qualificationAsync.execute();
    CitiesAsync citiesAsync=new CitiesAsync();
    citiesAsync.execute();
    jobCategorytypeAsync jobcategorytypeAsync=new jobCategorytypeAsync();
    jobcategorytypeAsync.execute();
    spJobTypescategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes jobCategoryList, so with categories [A, B, C] and the second row
        // chosen, i is 1 and B's id and name are stored.
        jobcategorytypeid = jobCategoryList.get(i).getId();
        jobcategorytypename = jobCategoryList.get(i).getJobcategoryname();
        jobCategory = jobCategoryList.get(i);
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
    spjobtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The same pattern as the category spinner, indexing jobTypesList.
        jobtypeid=jobTypesList.get(i).getId();
        jobtypename=jobTypesList.get(i).getJobtypename();
        jobTypes=jobTypesList.get(i);
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
    spqualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Indexes qualificationList, the copy made by QualificationAsync, rather than the
        // adapter's own list.
        qualificationid=qualificationList.get(i).getId();
        qualificationname=qualificationList.get(i).getQualificationname();
        qualification=qualificationList.get(i);
        // The request carries the selected qualification's id.
        list=new String[]{qualificationid};
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
    spSelectCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The city id stored here is later sent through String.valueOf as the request's city id.
        citiesid=citiesList.get(i).getId();
        citiesname=citiesList.get(i).getCityname();
        cities=citiesList.get(i);
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
    // Each TextWatcher hides its field's marker once the field has any text. Deleting the text
    // again does not bring the marker back; only the next failed post shows it.
    etJobtittle.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Reads the EditText itself rather than the Editable argument; both hold the same text at
        // this point.
        if(etJobtittle.getText().toString().length()>0){
          imgResume.setVisibility(View.GONE);
        }
      }
    });
    etSkill.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        if(etSkill.getText().toString().length()>0){
          imgSkill.setVisibility(View.GONE);
        }
      }
    });
    etNoofPositions.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        if(etNoofPositions.getText().toString().length()>0){
          imgNofopositions.setVisibility(View.GONE);
        }
      }
    });
    etExperiance.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        if(etExperiance.getText().toString().length()>0){
          imgExperiance.setVisibility(View.GONE);
        }
      }
    });
    etExptsalrypack.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        if(etExptsalrypack.getText().toString().length()>0){
          imgSalarypack.setVisibility(View.GONE);
        }
      }
    });
    etNoticeperiod.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        if(etNoticeperiod.getText().toString().length()>0){
          imgNotice.setVisibility(View.GONE);
        }
      }
    });
    etAddress.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        if(etAddress.getText().toString().length()>0){
          imgAddress.setVisibility(View.GONE);
        }
      }
    });
    etDescription.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        if(etDescription.getText().toString().length()>0){
          imgDes.setVisibility(View.GONE);
        }
      }
    });
    btnPostCVforMember.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A field counts as missing only when it is exactly empty, and a number field also when
        // its text is not a number. Whitespace-only text passes, and the spinner choices are
        // never checked.
        if(etJobtittle.getText().toString().equals("")||etSkill.getText().toString().equals("")||
            ServiceUtility.notANumber(etNoofPositions,true)||ServiceUtility.notANumber(etExperiance,false)||
            ServiceUtility.notANumber(etExptsalrypack,false)||etNoticeperiod.getText().toString().equals("")||
            etAddress.getText().toString().equals("")||etDescription.getText().toString().equals("")){
          // Every missing field gets its marker, not only the first one. The markers are hidden
          // again by the TextWatchers once text is entered.
          if(etJobtittle.getText().toString().equals("")){
            imgResume.setVisibility(View.VISIBLE);
          }
          if(etSkill.getText().toString().equals("")) {
            imgSkill.setVisibility(View.VISIBLE);
          }
          // The same calls and flags as in the outer test, so a field gets a marker exactly when
          // it is one of the conditions that failed. For example, empty skill text with "abc" in
          // positions marks those two fields only.
          if(ServiceUtility.notANumber(etNoofPositions,true)){
            imgNofopositions.setVisibility(View.VISIBLE);
          }
          if(ServiceUtility.notANumber(etExperiance,false)){
            imgExperiance.setVisibility(View.VISIBLE);
          }
          if(ServiceUtility.notANumber(etExptsalrypack,false)){
            imgSalarypack.setVisibility(View.VISIBLE);
          }
          if(etNoticeperiod.getText().toString().equals("")){
            imgNotice.setVisibility(View.VISIBLE);
          }
          if(etAddress.getText().toString().equals("")){
            imgAddress.setVisibility(View.VISIBLE);
          }
          if(etDescription.getText().toString().equals("")){
            imgDes.setVisibility(View.VISIBLE);
          }
        }else {
          // A fresh task is created on each valid click, because an AsyncTask instance can be
          // executed only once.
          JobPostAsync jobPostAsync = new JobPostAsync();
          jobPostAsync.execute();
        }
      }
    });

  }
  @Override
  public void onBackPressed() {
    // The default back handling closes this screen, and then JobCategoryposting is started as a
    // new activity.
    super.onBackPressed();
    Intent intent = new Intent(this, JobCategoryposting.class);
    startActivity(intent);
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
    // Reassigned on every resume, replacing the previous listener. Unlike the back key, this path
    // starts JobCategoryposting without closing this screen, so it remains underneath.
    imgBackgo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent n=new Intent(AddPostingListActivity.this,JobCategoryposting.class);
        startActivity(n);
      }
    });
  }
  //region AsyncTask
  public class JobPostAsync extends AsyncTask<String,Void,ServiceStatus>{
    /**
     * Shows the shared bar; onPostExecute hides it whatever the outcome.
     */
    @Override
    protected void onPreExecute() {
      pb.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the request from the current form text and the selection fields at the moment the
     * task runs. The mobile number comes from the "membermobile" preference and defaults to empty
     * text.
     */
    @Override
    protected ServiceStatus doInBackground(String... strings) {
      sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
      JobPostingRequest jobPostingRequest=new JobPostingRequest();
      try {
        jobPostingRequest.setJobTitle(etJobtittle.getText().toString());
        jobPostingRequest.setJobCategoryId(jobcategorytypeid);
        jobPostingRequest.setQualificationsIds(list);
        jobPostingRequest.setSkillSet(etSkill.getText().toString());
        jobPostingRequest.setCitiesId(String.valueOf(citiesid));
        jobPostingRequest.setNoticePeriod(etNoticeperiod.getText().toString());
        jobPostingRequest.setMobile(sp.getString("membermobile",""));
        jobPostingRequest.setJobTypeId(String.valueOf(jobtypeid));
        jobPostingRequest.setAddress(etAddress.getText().toString());
        jobPostingRequest.setDescription(etDescription.getText().toString());
        // The click handler starts this task only when these three fields hold numbers, so the
        // valueOf calls below read them.
        jobPostingRequest.setNoofpositions(Integer.valueOf(etNoofPositions.getText().toString()));
        jobPostingRequest.setSalaryPackage(Double.valueOf(etExptsalrypack.getText().toString()));
        jobPostingRequest.setExperience(Double.valueOf(etExperiance.getText().toString()));
      } catch (Exception e) {
        e.printStackTrace();
      }
      return dao.postjob(jobPostingRequest);
    }

    /**
     * A status of "1" counts as success; any other status shows the message returned with it. If
     * reading the status throws, for example when the result or its status is null, a generic
     * retry toast is shown instead. After success the form keeps its text and the screen stays
     * open.
     */
    @Override
    protected void onPostExecute(ServiceStatus serviceStatus) {
      try {
        if (serviceStatus.getStatus().equals("1")) {
          Toast.makeText(getApplicationContext(),"Successfully Added",Toast.LENGTH_SHORT).show();
        }
        else {
          Toast.makeText(getApplicationContext(),serviceStatus.getMessage(),Toast.LENGTH_SHORT).show();
        }
      } catch (Exception e) {
        Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
      }
      // Reached on every path, because both toast branches are wrapped by the try.
      pb.setVisibility(View.GONE);
    }
  }
  /**
   * Loads all cities and binds them to the city spinner.
   */
  public class CitiesAsync extends AsyncTask<String,Void,List<Cities>>{
    @Override
    protected void onPreExecute() {
      // All tasks show and hide the same bar without counting, so the bar goes away when the first
      // task finishes, even if others are still loading.
      pb.setVisibility(View.VISIBLE);
    }

    @Override
    protected List<Cities> doInBackground(String... strings) {
      return dao.getallcities();
    }

    @Override
    protected void onPostExecute(List<Cities> citiesList) {
      // With three cities, the spinner gets a three-row adapter and citiesList gets three entries.
      // With none, the spinner is hidden and tvEmptyCities is shown; the field becomes an empty
      // list and citiesid stays null.
      if (citiesList.size()>0){
        cityAdapter=new CityAdapter(getApplicationContext(),citiesList);
        spSelectCity.setAdapter(cityAdapter);
      }else {
        spSelectCity.setVisibility(View.GONE);
        tvEmptyCities.setVisibility(View.VISIBLE);
      }
      pb.setVisibility(View.GONE);
      // A new list holding the same elements, so the field and the adapter hold separate list
      // objects in the same order.
      AddPostingListActivity.this.citiesList=new ArrayList<Cities>();
      AddPostingListActivity.this.citiesList.addAll(citiesList);
    }
  }
  /**
   * Loads all qualifications for the qualification spinner, with the same empty-list handling as
   * CitiesAsync.
   */
  public class QualificationAsync extends AsyncTask<String,Void,List<Qualification>>{
    @Override
    protected void onPreExecute() {
      pb.setVisibility(View.VISIBLE);
    }

    @Override
    protected List<Qualification> doInBackground(String... strings) {
      return dao.getallqualifications();
    }

    @Override
    protected void onPostExecute(List<Qualification> qulificationList) {
      // When the list is empty, the spinner is hidden and tvEmptyQualifications is shown in its
      // place.
      if (qulificationList.size()>0){
       qualificationAdapter=new QualificationAdapter(getApplicationContext(),qulificationList);
        spqualification.setAdapter(qualificationAdapter);
      }else {
        spqualification.setVisibility(View.GONE);
        tvEmptyQualifications.setVisibility(View.VISIBLE);
      }
      pb.setVisibility(View.GONE);
      // The copy is what the qualification listener indexes.
      AddPostingListActivity.this.qualificationList=new ArrayList<Qualification>();
      AddPostingListActivity.this.qualificationList.addAll(qulificationList);
    }
  }
  /**
   * Loads all job types for the job type spinner; an empty result hides the spinner and shows
   * tvEmptyJobtypes.
   */
  public class JobTypesAsync extends AsyncTask<String,Void,List<JobTypes>>{
    @Override
    protected void onPreExecute() {
      pb.setVisibility(View.VISIBLE);
    }

    @Override
    protected List<JobTypes> doInBackground(String... strings) {
      return dao.getalljobtypes();
    }

    @Override
    protected void onPostExecute(List<JobTypes> jobTypesList) {
      if (jobTypesList.size()>0){
        jobTypesAdapter=new JobTypesAdapter(getApplicationContext(),jobTypesList);
        spjobtype.setAdapter(jobTypesAdapter);
      }else {
        spjobtype.setVisibility(View.GONE);
        tvEmptyJobtypes.setVisibility(View.VISIBLE);
      }
      pb.setVisibility(View.GONE);
      AddPostingListActivity.this.jobTypesList=new ArrayList<JobTypes>();
      AddPostingListActivity.this.jobTypesList.addAll(jobTypesList);
    }
  }
  /**
   * Loads all job categories for the category spinner; an empty result hides the spinner and shows
   * tvEmptyJobcategory.
   */
  public class jobCategorytypeAsync extends AsyncTask<String,Void,List<JobCategory>>{
    @Override
    protected void onPreExecute() {
     pb.setVisibility(View.VISIBLE);
    }

    @Override
    protected List<JobCategory> doInBackground(String... strings) {
      return dao.getalljobcategories();
    }

    @Override
    protected void onPostExecute(List<JobCategory> jobCategoryListpass) {
      if(jobCategoryListpass.size()>0){
        jobcategoryTypesAdapter=new JobcategoryTypesAdapter(getApplicationContext(),jobCategoryListpass);
        spJobTypescategory.setAdapter(jobcategoryTypesAdapter);
      }else{
        spJobTypescategory.setVisibility(View.GONE);
        tvEmptyJobcategory.setVisibility(View.VISIBLE);
      }
      pb.setVisibility(View.GONE);
      // The category listener reads this copy, which is assigned after the adapter has been set in
      // the same call.
      AddPostingListActivity.this.jobCategoryList=new ArrayList<JobCategory>();
      AddPostingListActivity.this.jobCategoryList.addAll(jobCategoryListpass);
    }
  }
  //endregion AsyncTask
  //region Adapters
  public class JobcategoryTypesAdapter extends BaseAdapter{
    private Context context;
    List <JobCategory> jobcategory;
    LayoutInflater inflater;
    public JobcategoryTypesAdapter (Context context,List<JobCategory> jobcategory){
      this.context= context;
      this.jobcategory=jobcategory;
      // The inflater comes from the activity, not from the passed context (the tasks pass the
      // application context), so rows inflate with the activity's theme.
      inflater=(LayoutInflater)(AddPostingListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public int getCount() {
      return jobcategory.size();
    }

    @Override
    public JobCategory getItem(int i) {
      return jobcategory.get(i);
    }

    /**
     * Every row reports id 0. The selection listeners work by position, so no id is needed here.
     */
    @Override
    public long getItemId(int i) {
      return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
      // A new row view is inflated on every call, and the view passed in is not reused.
      view=inflater.inflate(R.layout.jobcategoryposting_adapter, viewGroup,false);
      TextView jobcategoryTypes=(TextView) view.findViewById(R.id.tvCategoryNameJob);
      jobcategoryTypes.setText(jobcategory.get(i).getJobcategoryname());
       return view;
     }
  }
  /**
   * Spinner adapter whose rows show a qualification name next to a checkbox.
   */
  public class QualificationAdapter extends BaseAdapter{
    /**
     * Empty listener. Checking a box changes nothing in the request, which gets the id of the
     * qualification selected in the spinner.
     */
    CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {


      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

      }
    };
    private Context context;
    List<Qualification>list;
    LayoutInflater inflater;
    public QualificationAdapter (Context context,List<Qualification>list){
      this.context= context;
      this.list=list;
      inflater=(LayoutInflater) (AddPostingListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }
    @Override
    public int getCount() {
      return list.size();
    }
    @Override
    public Qualification getItem(int i) {
      return list.get(i);
    }
    @Override
    public long getItemId(int i) {
      return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Inflates a fresh row for each position, ignoring convertView.
      convertView=inflater.inflate(R.layout.qualification_adapter, parent,false);
      Qualification p = getProduct(position);
      TextView qualifications=(TextView) convertView.findViewById(R.id.tvQualificationName);
      qualifications.setText(list.get(position).getQualificationname());
      CheckBox cbBox=(CheckBox)convertView.findViewById(R.id.cbBox);
      cbBox.setOnCheckedChangeListener(myCheckChangList);
      // Each checkbox is tagged with its row position and gets the shared empty listener.
      cbBox.setTag(position);
      return convertView;
    }
    Qualification getProduct(int position) {
      return getItem(position);
    }
    ArrayList<Qualification> getBox() {
      ArrayList<Qualification> box = new ArrayList<Qualification>();
      for (Qualification p : list) {

      }
      return box;
    }
  }
  /**
   * Spinner adapter showing one city name per row; like the other adapters, it returns id 0 and
   * inflates each row anew.
   */
  public class CityAdapter extends BaseAdapter{
    private Context context;
    List<Cities>list;
    LayoutInflater inflater;
    public CityAdapter (Context context,List<Cities>list){
      this.context= context;
      this.list=list;
      inflater=(LayoutInflater) (AddPostingListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }
    @Override
    public int getCount() {
      return list.size();
    }
    @Override
    public Cities getItem(int i) {
      return list.get(i);
    }
    @Override
    public long getItemId(int i) {
      return 0;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
      view=inflater.inflate(R.layout.cities_job_adapter, viewGroup,false);
      TextView qualifications=(TextView) view.findViewById(R.id.tvCityNameJob);
      qualifications.setText(list.get(i).getCityname());
      return view;
    }
  }
  /**
   * Spinner adapter showing one job type name per row, built the same way as CityAdapter.
   */
  public class JobTypesAdapter extends BaseAdapter{
    private Context context;
    List<JobTypes>list;
    LayoutInflater inflater;
    public JobTypesAdapter (Context context,List<JobTypes>list){
      this.context= context;
      this.list=list;
      inflater=(LayoutInflater) (AddPostingListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }
    @Override
    public int getCount() {
      return list.size();
    }
    @Override
    public JobTypes getItem(int i) {
      return list.get(i);
    }
    @Override
    public long getItemId(int i) {
      return 0;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
      // The jobtype_adapter layout supplies the tvJobTypeName view that the name is written into.
      view=inflater.inflate(R.layout.jobtype_adapter, viewGroup,false);
      TextView qualifications=(TextView) view.findViewById(R.id.tvJobTypeName);
      qualifications.setText(list.get(i).getJobtypename());
      return view;
    }
  }
  //endregion Adapters

}
