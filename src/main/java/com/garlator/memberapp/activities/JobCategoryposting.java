/*
 * Lists job categories from the server for members flagged as a company and offers footer links to
 * add a posting or view their own posts. onStart checks shared preferences: a "membermobile" of
 * "null" sends the user to LoginActivity, an "iscompany" of "false" hides the footer and shows the
 * empty panel, and any other case shows the footer and starts jobctategoryAsync. That task loads
 * the categories through DAO and installs a new adapter over a fresh jobCategoryList. Tapping a
 * row stores that category's id and name under "jobcategoryid" and "jobcategoryname" and opens
 * JobCategorywisebyPosting. The click listener indexes into jobCategoryList by row position, so it
 * must always be the list the current adapter shows.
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
import com.garlator.memberapp.activities.joblisting.AddPostingListActivity;
import com.garlator.memberapp.activities.joblisting.ViewMyPostsListActivity;
import com.garlator.memberapp.activities.listing.HomeScreenActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.JobCategory;

import java.util.ArrayList;
import java.util.List;

public class JobCategoryposting extends AppCompatActivity {
    ImageView imgBackgo;
    ListView lvJobcategories;
    LinearLayout llEmptyJobCat,llEmptylistnews;
    ViewGroup postingfooterview;
    RelativeLayout rlNewpost,rlviewjoblist;
    SharedPreferences sp;
    /**
     * Replaced on each load and set to the adapter's list, so row position i always refers to
     * element i here.
     */
    List<JobCategory>jobCategoryList;
    DAO dao = new DAO();
    JobCategoriesPostAdapter adapter;
    ProgressBar pb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_categoryposting);

        lvJobcategories = (ListView) findViewById(R.id.lvJobCategories);

        postingfooterview = (ViewGroup) findViewById(R.id.postingfooterview);

        // Both footer rows are looked up inside postingfooterview, so hiding that group in onStart
        // hides both links together.
        rlNewpost = (RelativeLayout) postingfooterview.findViewById(R.id.rlNewpost);
        rlviewjoblist = (RelativeLayout) postingfooterview.findViewById(R.id.rlviewjoblist);

        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);
        llEmptylistnews = (LinearLayout) findViewById(R.id.llEmptylistnews);
        pb = (ProgressBar)findViewById(R.id.pbposting);
        jobCategoryList = new ArrayList<>();

        rlNewpost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An exception from starting the screen is caught and shown as the access toast
                // instead of crashing the app.
                try {
                    startActivity(new Intent(JobCategoryposting.this,AddPostingListActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(JobCategoryposting.this, "you are not access this job portal" ,Toast.LENGTH_SHORT).show();
                }
            }
        });
        rlviewjoblist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same handling as the new-post link: an exception from starting the screen
                // becomes the access toast.
                try {
                    startActivity(new Intent(JobCategoryposting.this,ViewMyPostsListActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(JobCategoryposting.this, "you are not access this job portal" ,Toast.LENGTH_SHORT).show();
                }
            }
        });
        lvJobcategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                // i is the tapped row's position; tapping the third row gives i = 2 and stores
                // jobCategoryList.get(2).getId().
                editor.putString("jobcategoryid", jobCategoryList.get(i).getId());
                editor.putString("jobcategoryname", jobCategoryList.get(i).getJobcategoryname());
                // commit writes synchronously, so both values are saved before the next screen
                // starts and reads them.
                editor.commit();
                startActivity(new Intent(JobCategoryposting.this,JobCategorywisebyPosting.class));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Only the literal string "null" matches; a missing key returns "", which falls through to
        // the company check.
        if (sp.getString("membermobile", "").equals("null")) {
            Intent Login = new Intent(JobCategoryposting.this, LoginActivity.class);
            startActivity(Login);
        }
        else{
            try {
                // A missing "iscompany" key gives "", which is not "false", so that case shows the
                // footer and loads the categories.
                if(sp.getString("iscompany","").equals("false")){
                    Toast.makeText(this, "you are not Access this field", Toast.LENGTH_SHORT).show();
                    postingfooterview.setVisibility(View.GONE);
                    llEmptylistnews.setVisibility(View.VISIBLE);
                }
                else {
                    postingfooterview.setVisibility(View.VISIBLE);
                    llEmptylistnews.setVisibility(View.GONE);
                    // Runs on every onStart, so the list is fetched again each time the screen
                    // becomes visible.
                    new jobctategoryAsync().execute();
                }
            }
            catch (Exception e){
                Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished; HomeScreenActivity is started on
        // top of it.
        startActivity(new Intent(JobCategoryposting.this,HomeScreenActivity.class));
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
        // Reassigned on every resume; the back image opens HomeScreenActivity, the same as the
        // back key.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(JobCategoryposting.this,HomeScreenActivity.class));
            }
        });
    }

    /**
     * Adapter over the category list.
     */
    private class JobCategoriesPostAdapter extends BaseAdapter{
    private Context context;
        List<JobCategory> categoryList;
        LayoutInflater inflater;

        public JobCategoriesPostAdapter(Context context,List<JobCategory> categoryList){
        this.context = context;
        this.categoryList = categoryList;
        // The inflater is taken from the enclosing activity through getSystemService, not from the
        // context argument.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return categoryList.size();
        }

        @Override
        public Object getItem(int position) {
            return categoryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, since JobCategory ids are strings.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
          // Each call inflates a fresh row from jobcategories_adapter without attaching it to the
          // parent; ListView attaches the returned view itself.
          View view = inflater.inflate(R.layout.jobcategories_adapter,parent,false);
            TextView tvCategoryName = (TextView) view.findViewById(R.id.tvCategoryname);
            tvCategoryName.setText(categoryList.get(position).getJobcategoryname());
            return view;
        }
}

    /**
     * Fetches all job categories on a background thread and shows them, with the progress bar
     * visible while the fetch runs.
     */
    private class jobctategoryAsync extends AsyncTask<String,Void,List<JobCategory>>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<JobCategory> doInBackground(String... strings) {
            // The network call runs here, off the UI thread; the result goes to onPostExecute on
            // the UI thread.
            return dao.getalljobcategories();
        }

        @Override
        protected void onPostExecute(List<JobCategory> jobCategories) {
            // A null list throws here. An empty result also gets an adapter over the new list, so
            // the rows of an earlier load do not stay shown.
            if (jobCategories.size()>0){
                // addAll copies the DAO result into a new ArrayList, and reassigning the field
                // keeps the click listener on the same list the new adapter displays.
                jobCategoryList = new ArrayList<>();
                jobCategoryList.addAll(jobCategories);
                adapter = new JobCategoriesPostAdapter(getApplicationContext(),jobCategoryList);
                lvJobcategories.setAdapter(adapter);
            }else {
                jobCategoryList = new ArrayList<>();
                jobCategoryList.addAll(jobCategories);
                adapter = new JobCategoriesPostAdapter(getApplicationContext(),jobCategoryList);
                lvJobcategories.setAdapter(adapter);
            }
            // The progress bar is hidden only after the new adapter has been set.
            pb.setVisibility(View.GONE);
        }
    }
}
