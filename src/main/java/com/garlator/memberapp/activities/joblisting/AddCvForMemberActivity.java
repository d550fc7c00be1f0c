/*
 * Shows a form where a member enters CV details and sends them as a job listing, either as a new
 * entry or as an update of an existing one. On creation, a stored preference decides which of the
 * two submit buttons is visible. Three background loads then fetch job types, qualifications and
 * cities. Each load fills its spinner through an inner adapter and keeps its own copy of the list,
 * and the spinner listeners copy the selected item's id into fields. A submit click checks the
 * text fields, shows a marker beside each one that fails, and otherwise starts the add or update
 * task. That task builds a request from the fields, the selected ids and two stored preferences. A
 * status of "1" opens the category listing screen; any other status shows the server's message in
 * a toast.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Cities;
import com.garlator.memberapp.daos.pojo.JobTypes;
import com.garlator.memberapp.daos.pojo.Qualification;
import com.garlator.memberapp.daos.request.JobListingRequest;
import com.garlator.memberapp.daos.response.ServiceStatus;
import com.garlator.memberapp.utilities.ServiceUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the form state as plain fields shared by the anonymous listeners and the inner task and
 * adapter classes, all of which run on the main thread except the tasks' doInBackground bodies.
 */
public class AddCvForMemberActivity extends AppCompatActivity {

    /**
     * One DAO instance serves all five background tasks: the three lookups and the add and update
     * calls.
     */
    DAO dao = new DAO();
    /**
     * Read in onCreate to pick the mode, and fetched again inside each submit task before the
     * stored category id and mobile number are read.
     */
    SharedPreferences sp;

    Button btnAddCVforMember, btnUpdateCV;
    Spinner spjobtype, spqualification, spSelectCity;
    /**
     * Each id/name pair stays null until its spinner reports a selection; the submit tasks send
     * only the ids.
     */
    String jobtypeid, jobtypename;
    String qualificationid, qualificationname;
    String citiesid, citiesname;
    JobTypesAdapter jobTypesAdapter;
    QualificationAdapter qualificationAdapter;
    CityAdapter cityAdapter;
    EditText etresumetittle, etSkill, etDesignation, etExperiance, etExptsalrypack, etNoticeperiod, etAddress, etDescription;

    Cities cities;
    /**
     * Replaced by a fresh copy when the city load finishes; the selection listener indexes it by
     * spinner position, which matches because the adapter was built from the same list in the same
     * order.
     */
    List<Cities> citiesList;

    Qualification qualification;
    List<Qualification> qualificationList;

    JobTypes jobTypes;
    List<JobTypes> jobTypesList;
    /**
     * Markers beside the required fields, made visible by the submit handlers and hidden by the
     * text watchers.
     */
    ImageView imgResume, imgSkill, imgDesignation, imgExperiance, imgSalarypack, imgNotice, imgAddress, imgDes, imgBackgo;

