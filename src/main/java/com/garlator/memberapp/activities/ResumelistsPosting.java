/*
 * Shows one job posting's details and the applications made to it, both fetched in the background
 * from the DAO using the posting id passed in the "id" extra. onStart launches two AsyncTasks: one
 * fills the heading TextViews from the posting, and the other loads the applications into a
 * ListView through an inner adapter whose rows open JobResumedetails. The "adminstatus" extra is
 * passed through to that detail screen. Both tasks are kept in fields so onDestroy can cancel
 * them, and each start launches a fresh pair, so returning to the screen reloads both.
 */
package com.garlator.memberapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.JobApplicationResponse;
import com.garlator.memberapp.daos.response.JobPostingResponse;

import java.util.ArrayList;
import java.util.List;

public class ResumelistsPosting extends AppCompatActivity {
    DAO dao = new DAO();
    TextView tvJobtitleposting, tvstatuspost,tvSkillsposting, tvjoptypeposting, tvExperienceposting, tvmobileposting,tvaddressposting;
    /**
     * Shared by every row the adapter builds: getView reassigns them for each row, so after a
     * layout pass they point at the last row built.
     */
    TextView tvmembername, tvmemberphone,tvjobdetails;
    ListView recycleApplicantlist;
    private List<JobApplicationResponse> jobApplicationResponseslist = new ArrayList<>();
    /**
     * Handles to the two running loads, assigned in onStart and cancelled in onDestroy; only
     * cancel is called on them, so they are kept as raw AsyncTask types.
     */
    AsyncTask Resumelist,categorylist;
    ResumelistAdapter resumelistAdapter;
    /**
     * name holds the posting id from the "id" extra and is read by both loading tasks; statusadmin
     * holds the "adminstatus" extra and goes to every detail screen opened from a row.
     */
    String name,statusadmin;
    SharedPreferences sp;
    ImageView imgBackgo;
    Button detailbtn;
    ProgressBar pb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumelists_posting);
        pb=(ProgressBar)findViewById(R.id.pb);
        tvJobtitleposting=(TextView)findViewById(R.id.tvJobtitleposting);
        tvstatuspost=(TextView)findViewById(R.id.tvstatuspost);
        tvSkillsposting=(TextView)findViewById(R.id.tvSkillsposting);
        tvjoptypeposting=(TextView)findViewById(R.id.tvjoptypeposting);
        tvExperienceposting=(TextView)findViewById(R.id.tvExperienceposting);
        tvmobileposting=(TextView)findViewById(R.id.tvmobileposting);
        tvaddressposting=(TextView)findViewById(R.id.tvaddressposting);
        imgBackgo=(ImageView)findViewById(R.id.imgBackgo);
        recycleApplicantlist=(ListView)findViewById(R.id.recycleApplicantlist);
        Intent intent=getIntent();
        name=intent.getStringExtra("id");
        statusadmin=intent.getStringExtra("adminstatus");

    }

    @Override
    protected void onStart() {
        super.onStart();
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Starts both loads each time the activity becomes visible; each task touches only its own
        // views, so the order in which they finish does not matter.
        Resumelist=new ResumeListWise().execute();
        categorylist = new CategorywiseListingPostAsync().execute(name);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts a load still running in doInBackground, and a cancelled
        // AsyncTask gets onCancelled instead of onPostExecute, so no views are updated after
        // destroy.
        Resumelist.cancel(true);
        categorylist.cancel(true);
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
        // The back image starts JobCategorywisebyPosting as a new activity instead of finishing
        // this one; the listener is set again on each resume, replacing the earlier one.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ResumelistsPosting.this,JobCategorywisebyPosting.class));
            }
        });

    }
    /**
     * Loads the posting named by its single String argument and copies its fields into the heading
     * views.
     */
    private class CategorywiseListingPostAsync extends AsyncTask<String, Void, JobPostingResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected JobPostingResponse doInBackground(String... strings) {
            return dao.jobpostingbyid(strings[0]);
        }

        @Override
        protected void onPostExecute(JobPostingResponse jobPostingResponse) {
            super.onPostExecute(jobPostingResponse);
            // Each field is set in its own try block, so one failing getter leaves only that view
            // unchanged and the rest are still tried; a null response makes every block throw,
            // leaving all views with their layout text.
            try {
                tvJobtitleposting.setText(String.valueOf(jobPostingResponse.getJobTitle()));
            }
            catch (Exception e){
                e.printStackTrace();
            }
            try {
                tvaddressposting.setText(String.valueOf(jobPostingResponse.getAddress()));
            }
            catch (Exception e){
                e.printStackTrace();
            }
            try {
                tvmobileposting.setText(String.valueOf(jobPostingResponse.getMobile()));
            }
            catch (Exception e){
                e.printStackTrace();
            }
            try {
                tvSkillsposting.setText(String.valueOf(jobPostingResponse.getSkillSet()));
            }
            catch (Exception e){
                e.printStackTrace();
            }
            // Unlike the other blocks, a failure here is dropped without printing a stack trace.
            try {
                tvjoptypeposting.setText(String.valueOf(jobPostingResponse.getJobType()));
            }
            catch (Exception e){
            }
            try {
                tvExperienceposting.setText(String.valueOf(jobPostingResponse.getExperience()));
            }
            catch (Exception e){
                e.printStackTrace();
            }
            try {
                tvstatuspost.setText(String.valueOf(jobPostingResponse.getStatus()));
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Loads the applications for the current posting. It ignores its arguments and reads the name
     * field instead, and it shows the progress bar while running.
     */
    private class ResumeListWise extends AsyncTask<String,Void,List<JobApplicationResponse>>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<JobApplicationResponse> doInBackground(String... strings) {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            return dao.jobapplicationsbyjobpost(name);
        }

        @Override
        protected void onPostExecute(List<JobApplicationResponse> jobApplicationResponses) {
            super.onPostExecute(jobApplicationResponses);
            try {
                // An empty list leaves whatever adapter the ListView already had, so on a restart
                // the earlier rows stay shown; a null list lands in the catch, and the progress
                // bar is hidden in every case.
                if (jobApplicationResponses.size() > 0) {
                    resumelistAdapter = new ResumelistAdapter(getApplicationContext(), jobApplicationResponses);
                    recycleApplicantlist.setAdapter(resumelistAdapter);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one row per application from the list it was given, showing the member name and
     * phone, with a button that opens that application's details.
     */
    public class ResumelistAdapter extends BaseAdapter {
        private Context context;
        LayoutInflater inflater;
        List<JobApplicationResponse> jobApplicationResponseList;
        public ResumelistAdapter(Context context, List<JobApplicationResponse> jobApplicationResponseList) {
            this.context = context;
            this.jobApplicationResponseList= jobApplicationResponseList;
            inflater = (LayoutInflater)ResumelistsPosting.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return jobApplicationResponseList.size();
        }

        @Override
        public JobApplicationResponse getItem(int i) {
            return jobApplicationResponseList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so rows are told apart only by position, which the click
            // listener captures.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // convertView is not reused; a new row is inflated on every call, and its views are
            // stored in the activity's shared fields rather than in the row.
            convertView = inflater.inflate(R.layout.allresumelist, viewGroup, false);
            tvmembername =(TextView)convertView.findViewById(R.id.tvmembername);
            tvmemberphone=(TextView)convertView.findViewById(R.id.tvmemberphone);
            tvmemberphone=(TextView)convertView.findViewById(R.id.tvmemberphone);
            detailbtn =(Button)convertView.findViewById(R.id.detailbtn);


            tvmembername.setText(jobApplicationResponseList.get(position).getMemberName());
            tvmemberphone.setText(jobApplicationResponseList.get(position).getMembershipPhone());
            // This acts on the whole ListView, not on the row, and it is repeated for every row
            // built.
            recycleApplicantlist.setFocusable(false);
            detailbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured position picks the application: listing id, application id,
                    // phone and status come from it, while statusname carries the screen-wide
                    // admin status.
                    final Intent intent=new Intent(getApplicationContext(),JobResumedetails.class);
                    intent.putExtra("joblistingid",jobApplicationResponseList.get(position).getJobListingId());
                    intent.putExtra("jobapplicationid",jobApplicationResponseList.get(position).getJobApplicationId());
                    intent.putExtra("membershipphone",jobApplicationResponseList.get(position).getMembershipPhone());
                    intent.putExtra("statusname",statusadmin);
                    intent.putExtra("statusshortorreject",jobApplicationResponseList.get(position).getStatus());

                    startActivity(intent);
                }
            });
            // Each getView call stores this row's listing and application ids under fixed keys,
            // overwriting the previous row's values, so the stored pair belongs to whichever row
            // was built last, not the one tapped; commit writes synchronously on the UI thread.
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("applicationjoblistingid", jobApplicationResponseList.get(position).getJobListingId());
            editor.putString("jobapplicationid", jobApplicationResponseList.get(position).getJobApplicationId());
            editor.commit();
            return convertView;
        }
    }
}
