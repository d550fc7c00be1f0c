/*
 * Loads the job posts of the member whose mobile number is stored under "membermobile" in default
 * shared preferences, and lists them. onCreate starts MyPostsListAsync: its background step asks
 * the DAO for the posts, and its UI-thread step either binds a MyPostsAdapter or swaps the list
 * for the empty-state layout. It then copies the results into jobListingResponseList. Tapping a
 * row stores that row's id under "jobpostid" in the same preferences and opens
 * ViewJobPosingActivity, so the id travels through preferences rather than as an intent extra. The
 * click handler indexes jobListingResponseList, which is filled only when the task finishes.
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
import com.garlator.memberapp.activities.JobCategoryposting;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.JobPostingResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewMyPostsListActivity is Used to display the posts created by the logged
 * in user, and the particular post can be selected to view an update.
 */
public class ViewMyPostsListActivity extends AppCompatActivity {

    ListView lvAllMyPosts;
    ImageView imgBackgo;
    LinearLayout llEmptyMyposts;
    ProgressBar pb;
    /**
     * Holds the posts from the last fetch in the order the adapter shows them, so a clicked list
     * position is also an index into this list; it is null until onPostExecute runs.
     */
    List<JobPostingResponse> jobListingResponseList;
    SharedPreferences sp;
    MyPostsAdapter adapter;

    DAO dao = new DAO();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_my_posts);

        pb = (ProgressBar) findViewById(R.id.pbAllMyPosts);
        lvAllMyPosts = (ListView) findViewById(R.id.lvAllMyPosts);
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);
        llEmptyMyposts = (LinearLayout) findViewById(R.id.llEmptyMyPosts);
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // If no mobile number has been stored, the empty string is sent to the DAO.
        new MyPostsListAsync().execute(sp.getString("membermobile", ""));
        lvAllMyPosts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                // commit() writes the id synchronously, so the value is already stored before the
                // next activity is started on the following line.
                editor.putString("jobpostid", jobListingResponseList.get(position).getId());
                editor.commit();
                startActivity(new Intent(ViewMyPostsListActivity.this, ViewJobPosingActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so this activity is not finished;
        // JobCategoryposting is started on top of it instead.
        startActivity(new Intent(ViewMyPostsListActivity.this, JobCategoryposting.class));
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override protected void onPause() {
 super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on every resume. A tap navigates only when "iscompany" is
        // exactly "true"; any other stored value, or none, makes the tap do nothing.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                if (sp.getString("iscompany", "").equals("true"))
                startActivity(new Intent(ViewMyPostsListActivity.this, JobCategoryposting.class));
            }
        });
    }

    /**
     * Takes the member's mobile number as its single parameter and returns that member's posts;
     * the progress bar is shown before the fetch and hidden after it.
     */
    public class MyPostsListAsync extends AsyncTask<String, Void, List<JobPostingResponse>> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<JobPostingResponse> doInBackground(String... params) {

            // params[0] is the mobile number passed to execute() in onCreate.
            return dao.getalljobpostsbymember(params[0]);
        }

        @Override
        protected void onPostExecute(List<JobPostingResponse> jobListingResponses) {
            // An exception thrown while binding is reported with a short toast, and the code below
            // still runs to hide the progress bar.
            try {
                // With no posts, the empty-state layout replaces the list; for example, a list of
                // size 0 hides lvAllMyPosts and shows llEmptyMyposts.
                if ((jobListingResponses.size()) > 0) {
                    adapter = new MyPostsAdapter(getApplicationContext(), jobListingResponses);
                    lvAllMyPosts.setAdapter(adapter);
                } else {
                    llEmptyMyposts.setVisibility(View.VISIBLE);
                    lvAllMyPosts.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            pb.setVisibility(View.GONE);
            // A new ArrayList is built from the results, so the click handler reads its own list
            // instead of the adapter's.
            jobListingResponseList = new ArrayList<>();
            jobListingResponseList.addAll(jobListingResponses);
        }
    }

    /**
     * Adapter backed by the fetched posts. Each row shows five text fields read from the post at
     * that position.
     */
    public class MyPostsAdapter extends BaseAdapter {

        LayoutInflater inflater;
        private Context context;

        List<JobPostingResponse> responseList;

        public MyPostsAdapter(Context context, List<JobPostingResponse> responseList) {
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
        public JobPostingResponse getItem(int position) {
            return responseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, and convertView is not reused. attachToRoot
            // is false, so the ListView attaches the row itself.
            View view = inflater.inflate(R.layout.view_allposts, parent, false);

            TextView tvJobTittle = (TextView) view.findViewById(R.id.tvJobtittlemyself);
            TextView tvSkills = (TextView) view.findViewById(R.id.tvSkillsmyself);
            TextView tvJobType = (TextView) view.findViewById(R.id.tvJobTypemyself);
            TextView tvNoticePeriod = (TextView) view.findViewById(R.id.tvNoticeperiodmyself);
            TextView tvAddress = (TextView) view.findViewById(R.id.tvAddressmyself);

            // String.valueOf turns a null field into the text "null" rather than throwing.
            tvJobTittle.setText(String.valueOf(responseList.get(position).getJobTitle()));
            tvSkills.setText(String.valueOf(responseList.get(position).getSkillSet()));
            tvJobType.setText(String.valueOf(responseList.get(position).getJobType()));
            tvNoticePeriod.setText(String.valueOf(responseList.get(position).getNoticePeriod()));
            tvAddress.setText(String.valueOf(responseList.get(position).getSalaryPackage()));

            return view;
        }

    }

}