    /**
     * One progress bar is shared by every task; each shows it before running and hides it on
     * finishing, so with several tasks running the first to finish hides it.
     */
    ProgressBar pb;
    TextView tvEmptyQualifications, tvEmptyCities, tvEmptyJobtypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cv_for_member);

        pb = (ProgressBar) findViewById(R.id.pbAddcvforMember);
        // Stays hidden until a task's onPreExecute shows it.
        pb.setVisibility(View.GONE);


        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        btnAddCVforMember = (Button) findViewById(R.id.btnAddCVforMember);
        btnUpdateCV = (Button) findViewById(R.id.btnUpdateCV);


        etresumetittle = (EditText) findViewById(R.id.etResumetittle);
        etSkill = (EditText) findViewById(R.id.etSkillset);
        etExperiance = (EditText) findViewById(R.id.etExperience);
        etExptsalrypack = (EditText) findViewById(R.id.etExpectedSalaryPackage);
        etNoticeperiod = (EditText) findViewById(R.id.etNoticePeriod);
        etAddress = (EditText) findViewById(R.id.etAddress);
        etDescription = (EditText) findViewById(R.id.etDescription);
        etDesignation = (EditText) findViewById(R.id.etDesignation);


        tvEmptyJobtypes = (TextView) findViewById(R.id.tvEmptyJobtypes);
        tvEmptyQualifications = (TextView) findViewById(R.id.tvEmptyQualifications);
        tvEmptyCities = (TextView) findViewById(R.id.tvEmptyCities);


        imgResume = (ImageView) findViewById(R.id.imgReqresume);
        imgSkill = (ImageView) findViewById(R.id.imgReqskills);
        imgDesignation = (ImageView) findViewById(R.id.imgReqdesig);
        imgExperiance = (ImageView) findViewById(R.id.imgReqExperience);
        imgSalarypack = (ImageView) findViewById(R.id.imgSalarypack);
        imgNotice = (ImageView) findViewById(R.id.imgNoticePeriod);
        imgDes = (ImageView) findViewById(R.id.imgDescription);
        imgAddress = (ImageView) findViewById(R.id.imgReqaddress);
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);

        spjobtype = (Spinner) findViewById(R.id.spJobTypes);
        spqualification = (Spinner) findViewById(R.id.spQualifications);
        spSelectCity = (Spinner) findViewById(R.id.spCitylist);


        // Only the exact value "update" selects update mode; a missing key reads as "" and, like
        // any other value, gives add mode with the add button visible.
        if (sp.getString("updatecv", "").equals("update")) {
            btnUpdateCV.setVisibility(View.VISIBLE);
            btnAddCVforMember.setVisibility(View.GONE);
            setTitle("Update CV");

        } else {
            setTitle("Add CV");
            btnUpdateCV.setVisibility(View.GONE);
            btnAddCVforMember.setVisibility(View.VISIBLE);
        }


        // AsyncTask.execute queues these on the platform's default serial executor, so the loads
        // run one after another in this order, and each onPostExecute arrives on the main thread.
        new JobTypesAsync().execute();
        new QualificationAsync().execute();
        new CitiesAsync().execute();

        // The position indexes jobTypesList, which the job type load fills in the same order it
        // hands to the adapter, so position N maps to the Nth job type.
        spjobtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id copied here is what both submit tasks later put into the request as the
                // job type id.
                AddCvForMemberActivity.this.jobtypeid = jobTypesList.get(position).getId();

                AddCvForMemberActivity.this.jobtypename = jobTypesList.get(position).getJobtypename();

                AddCvForMemberActivity.this.jobTypes = AddCvForMemberActivity.this
                        .jobTypesList.get(position);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same position-to-list mapping as the job type spinner, using the qualification list
        // copied by its load task.
        spqualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AddCvForMemberActivity.this.qualificationid = qualificationList.get(position).getId();
                AddCvForMemberActivity.this.qualificationname = qualificationList.get(position).getQualificationname();

                AddCvForMemberActivity.this.qualification = AddCvForMemberActivity.this.qualificationList.get(position);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Same mapping for cities; citiesid is later turned into text with String.valueOf before
        // it is sent.
        spSelectCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                citiesid = citiesList.get(position).getId();
                citiesname = citiesList.get(position).getCityname();
                AddCvForMemberActivity.this.cities = AddCvForMemberActivity.this.citiesList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Each watcher only hides its marker once the field holds text; clearing the field again
        // leaves the marker hidden until the next submit click shows it.
        etresumetittle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Checks the field's current text, not the editable passed in; both hold the same
                // content here.
                if (etresumetittle.getText().toString().length() > 0) {
                    imgResume.setVisibility(View.GONE);
                }

            }
        });

        // Same hide-on-text rule for the skills marker.
        etSkill.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (etSkill.getText().toString().length() > 0) {
                    imgSkill.setVisibility(View.GONE);
                }

            }
        });

        etDesignation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (etDesignation.getText().toString().length() > 0) {
                    imgDesignation.setVisibility(View.GONE);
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

                // Any non-empty text hides this marker, even text that is not a number; the submit
                // handler shows it again when the numeric check fails.
                if (etExperiance.getText().toString().length() > 0) {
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

                // Same as experience: the marker goes on typing and comes back on submit if the
                // numeric check rejects the text.
                if (etExptsalrypack.getText().toString().length() > 0) {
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

                if (etNoticeperiod.getText().toString().length() > 0) {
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

                // Hides the address marker once any text is present.
                if (etAddress.getText().toString().length() > 0) {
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

                // Hides the description marker once any text is present.
                if (etDescription.getText().toString().length() > 0) {
                    imgDes.setVisibility(View.GONE);
                }

            }
        });

        // Add mode only; this button is hidden in update mode, so the two submit paths never both
        // appear.
        btnAddCVforMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every text field must be non-empty, and experience and expected package must be
                // numbers, before the add request starts; a field holding only spaces still passes.
                if (!etresumetittle.getText().toString().equals("") && !etSkill.getText().toString().equals("") && !etDesignation.getText().toString().equals("") && !ServiceUtility.notANumber(etExperiance, false) && !ServiceUtility.notANumber(etExptsalrypack, false) && !etNoticeperiod.getText().toString().equals("") && !etAddress.getText().toString().equals("") && !etDescription.getText().toString().equals("")) {

                    // The task reads the fields again on its background thread, so edits made
                    // after the click and before that read are what get sent.
                    new AddCvAsync().execute();
                } else {

                    // Each missing field gets its own marker shown, so several markers can appear at
                    // once.
                    if (etresumetittle.getText().toString().equals("")) {
                        imgResume.setVisibility(View.VISIBLE);
                    }
                    if (etSkill.getText().toString().equals("")) {
                        imgSkill.setVisibility(View.VISIBLE);
                    }
                    if (etDesignation.getText().toString().equals("")) {
                        imgDesignation.setVisibility(View.VISIBLE);
                    }
                    // Experience and package markers follow the numeric check rather than
                    // emptiness, so they appear for any text that check rejects.
                    if (ServiceUtility.notANumber(etExperiance, false)) {
                        imgExperiance.setVisibility(View.VISIBLE);
                    }
                    if (ServiceUtility.notANumber(etExptsalrypack, false)) {
                        imgSalarypack.setVisibility(View.VISIBLE);
                    }
                    if (etNoticeperiod.getText().toString().equals("")) {
                        imgNotice.setVisibility(View.VISIBLE);
                    }
                    if (etAddress.getText().toString().equals("")) {
                        imgAddress.setVisibility(View.VISIBLE);
                    }

                    if (etDescription.getText().toString().equals("")) {
                        imgDes.setVisibility(View.VISIBLE);
                    }
                }


            }
        });

        // Update mode only; visible when the stored flag is "update".
        btnUpdateCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same rule as the add button, applied before starting the update request.
                if (!etresumetittle.getText().toString().equals("") && !etSkill.getText().toString().equals("") && !etDesignation.getText().toString().equals("") && !ServiceUtility.notANumber(etExperiance, false) && !ServiceUtility.notANumber(etExptsalrypack, false) && !etNoticeperiod.getText().toString().equals("") && !etAddress.getText().toString().equals("") && !etDescription.getText().toString().equals("")) {

                    // Starts the update request; the form checks are the same as for add, and only
                    // the DAO call and success text differ.
                    new UpdateCvAsync().execute();
                } else {

                    if (etresumetittle.getText().toString().equals("")) {
                        imgResume.setVisibility(View.VISIBLE);
                    }
                    if (etSkill.getText().toString().equals("")) {
                        imgSkill.setVisibility(View.VISIBLE);
                    }
                    if (etDesignation.getText().toString().equals("")) {
                        imgDesignation.setVisibility(View.VISIBLE);
                    }
                    if (ServiceUtility.notANumber(etExperiance, false)) {
                        imgExperiance.setVisibility(View.VISIBLE);
                    }
                    if (ServiceUtility.notANumber(etExptsalrypack, false)) {
                        imgSalarypack.setVisibility(View.VISIBLE);
                    }
                    if (etNoticeperiod.getText().toString().equals("")) {
                        imgNotice.setVisibility(View.VISIBLE);
                    }
                    if (etAddress.getText().toString().equals("")) {
                        imgAddress.setVisibility(View.VISIBLE);
                    }

                    if (etDescription.getText().toString().equals("")) {
                        imgDes.setVisibility(View.VISIBLE);
                    }
                }


            }
        });


    }


    /**
     * Builds a listing request from the form and the stored values, sends it through
     * dao.updatejoblisting, and reports the result on the main thread.
     */
    public class UpdateCvAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... strings) {

            // The stored category id and mobile number are read from this instance below.
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            JobListingRequest jobListingRequest = new JobListingRequest();

            // Any exception while filling the request is printed, and the partly filled request is
            // still sent below.
            try {

                jobListingRequest.setResumeHeadLine(etresumetittle.getText().toString());
                // Category id and mobile come from preferences stored outside this screen; a
                // missing key gives "".
                jobListingRequest.setJobCategoryId(sp.getString("jobcategoryid", ""));
                jobListingRequest.setQualificationId(qualificationid);
                jobListingRequest.setSkillSet(etSkill.getText().toString());
                // String.valueOf turns a null city id into the four-character text "null"; the
                // qualification id above is set as is and stays null when nothing was chosen.
                jobListingRequest.setCitiesId(String.valueOf(citiesid));
                jobListingRequest.setNoticePeriod(etNoticeperiod.getText().toString());
                jobListingRequest.setMobile(sp.getString("membermobile", ""));
                jobListingRequest.setJobTypeId(String.valueOf(jobtypeid));
                jobListingRequest.setAddress(etAddress.getText().toString());
                jobListingRequest.setDescription(etDescription.getText().toString());
                jobListingRequest.setDesignation(etDesignation.getText().toString());
                // Expected package and experience are parsed as doubles, so "4.5" is accepted; the
                // click handler does not start this task for text such as "4 years".
                jobListingRequest.setExpectedPackage(Double.valueOf(etExptsalrypack.getText().toString()));
                jobListingRequest.setExperience(Double.valueOf(etExperiance.getText().toString()));

            }catch (Exception e){
                e.printStackTrace();
            }

            // Runs on the background thread; its return value is passed to onPostExecute.
            return dao.updatejoblisting(jobListingRequest);

        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {

            try {

                // Only the status text "1" counts as success; a null result or null status throws
                // here and falls through to the generic toast.
                if (serviceStatus.getStatus().equals("1")){

                    Toast.makeText(AddCvForMemberActivity.this.getApplicationContext(),"Successfully Updated",Toast.LENGTH_SHORT).show();

                    // Opens the listing screen without finishing this one, so Back returns to the
                    // filled form.
                    startActivity(new Intent(AddCvForMemberActivity.this,JobListingByCatActivity.class));

                }else {
                    // Shows the server's own message for any status other than "1".
                    Toast.makeText(AddCvForMemberActivity.this.getApplicationContext(),serviceStatus.getMessage(),Toast.LENGTH_SHORT).show();

                }

            }catch (Exception e){

                Toast.makeText(AddCvForMemberActivity.this.getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();

            }
            // Runs after the try in every case, so the progress bar is hidden on success, on
            // failure and after a caught exception.
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Same request building as UpdateCvAsync, but sent through dao.postjoblisting to create a
     * listing.
     */
    public class AddCvAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... strings) {

            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            JobListingRequest jobListingRequest = new JobListingRequest();

            try {

                jobListingRequest.setResumeHeadLine(etresumetittle.getText().toString());
                jobListingRequest.setJobCategoryId(sp.getString("jobcategoryid", ""));
                jobListingRequest.setQualificationId(qualificationid);
                jobListingRequest.setSkillSet(etSkill.getText().toString());
                jobListingRequest.setCitiesId(String.valueOf(citiesid));
                jobListingRequest.setNoticePeriod(etNoticeperiod.getText().toString());
                jobListingRequest.setMobile(sp.getString("membermobile", ""));
                jobListingRequest.setJobTypeId(String.valueOf(jobtypeid));
                jobListingRequest.setAddress(etAddress.getText().toString());
                jobListingRequest.setDescription(etDescription.getText().toString());
                jobListingRequest.setDesignation(etDesignation.getText().toString());
                jobListingRequest.setExpectedPackage(Double.valueOf(etExptsalrypack.getText().toString()));
                jobListingRequest.setExperience(Double.valueOf(etExperiance.getText().toString()));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result goes to onPostExecute, which uses the same status "1" rule as the update
            // task.
            return dao.postjoblisting(jobListingRequest);

        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {

            try {

                // A null result or status throws and is caught below, giving the generic retry
                // toast.
                if (serviceStatus.getStatus().equals("1")) {

                    Toast.makeText(AddCvForMemberActivity.this.getApplicationContext(), "Successfully Added", Toast.LENGTH_SHORT).show();

                    startActivity(new Intent(AddCvForMemberActivity.this, JobListingByCatActivity.class));

                } else {
                    Toast.makeText(AddCvForMemberActivity.this.getApplicationContext(), serviceStatus.getMessage(), Toast.LENGTH_SHORT).show();

                }

            } catch (Exception e) {

                Toast.makeText(AddCvForMemberActivity.this.getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();

            }
            // Hidden whether the add succeeded, failed or threw.
            pb.setVisibility(View.GONE);
        }
    }


    /**
     * Loads the city list in the background and, on the main thread, either fills the city spinner
     * or replaces it with an empty-list message.
     */
    public class CitiesAsync extends AsyncTask<String, Void, List<Cities>> {


        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<Cities> doInBackground(String... strings) {
            // Whatever list the DAO returns is handed to onPostExecute unchanged.
            return dao.getallcities();
        }

        @Override
        protected void onPostExecute(List<Cities> citiesList) {


            // With an empty list no adapter is set, so the city listener never fires and citiesid
            // stays null.
            if (citiesList.size() > 0) {

                // The adapter keeps the task's list object, while the field below gets its own
                // copy in the same order.
                cityAdapter = new CityAdapter(AddCvForMemberActivity.this.getApplicationContext(), citiesList);
                spSelectCity.setAdapter(cityAdapter);
            } else {

                spSelectCity.setVisibility(View.GONE);
                tvEmptyCities.setVisibility(View.VISIBLE);

            }
            pb.setVisibility(View.GONE);

            // Copied only after the adapter is set, so a listener firing later sees matching
            // positions.
            AddCvForMemberActivity.this.citiesList = new ArrayList<>();

            AddCvForMemberActivity.this.citiesList.addAll(citiesList);

        }
    }

    /**
     * Mirrors the city load for qualifications: fills the spinner or shows the empty message, then
     * keeps a copy of the list.
     */
    public class QualificationAsync extends AsyncTask<String, Void, List<Qualification>> {


        @Override
        protected void onPreExecute() {

            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<Qualification> doInBackground(String... strings) {
            return dao.getallqualifications();
        }

        @Override
        protected void onPostExecute(List<Qualification> qualificationList) {


            // Empty result hides the spinner; qualificationid then stays null for the submit
            // tasks.
            if (qualificationList.size() > 0) {

                qualificationAdapter = new QualificationAdapter(AddCvForMemberActivity.this.getApplicationContext(), qualificationList);
                spqualification.setAdapter(qualificationAdapter);
            } else {

                spqualification.setVisibility(View.GONE);
                tvEmptyQualifications.setVisibility(View.VISIBLE);

            }

            pb.setVisibility(View.GONE);
            // The selection listener reads this copy by position, which matches the adapter's
            // order.
            AddCvForMemberActivity.this.qualificationList = new ArrayList<>();

            AddCvForMemberActivity.this.qualificationList.addAll(qualificationList);
        }
    }

    /**
     * Mirrors the other loads for job types, feeding the job type spinner and its listener's list.
     */
    public class JobTypesAsync extends AsyncTask<String, Void, List<JobTypes>> {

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

            // Empty result hides the job type spinner and shows its empty message instead.
            if (jobTypesList.size() > 0) {

                jobTypesAdapter = new JobTypesAdapter(getApplicationContext(), jobTypesList);
                spjobtype.setAdapter(jobTypesAdapter);
            } else {

                spjobtype.setVisibility(View.GONE);
                tvEmptyJobtypes.setVisibility(View.VISIBLE);

            }
            pb.setVisibility(View.GONE);
            // Replaces any earlier list, so the listener always indexes the most recently loaded
            // job types.
            AddCvForMemberActivity.this.jobTypesList = new ArrayList<>();
            AddCvForMemberActivity.this.jobTypesList.addAll(jobTypesList);
        }
    }

    /**
     * Spinner adapter over job types showing each name in a one-text row; BaseAdapter's drop-down
     * view falls back to getView, so the closed spinner and its list use the same row.
     */
    public class JobTypesAdapter extends BaseAdapter {

        private Context context;
        List<JobTypes> list;
        LayoutInflater inflater;


        public JobTypesAdapter(Context context, List<JobTypes> jobTypesList) {

            this.context = context;
            this.list = jobTypesList;
            // The inflater comes from the activity rather than the context passed in, so rows
            // inflate with the activity's theme.
            this.inflater = (LayoutInflater) AddCvForMemberActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            // Every row reports id 0; the selection listeners rely on position, not on this id.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A new row is inflated on each call; passing the parent with false gives it the
            // parent's layout params without attaching it.
            View v = this.inflater.inflate(R.layout.jobtype_adapter, viewGroup, false);

            TextView tvJobTypes = (TextView) v.findViewById(R.id.tvJobTypeName);

            tvJobTypes.setText(list.get(i).getJobtypename());


            return v;
        }
    }

    /**
     * Same row-per-item adapter as for job types, showing qualification names.
     */
    public class QualificationAdapter extends BaseAdapter {

        private Context context;
        List<Qualification> list;
        LayoutInflater inflater;

        public QualificationAdapter(Context context, List<Qualification> qualificationList) {

            this.context = context;
            this.list = qualificationList;
            this.inflater = (LayoutInflater) AddCvForMemberActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            // Constant id; selection is resolved by position in the listener.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {


            // Inflates a fresh qualification row for every position.
            View v = this.inflater.inflate(R.layout.qualification_adapter, viewGroup, false);

            TextView tvQualification = (TextView) v.findViewById(R.id.tvQualificationName);

            tvQualification.setText(list.get(i).getQualificationname());


            return v;
        }
    }

    /**
     * Same row-per-item adapter, showing city names in the city spinner.
     */
    public class CityAdapter extends BaseAdapter {

        private Context context;
        List<Cities> list;
        LayoutInflater inflater;

        public CityAdapter(Context context, List<Cities> citiesList) {

            this.context = context;
            this.list = citiesList;
            this.inflater = (LayoutInflater) AddCvForMemberActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            // Constant id; the city listener uses position to find the selected city.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = this.inflater.inflate(R.layout.cities_job_adapter, viewGroup, false);

            TextView cityname = (TextView) v.findViewById(R.id.tvCityNameJob);

            // Each row shows the city name at the same index the listener later reads from its
            // copy of the list.
            cityname.setText(list.get(i).getCityname());

            return v;
        }
    }


}
