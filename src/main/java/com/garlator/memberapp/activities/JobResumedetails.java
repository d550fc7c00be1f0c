/*
 * Displays a candidate's résumé fields, fetched by a job listing id, and lets the user change the
 * application's status from a spinner when the listing's status name passed in is "Approved".
 * onCreate reads the ids from the launching Intent and starts two background tasks: one fills the
 * spinner with status choices, the other loads the résumé into the text views. Choosing a real
 * status in the spinner, whose listener is set in onResume, posts the change through
 * UpdateStatusApplicationAsync, which on success reloads the details through ResumelistAsync.
 * Progress and results are also written to default SharedPreferences under keys such as
 * "statusname", "statusgetting", "listid" and "statusresume". The spinner list keeps a placeholder
 * at index 0 that the selection listener skips.
 */
package com.garlator.memberapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Status;
import com.garlator.memberapp.daos.request.JobApplicationUpdateRequest;
import com.garlator.memberapp.daos.response.JobListingResponse;
import com.garlator.memberapp.daos.response.ServiceStatus;

import java.util.ArrayList;
import java.util.List;

public class JobResumedetails extends AppCompatActivity {
   /**
    * Text views bound in onCreate; statusnamelisted shows the current status name and is updated
    * on a spinner choice, while tvstatuspost shows the status name handed in by the launching
    * Intent.
    */
   TextView tvQualificationViewMYCV,tvAddressViewMYCV,tvMemberMailViewMYCV,tvResumeHeadlineViewMYCV,tvSkillsViewMYCV,tvMobileViewMYCV,tvNoticePeriodViewMYCV,tvExperienceViewMYCV,tvSalarypackViewMYCV,tvJobTypeViewMYCV,
           tvCityNameViewMYCV,tvshortlist,tvReject,tvhired,statusnamelisted,tvstatuspost,tvstatusname;
    ProgressBar pb;
    Spinner spinnerstatus;
    LinearLayout llspinnerstatus;
    StatusAdapter statusadapter;
    String statusshortorreject;
    List<Status> getStatusList;
    /**
     * Backing list of the status spinner, with the "Edit Status" placeholder at index 0;
     * onItemSelected indexes into it by position, so it must be the same list the current adapter
     * shows, which is why it is replaced together with the adapter.
     */
    List<Status> statusList;
    Status statuswise;
    String spinnername,jobapplicationid,spinnerid,membershipphone,statusnameadmin;
    String joblistingid;
    ViewGroup postingfooterview;
    ImageView imgBackgo;
    SharedPreferences sp;
    /**
     * Set on the UI thread by the spinner listener just before UpdateStatusApplicationAsync
     * starts, then read by that task in the background.
     */
    String applicationstatusid;
    String applicationstatusname;
    DAO dao = new DAO();
    ImageView callmemberimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_resumedetails);
        callmemberimg = (ImageView) findViewById(R.id.callmemberimg);
        tvQualificationViewMYCV=(TextView) findViewById(R.id.tvQualificationViewMYCV);
        tvCityNameViewMYCV = (TextView) findViewById(R.id.tvCityNameViewMYCV);
          tvMemberMailViewMYCV = (TextView) findViewById(R.id.tvMemberMailViewMYCV);
          tvMobileViewMYCV = (TextView) findViewById(R.id.tvMobileViewMYCV);
        statusnamelisted = (TextView) findViewById(R.id.statusnamelisted);
        tvResumeHeadlineViewMYCV = (TextView) findViewById(R.id.tvResumeHeadlineViewMYCV);
        tvSkillsViewMYCV = (TextView) findViewById(R.id.tvSkillsViewMYCV);
          tvExperienceViewMYCV = (TextView) findViewById(R.id.tvExperienceViewMYCV);
          tvSalarypackViewMYCV = (TextView) findViewById(R.id.tvSalarypackViewMYCV);
          tvNoticePeriodViewMYCV = (TextView) findViewById(R.id.tvNoticePeriodViewMYCV);
        tvJobTypeViewMYCV = (TextView) findViewById(R.id.tvJobTypeViewMYCV);
          tvAddressViewMYCV = (TextView) findViewById(R.id.tvAddressViewMYCV);
        tvstatuspost = (TextView) findViewById(R.id.tvstatuspost);
        spinnerstatus = (Spinner)findViewById(R.id.spinnerstatus);
        llspinnerstatus=(LinearLayout)findViewById(R.id.llspinnerstatus);

        statusList = new ArrayList<Status>();
        getStatusList = new ArrayList<Status>();
        // All ids arrive as Intent extras; the "statusname" extra is required because equals is
        // called on it below before the tasks start.
        final Intent intent = getIntent();
         joblistingid = intent.getStringExtra("joblistingid");
        statusnameadmin = intent.getStringExtra("statusname");
        jobapplicationid = intent.getStringExtra("jobapplicationid");
        membershipphone = intent.getStringExtra("membershipphone");
        statusshortorreject = intent.getStringExtra("statusshortorreject");
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Only an "Approved" listing shows the status spinner; for any other status it is hidden,
        // though the status list is still loaded.
        if(statusnameadmin.equals("Approved"))
        {
            llspinnerstatus.setVisibility(View.VISIBLE);
        }else
        {
            llspinnerstatus.setVisibility(View.GONE);

        }
        pb = (ProgressBar) findViewById(R.id.pb);

        // With AsyncTask's default serial executor the status list loads before the details task
        // runs; both deliver their results on the UI thread.
        status = new StatusListAsync().execute();
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

          // The task is kept in a field so onDestroy can cancel it.
          Resumelist = new ResumelistAsync().execute(joblistingid);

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
    public void onBackPressed() {
        super.onBackPressed();

    }
    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
