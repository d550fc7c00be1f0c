/*
 * Lists job categories and, when one is tapped, stores its id and name in default shared
 * preferences and opens JobListingByCatActivity, which reads those keys. onStart checks the stored
 * member and company values. A "membermobile" of "null" sends the user to LoginActivity. A company
 * account sees a toast and the empty layout, with the footer hidden. Anyone else gets the footer
 * and a fresh jobctategoryAsync load. Because the load starts in onStart, the list is fetched
 * again each time the screen becomes visible. The footer's two rows open MyCvEditListing and
 * JobCVListActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.LoginActivity;
import com.garlator.memberapp.activities.listing.HomeScreenActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.JobCategory;

import java.util.ArrayList;
import java.util.List;

public class JobCategoriesActivity extends AppCompatActivity {

    ListView lvJobcategories;
    ViewGroup footerview;
    LinearLayout llEmptylistnews;
    DAO dao = new DAO();
    JobCategoriesAdapter adapter;
    SharedPreferences sp;
    /**
     * Starts empty in onCreate and is replaced by a copy of each load's result; the item-click
     * listener indexes it by position.
     */
    List<JobCategory> jobCategoryList;
    ProgressBar pb;
    ImageView imgBackgo;
    RelativeLayout rlApplied_job, rlMyResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_categories);
        lvJobcategories = (ListView) findViewById(R.id.lvJobCategories);
        footerview = (ViewGroup) findViewById(R.id.footerview);
        // Both footer rows are looked up under footerview, and the setOnClickListener calls below
        // need them to be found there.
        rlApplied_job = (RelativeLayout) footerview.findViewById(R.id.rlApplied_jobs);
        rlMyResume = (RelativeLayout) footerview.findViewById(R.id.rlMyResume);
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);
        llEmptylistnews = (LinearLayout) findViewById(R.id.llEmptylistnews);
        pb = (ProgressBar) findViewById(R.id.pb);
        jobCategoryList = new ArrayList<>();
        rlMyResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exception from startActivity is caught, printed and shown as a toast instead
                // of ending the app.
                try {
                    Intent intent = new Intent(JobCategoriesActivity.this, MyCvEditListing.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(JobCategoriesActivity.this, "you are not access this job portal", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rlApplied_job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(JobCategoriesActivity.this, JobCVListActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        lvJobcategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Writes both the id and the name before starting JobListingByCatActivity, which
                // reads "jobcategoryid" and "jobcategoryname" in its onCreate. JobCVListActivity
                // also reads "jobcategoryid". commit stores both before the next screen starts.
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("jobcategoryid", jobCategoryList.get(i).getId());
                editor.putString("jobcategoryname", jobCategoryList.get(i).getJobcategoryname());
                editor.commit();
                Intent intent = new Intent(JobCategoriesActivity.this, JobListingByCatActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Only the literal text "null" sends the user to login. A missing key yields "" and falls
        // through to the company check. LoginActivity is started without finishing this screen.
        if (sp.getString("membermobile", "").equals("null")) {
            Intent intent=new Intent(JobCategoriesActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            try {
                // Only the exact string "true" marks a company account; any other value, including
                // a missing key, loads the categories.
                if (sp.getString("iscompany", "").equals("true")) {
                    Toast.makeText(JobCategoriesActivity.this, "you are not Access this field", Toast.LENGTH_SHORT).show();
                    footerview.setVisibility(View.GONE);
                    llEmptylistnews.setVisibility(View.VISIBLE);
                } else {
                    footerview.setVisibility(View.VISIBLE);
                    llEmptylistnews.setVisibility(View.GONE);
                    jobctategoryAsync jobctategoryAsync = new jobctategoryAsync();
                    jobctategoryAsync.execute();
                }
            } catch (Exception e) {
                // Exceptions thrown while changing visibility or starting the task end in a
                // generic retry toast.
                Toast.makeText(JobCategoriesActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts HomeScreenActivity without calling super, so pressing back does not finish this
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(JobCategoriesActivity.this, HomeScreenActivity.class);
        startActivity(intent);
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
        // Set again on every resume; each call replaces the earlier listener.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JobCategoriesActivity.this, HomeScreenActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Adapter that renders one category name per row from the list it is given.
     */
    private class JobCategoriesAdapter extends BaseAdapter {

        List<JobCategory> categoryList;
        LayoutInflater inflater;
        private Context context;

        public JobCategoriesAdapter(Context context, List<JobCategory> categoryList) {
            this.context = context;
            this.categoryList = categoryList;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return categoryList.size();
        }

        @Override
        public Object getItem(int i) {
            return categoryList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Unlike the other adapters in this package, the row id here is the position itself.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Inflates a fresh row on every call; convertView is not reused.
            convertView = inflater.inflate(R.layout.jobcategories_adapter, viewGroup, false);
            TextView tvCategoryname = (TextView) convertView.findViewById(R.id.tvCategoryname);
            tvCategoryname.setText(categoryList.get(position).getJobcategoryname());
            // Each call overwrites "joblistingjobcategoryname" with the name of the row just
            // drawn, so the stored value depends on which row the list rendered last, not on which
            // row was tapped. commit writes synchronously on the main thread for every row drawn.
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("joblistingjobcategoryname", categoryList.get(position).getJobcategoryname());
            editor.commit();
            return convertView;
        }
    }

    /**
     * Fetches every category and takes no arguments; onStart calls execute() with none.
     */
    private class jobctategoryAsync extends AsyncTask<String, Void, List<JobCategory>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<JobCategory> doInBackground(String... strings) {
            // Runs on a background thread; the DAO's result is handed to onPostExecute on the main
            // thread.
            return dao.getalljobcategories();
        }

        @Override
        protected void onPostExecute(List<JobCategory> jobCategories) {

            // Both branches copy the results and give the list an adapter over the copy, so an
            // empty result clears the rows an earlier load showed. A null result throws at size().
            if (jobCategories.size() > 0) {
                jobCategoryList = new ArrayList<>();
                jobCategoryList.addAll(jobCategories);
                adapter = new JobCategoriesAdapter(getApplicationContext(), jobCategoryList);
                lvJobcategories.setAdapter(adapter);
            } else {
                jobCategoryList = new ArrayList<>();
                jobCategoryList.addAll(jobCategories);
                adapter = new JobCategoriesAdapter(getApplicationContext(), jobCategoryList);
                lvJobcategories.setAdapter(adapter);
            }
            // The progress bar, shown in onPreExecute, is hidden once the adapter has been set.
            pb.setVisibility(View.GONE);
        }
    }

}
