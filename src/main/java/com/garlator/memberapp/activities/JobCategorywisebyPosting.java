/*
 * Shows the job postings of the category whose id and name JobCategoryposting saved in default
 * preferences, keeping only postings whose mobile equals the stored "membermobile". The filtered
 * list in jobPostingResponseList is both the adapter's data and what the item click indexes, so
 * row positions and list indexes match. Back does not close the screen but starts
 * JobCategoryposting.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.JobPostingResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the company's own postings in the job category saved by JobCategoryposting; a tap opens
 * ResumelistsPosting with the posting id and status as extras.
 */
public class JobCategorywisebyPosting extends AppCompatActivity {

    ListView lvPostingsByCategory;
    LinearLayout llEmptyPostings;
    TextView tvPostingCategoryName;
    ProgressBar pb;
    DAO dao = new DAO();
    SharedPreferences sp;
    /**
     * Replaced with the filtered postings once loaded; the click handler reads it by row position.
     */
    List<JobPostingResponse> jobPostingResponseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_categorywiseby_posting);
        lvPostingsByCategory = (ListView) findViewById(R.id.lvPostingsByCategory);
        llEmptyPostings = (LinearLayout) findViewById(R.id.llEmptyPostings);
        tvPostingCategoryName = (TextView) findViewById(R.id.tvPostingCategoryName);
        pb = (ProgressBar) findViewById(R.id.pbPostingsByCategory);
        jobPostingResponseList = new ArrayList<>();
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Both keys default to "" when missing, and an empty id is still passed to the DAO.
        tvPostingCategoryName.setText(sp.getString("jobcategoryname", ""));
        new CategorywisePostingsAsync().execute(sp.getString("jobcategoryid", ""));

        lvPostingsByCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(JobCategorywisebyPosting.this, ResumelistsPosting.class);
                intent.putExtra("id", jobPostingResponseList.get(position).getId());
                // The posting's status travels under the extra name "adminstatus", next to its id
                // under "id".
                intent.putExtra("adminstatus", jobPostingResponseList.get(position).getStatus());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish this screen; it starts JobCategoryposting
        // on top instead.
        startActivity(new Intent(JobCategorywisebyPosting.this, JobCategoryposting.class));
    }

    /**
     * Fetches the category's postings and keeps those posted from the member's own mobile.
     */
    public class CategorywisePostingsAsync extends AsyncTask<String, Void, List<JobPostingResponse>> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<JobPostingResponse> doInBackground(String... params) {
            return dao.getjobpostingsbycategory(params[0]);
        }

        @Override
        protected void onPostExecute(List<JobPostingResponse> postings) {
            // A new list on each run, so results never pile up; for postings with mobiles A, B, A
            // and a stored A, the first and third are kept at positions 0 and 1.
            jobPostingResponseList = new ArrayList<>();
            for (JobPostingResponse posting : postings) {
                // Calling equals on the stored string means a posting with a null mobile is simply
                // left out rather than throwing.
                if (sp.getString("membermobile", "").equals(posting.getMobile())) {
                    jobPostingResponseList.add(posting);
                }
            }
            // With no matching posting the list is hidden and the empty layout shown; the adapter
            // is set only when something matched.
            if (jobPostingResponseList.size() > 0) {
                lvPostingsByCategory.setAdapter(new PostingsAdapter(getApplicationContext(), jobPostingResponseList));
            } else {
                llEmptyPostings.setVisibility(View.VISIBLE);
                lvPostingsByCategory.setVisibility(View.GONE);
            }
            pb.setVisibility(View.GONE);
        }
    }

    public class PostingsAdapter extends BaseAdapter {

        LayoutInflater inflater;
        List<JobPostingResponse> responseList;
        private Context context;

        public PostingsAdapter(Context context, List<JobPostingResponse> responseList) {
            this.context = context;
            this.responseList = responseList;
            // The inflater comes from the activity's getSystemService, not from the context passed
            // in.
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
            // Every row reports id 0; the click handler relies on position only.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on each call and convertView is not reused; String.valueOf
            // turns a missing field into the text "null", and tvAddressmyself is filled with the
            // salary package.
            View view = inflater.inflate(R.layout.view_allposts, parent, false);
            ((TextView) view.findViewById(R.id.tvJobtittlemyself)).setText(String.valueOf(responseList.get(position).getJobTitle()));
            ((TextView) view.findViewById(R.id.tvSkillsmyself)).setText(String.valueOf(responseList.get(position).getSkillSet()));
            ((TextView) view.findViewById(R.id.tvJobTypemyself)).setText(String.valueOf(responseList.get(position).getJobType()));
            ((TextView) view.findViewById(R.id.tvNoticeperiodmyself)).setText(String.valueOf(responseList.get(position).getNoticePeriod()));
            ((TextView) view.findViewById(R.id.tvAddressmyself)).setText(String.valueOf(responseList.get(position).getSalaryPackage()));
            return view;
        }
    }
}