//       status can be changed here
        statusnamelisted.setText(statusshortorreject);
        // The listener is installed in onResume, so every return to the foreground replaces the
        // previous listener with a new one of the same behaviour.
        spinnerstatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                // A spinner reports its initial selection at position 0 when an adapter is set,
                // and position 0 is the id-less "Edit Status" placeholder, so only positions 1 and
                // up send an update; for example with [Edit Status, Shortlisted, Hired] picking
                // position 2 sends Hired's id.
                if (position > 0) {
                    applicationstatusid = statusList.get(position).getId();
                    applicationstatusname = statusList.get(position).getStatusname();
                    statusnamelisted.setText(applicationstatusname);
                    // The chosen name is saved before the server answers, so it stays in
                    // preferences even if the update then fails.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("statusname", applicationstatusname);
                      editor.commit();
                    new UpdateStatusApplicationAsync().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With no selection the spinner is reset to an empty list and adapter, keeping
                // statusList and the adapter in step.
                statusList = new ArrayList<Status>();
                statusadapter = new StatusAdapter(getApplicationContext(), statusList);
                spinnerstatus.setAdapter(statusadapter);
            }
        });

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
          // cancel(true) interrupts the running fetch, and a cancelled AsyncTask calls onCancelled
          // instead of onPostExecute, so the views are not filled after the activity is gone.
          Resumelist.cancel(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
    private class UpdateStatusApplicationAsync extends AsyncTask<String,Void,ServiceStatus>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            JobApplicationUpdateRequest jobApplicationUpdateRequest= new JobApplicationUpdateRequest();
            jobApplicationUpdateRequest.setJobApplicationId(jobapplicationid);
            // The member phone comes from the "memberphone" preference, empty if unset, not from
            // the membershipphone extra read in onCreate.
            jobApplicationUpdateRequest.setMemberPhone(sp.getString("memberphone",""));
            jobApplicationUpdateRequest.setStatusId(applicationstatusid);
            ServiceStatus serviceStatus= dao.updatejobapplicationstatus(jobApplicationUpdateRequest);
            return serviceStatus;
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            super.onPostExecute(serviceStatus);

            // A status of "1" means success; the server message is shown and also saved as
            // "statusgetting".
            if(serviceStatus.getStatus().equals("1"))
            {
                Toast.makeText(JobResumedetails.this, serviceStatus.getMessage(), Toast.LENGTH_SHORT).show();
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("statusgetting", serviceStatus.getMessage());
                editor.commit();
                 // Reloading the details shows the server's state after the change, and storing
                 // the new task in Resumelist lets onDestroy cancel the latest load.
                 Resumelist = new ResumelistAsync().execute(joblistingid);
            }else
            {
                Toast.makeText(JobResumedetails.this, "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }
    // To get status name

    private class StatusListAsync extends AsyncTask<String, Void, List<com.garlator.memberapp.daos.pojo.Status>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected List<com.garlator.memberapp.daos.pojo.Status> doInBackground(String... strings) {

            // This local statusList shadows the field, so the background thread never touches the
            // list the spinner is showing.
            List<com.garlator.memberapp.daos.pojo.Status> statusList = dao.getallstatus();
            return statusList;

        }

        @Override
        protected void onPostExecute(List<com.garlator.memberapp.daos.pojo.Status> statuses) {
            super.onPostExecute(statuses);

            // An empty result leaves the spinner's earlier adapter in place; otherwise the list is
            // rebuilt from scratch.
            if (statuses.size() > 0) {
                statusList = new ArrayList<com.garlator.memberapp.daos.pojo.Status>();

                // The placeholder has a name but no id, which is why the selection listener
                // ignores position 0.
                com.garlator.memberapp.daos.pojo.Status status = new com.garlator.memberapp.daos.pojo.Status();
                status.setStatusname("Edit Status");
                statusList.add(0, status);

                for (com.garlator.memberapp.daos.pojo.Status c : statuses) {
                    // Only the names "Edit Status", "Rejected", "Shortlisted" and "Hired" are
                    // kept; any other server status is dropped, and a server "Edit Status" would
                    // sit after the placeholder.
                    if (c.getStatusname().equals("Edit Status") || c.getStatusname().equals("Rejected") || c.getStatusname().equals("Shortlisted")  || c.getStatusname().equals("Hired")  || c.getStatusname().equals("Edit Status")) {
                        statusList.add(c);

                        try {
                            if (c.getStatusname().equals("Shortlisted")) {


                            }   if (c.getStatusname().equals("Hired")) {


                            }   if (c.getStatusname().equals("Rejected")) {


                            }


                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // The adapter is rebuilt after every server status, so the spinner ends up
                    // with the full filtered list after the last pass; for [Applied, Shortlisted,
                    // Hired, Rejected] it holds [Edit Status, Shortlisted, Hired, Rejected].
                    statusadapter = new StatusAdapter(getApplicationContext(), statusList);
                    spinnerstatus.setAdapter(statusadapter);

                }
            }

        }
    }
    // Adapter for statuses
    public class StatusAdapter extends BaseAdapter {
        private Context context;
        List<Status> statuses;
        LayoutInflater inflater;

        public StatusAdapter(Context context, List<Status> statuses) {
            this.context = context;
            this.statuses = statuses;
            // The inflater comes from the enclosing activity, since this is an inner class; the
            // context argument is only stored.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return statuses.size();
        }

        @Override
        public Object getItem(int i) {
            return statuses.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every item id is 0, so callers must go by position, as onItemSelected does.
            return 0;
        }

        /**
         * A fresh row is inflated on every call and convertView is ignored; BaseAdapter's
         * getDropDownView delegates here, so dropdown rows use the same layout.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            View v;
            v = inflater.inflate(R.layout.spinnerfirmtypelist_adapter, viewGroup, false);
            TextView tvfirmtypelist = (TextView) v.findViewById(R.id.tvfirmtypelist);
            try {
                tvfirmtypelist.setText(statuses.get(i).getStatusname());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return v;
        }
    }

//To get particular joblisting by their id
    AsyncTask Resumelist;
    /**
     * Fetches the listing details for the id in strings[0] and shows them; run from onCreate and
     * again after each successful status update.
     */
    private class ResumelistAsync extends AsyncTask<String, Void, JobListingResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar is shown on the UI thread here and hidden at the end of
            // onPostExecute.
            pb.setVisibility(View.VISIBLE);

        }
        @Override
        protected JobListingResponse doInBackground(String... strings) {

            JobListingResponse jobListingrByid = dao.joblistingdetailbyid(strings[0]);
            return jobListingrByid;

        }
        @Override
        protected void onPostExecute(final JobListingResponse jobListingResponse) {
            super.onPostExecute(jobListingResponse);
            try {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                // These preference keys are overwritten on every load with the latest listing id
                // and status id.
                editor.putString("listid", jobListingResponse.getListingid());
                editor.putString("statusresume", jobListingResponse.getStatusId());
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            //Qualification
            try {
                // Each field sits in its own try, so a failing getter or a null response does not
                // stop the others; String.valueOf writes a null object value as the text "null",
                // and the qualification is shown as the raw id value returned.
                tvQualificationViewMYCV.setText(String.valueOf(jobListingResponse.getQualificationId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //Address
            try {
                tvAddressViewMYCV.setText(String.valueOf(jobListingResponse.getAddress()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //City
            try {
                tvCityNameViewMYCV.setText(String.valueOf(jobListingResponse.getCitiesId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //Mobile Number
            try {
                tvMobileViewMYCV.setText(String.valueOf(jobListingResponse.getMobile()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //Email Id
            try {
                tvMemberMailViewMYCV.setText(String.valueOf(jobListingResponse.getEmail()));
            } catch (Exception e) {
                e.printStackTrace();
            }
//            Resume Headline
            try {
                tvResumeHeadlineViewMYCV.setText(String.valueOf(jobListingResponse.getResumeHeadLine()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // skill set
            try {
                tvSkillsViewMYCV.setText(String.valueOf(jobListingResponse.getSkillSet()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //NoticePeriod
            try {
                tvNoticePeriodViewMYCV.setText(String.valueOf(jobListingResponse.getNoticePeriod()));
            } catch (Exception e) {
            }
            try {
                tvExperienceViewMYCV.setText(String.valueOf(jobListingResponse.getExperience()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                tvSalarypackViewMYCV.setText(String.valueOf(jobListingResponse.getExpectedPackage()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // This label shows the status from the Intent, not from the response.
                tvstatuspost.setText(String.valueOf(statusnameadmin));
            } catch (Exception e) {
                e.printStackTrace();
            }try {
               // The call listener is registered again on each load, capturing this response so it
               // dials the latest mobile number.
               callmemberimg.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       String mobile = jobListingResponse.getMobile();

                       try {
                           final String myNumber = "tel:" + mobile;
                           // ACTION_DIAL opens the dialer with the number filled in without
                           // placing the call, so no call permission is needed; if no app can
                           // handle it the toast is shown.
                           final Intent myActivity2 = new Intent(Intent.ACTION_DIAL, Uri.parse(myNumber));
                           startActivity(myActivity2);
                       } catch (Exception e) {

                           Toast.makeText(getApplicationContext(), "Your call has failed...", Toast.LENGTH_LONG).show();
                           e.printStackTrace();
                       }
                   }
               });

            } catch (Exception e) {
                e.printStackTrace();
            }
            //Job Type
            try {
                tvJobTypeViewMYCV.setText(String.valueOf(jobListingResponse.getJobTypeId()));

            } catch (Exception e) {
                e.printStackTrace();

            }
            // Reached after every field because each step catches its own exceptions.
            pb.setVisibility(View.GONE);
        }
    }
    /**
     * Holds the status-list task started in onCreate.
     */
    AsyncTask status;
}
