/*
 * Shows the CVs fetched for one job category and lets the user open one of them. onCreate looks up
 * the views, reads the category id from default shared preferences and starts JobCvListAsync. That
 * task calls the DAO off the main thread, then either binds a JobCVAdapter over the results or
 * shows the empty-state layout. onPostExecute also copies the results into the activity's
 * jobListingResponseList, which the row-click listener indexes by position, so rows and that list
 * stay in the same order. Back and the back image both start JobCategoriesActivity instead of
 * finishing this screen.
 */
package com.garlator.memberapp.activities.joblisting;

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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.JobListingResponse;
import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists CVs for the job category id stored under "jobcategoryid" in default shared preferences, with
 * buttons to add a posting or view the user's own posts.
 */
public class JobCVListActivity extends AppCompatActivity {

    ListView lvCVList;
    SharedPreferences sp;
    ProgressBar pb;
    LinearLayout llEmptyCVList;
    /**
     * One DAO per activity instance, used only from JobCvListAsync's background step.
     */
    DAO dao = new DAO();
    JobCVAdapter adapter;
    /**
     * Null until the first load finishes, then a copy of the fetched list in the same order as the
     * adapter's rows.
     */
    List<JobListingResponse> jobListingResponseList;
    JobListingResponse jobListingResponseobj;
    FloatingActionButton fbViewMYPosts,fbAddJobPosts;
    ImageView imgBackgo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_cvlist);
        pb = (ProgressBar) findViewById(R.id.pbJobCVList);
        lvCVList = (ListView) findViewById(R.id.lvJobCVList);
        llEmptyCVList = (LinearLayout) findViewById(R.id.llEmptyCVList);
        fbViewMYPosts=(FloatingActionButton)findViewById(R.id.fbViewMYPosts);
        fbAddJobPosts=(FloatingActionButton)findViewById(R.id.fbAddJobPosts);
        imgBackgo=(ImageView)findViewById(R.id.imgBackgo);
        // Both floating buttons get a white normal fill, taken from the color resource.
        fbViewMYPosts.setColorNormal(getResources().getColor(R.color.white));
        fbAddJobPosts.setColorNormal(getResources().getColor(R.color.white));

        fbAddJobPosts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(JobCVListActivity.this,AddPostingListActivity.class);
                startActivity(intent);
            }
        });
        fbViewMYPosts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(JobCVListActivity.this,ViewMyPostsListActivity.class);
                startActivity(intent);
            }
        });
        // get values from shared prefs
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // An empty string is passed on to the DAO when "jobcategoryid" was never stored; this screen
        // adds no check of its own.
        String jobid = sp.getString("jobcategoryid", "");
        // The task runs once per onCreate; coming back to this screen through onStart or onResume
        // does not reload the list.
        new JobCvListAsync().execute(jobid);
        // Stores the tapped row's mobile under "cvmobile" and opens ViewParticularJobCVActivity, which
        // reads it. The list field is set only in onPostExecute, so a tap before the load finishes
        // would read a null list.
        lvCVList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // save values into shred pref
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                // Position i indexes the copy made in onPostExecute, which has the same order as
                // the adapter's rows, so the stored mobile belongs to the tapped row.
                editor.putString("cvmobile",jobListingResponseList.get(i).getMobile());
                // commit writes synchronously, so the value is stored before
                // ViewParticularJobCVActivity starts and reads it.
                editor.commit();
                startActivity(new Intent(JobCVListActivity.this, ViewParticularJobCVActivity.class));
            }
        });
    }

    /**
     * Overrides back without calling super, so this activity stays on the stack and a new
     * JobCategoriesActivity is started on top of it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(JobCVListActivity.this, JobCategoriesActivity.class);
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
        // The listener is set again on every resume; each call replaces the previous one, so only
        // one listener is active.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JobCVListActivity.this, JobCategoriesActivity.class);
                startActivity(intent);
            }
        });
    }



    /**
     * Loads the CV list for the category id passed as the only execute argument. onPreExecute and
     * onPostExecute run on the main thread and show, then hide, the progress bar around the DAO
     * call.
     */
    public class JobCvListAsync extends AsyncTask<String, Void, List<JobListingResponse>> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<JobListingResponse> doInBackground(String... strings) {
            // Only the first argument is read; onCreate calls execute with exactly one id.
            String jobCategoryId = strings[0];
            return dao.getjoblistingsbycategory(jobCategoryId);
        }

        @Override
        protected void onPostExecute(List<JobListingResponse> jobListingResponseList) {
            try {
                // A null result throws here and the catch shows a retry toast. An empty list shows
                // llEmptyCVList and hides the ListView.
                if (jobListingResponseList.size() > 0) {
                    lvCVList.setVisibility(View.VISIBLE);
                    adapter = new JobCVAdapter(getApplicationContext(), jobListingResponseList);
                    lvCVList.setAdapter(adapter);
                } else {
                    llEmptyCVList.setVisibility(View.VISIBLE);
                    lvCVList.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
            }
            // Runs after the try block, so the progress bar is hidden after a success, an empty
            // result and a caught failure alike.
            pb.setVisibility(View.GONE);
            // The activity field gets its own list holding the same items, so it does not share
            // the list object the adapter holds.
            JobCVListActivity.this.jobListingResponseList = new ArrayList<>();
            JobCVListActivity.this.jobListingResponseList.addAll(jobListingResponseList);
        }
    }

    /**
     * Adapter over the fetched list; it keeps the list reference it is given and renders one CV
     * summary per row.
     */
    public class JobCVAdapter extends BaseAdapter {

        List<JobListingResponse> responseList;
        LayoutInflater inflater;
        private Context context;


        public JobCVAdapter(Context context, List<JobListingResponse> responseList) {
            this.context = context;
            this.responseList = responseList;
            // The inflater comes from the enclosing activity's getSystemService, not from the
            // context passed in.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return responseList.size();
        }

        @Override
        public JobListingResponse getItem(int i) {
            return responseList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so the long id given to click listeners carries no
            // information; the click handler uses the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // A new row view is inflated on every call and convertView is not reused.
            convertView = inflater.inflate(R.layout.jobcv_adapter, viewGroup, false);

            TextView tvResumeHeadline = (TextView) convertView.findViewById(R.id.tvResumeHeadline);

            TextView tvDisgnationCVList = (TextView) convertView.findViewById(R.id.tvDisgnationCVList);
            TextView tvSkillsSetCVList = (TextView) convertView.findViewById(R.id.tvSkillsSetCVList);
            TextView tvJobTypeCVList = (TextView) convertView.findViewById(R.id.tvJobTypeCVList);
            TextView tvexperienceCvList = (TextView) convertView.findViewById(R.id.tvexperienceCvList);
            TextView tvSalaryPackageCVList = (TextView) convertView.findViewById(R.id.tvSalaryPackageCVList);


            tvResumeHeadline.setText(responseList.get(position).getResumeHeadLine());

            // String.valueOf turns a null object into the text "null" for this field and the two
            // below, rather than throwing.
            tvDisgnationCVList.setText(String.valueOf(responseList.get(position).getNoticePeriod()));

            tvSkillsSetCVList.setText(String.valueOf(responseList.get(position).getSkillSet()));

            tvJobTypeCVList.setText(String.valueOf(responseList.get(position).getJobTypeId()));
            // An experience of 3 shows "3.0 Years"; a null value shows "null Years".
            tvexperienceCvList.setText(responseList.get(position).getExperience() + " Years");

            // Appends " Per Anam" to the package value as is; as with experience, a null value
            // shows as "null Per Anam".
            tvSalaryPackageCVList.setText(responseList.get(position).getExpectedPackage() + " Per Anam");

            return convertView;
        }
    }
}
