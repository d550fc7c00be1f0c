/*
 * Shows the job postings for the category whose id and name JobCategoriesActivity stored in
 * default shared preferences. onCreate sets the header to the stored name and starts
 * JobListingAsync. That task fetches postings through the DAO and drops each posting whose status
 * is neither "Active" nor "Approved". It then either binds a JobListingAdapter or shows the empty
 * layout. The filtered list is copied into the activity's jobPostingResponseList, which the
 * item-click listener indexes by position to store "jobpostid" and pass the posting id to
 * ViewJobPosingActivity. Each row can also open the dialer with the posting's mobile number.
 */
package com.garlator.memberapp.activities.joblisting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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
import com.garlator.memberapp.daos.response.JobPostingResponse;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;

public class JobListingByCatActivity extends AppCompatActivity {

    ListView lvJobLising;
    LinearLayout llEmptyJobListing;
    DAO dao = new DAO();
    SharedPreferences sp;
    /**
     * Empty until the load finishes, then a copy of the filtered postings in row order.
     */
    List<JobPostingResponse> jobPostingResponseList;
    JobListingAdapter adapter;
    ProgressBar pb;
    /**
     * tvapplyjob is reassigned on every getView call, so after rendering it points at the label of
     * the row drawn last.
     */
    TextView tvapplyjob, categorynamehead;
    FloatingActionMenu menufaithjoblist;
    String categoryid, categoryname;
    /**
     * imgBackgo is assigned from each row view in getView; imgBackgoto is the screen's own back
     * image and holds the back listener.
     */
    ImageView imgBackgo,imgBackgoto;
    TextView tvCheckbackpress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_listing_by_cat);

        lvJobLising = (ListView) findViewById(R.id.lvJobList);
        pb = (ProgressBar) findViewById(R.id.pbJobListing);
        jobPostingResponseList = new ArrayList<>();
        llEmptyJobListing = (LinearLayout) findViewById(R.id.llEmptyJobListing);
        imgBackgoto = (ImageView) findViewById(R.id.imgBackgoto);
        categorynamehead = (TextView)findViewById(R.id.categorynamehead);
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Both keys default to "" when JobCategoriesActivity never stored them; an empty id is
        // then passed to the DAO as is.
        String jobCategoryName = sp.getString("jobcategoryname", "");
        categorynamehead.setText(jobCategoryName);
        String jobCategoryId = sp.getString("jobcategoryid", "");
        JobListingAsync JobListingAsync = new JobListingAsync();
        JobListingAsync.execute(jobCategoryId);
        lvJobLising.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                // The posting id is both saved under "jobpostid" and sent as the "categoryid"
                // extra, so the next screen can read it from either place.
                editor.putString("jobpostid", jobPostingResponseList.get(i).getId());
                editor.commit();
                categoryid = jobPostingResponseList.get(i).getId();
                categoryname = jobPostingResponseList.get(i).getJobCategory();
                // The tag argument carries the id and the position, and the message is fixed text;
                // the id is 0 for every row because the adapter's getItemId returns 0.
                Log.d(String.valueOf(l), "id is");
                Log.d(String.valueOf(i), "position is");
                Intent intent = new Intent(JobListingByCatActivity.this, ViewJobPosingActivity.class);
                intent.putExtra("categoryid", categoryid);
                startActivity(intent);
            }
        });
    }


    /**
     * Starts JobCategoriesActivity without calling super, so back leaves this screen on the stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(JobListingByCatActivity.this, JobCategoriesActivity.class);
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
        // Set again on every resume; each call replaces the earlier listener.
        imgBackgoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JobListingByCatActivity.this,JobCategoriesActivity.class );
                startActivity(intent);
            }
        });
    }


    /**
     * Task whose single argument is the category id. The progress bar is shown before the fetch
     * and hidden after it, both on the main thread.
     */
    public class JobListingAsync extends AsyncTask<String, Void, List<JobPostingResponse>> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<JobPostingResponse> doInBackground(String... strings) {
            String jobCategoryId = strings[0];
            return dao.getjobpostingsbycategory(jobCategoryId);
        }

        @Override
        protected void onPostExecute(List<JobPostingResponse> jobPostingResponseList) {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // keep only postings that are active or approved
            for (int row = 0; row < jobPostingResponseList.size();) {
                // The match is case-sensitive, so a status of "active" is removed.
                if (!jobPostingResponseList.get(row).getStatus().equals("Active") && !jobPostingResponseList.get(row).getStatus().equals("Approved")) {
                    jobPostingResponseList.remove(row);
                } else {
                    row++;
                }
            }
            // When filtering leaves nothing, llEmptyJobListing is shown and the ListView is
            // hidden.
            if (jobPostingResponseList.size() > 0) {
                adapter = new JobListingAdapter(getApplicationContext(), jobPostingResponseList);
                lvJobLising.setAdapter(adapter);
            }else
            {
                llEmptyJobListing.setVisibility(View.VISIBLE);
                lvJobLising.setVisibility(View.GONE);
            }
            pb.setVisibility(View.GONE);

            // The activity field gets a copy of the filtered list, so click positions match the
            // adapter's rows.
            JobListingByCatActivity.this.jobPostingResponseList = new ArrayList<>();
            JobListingByCatActivity.this.jobPostingResponseList.addAll(jobPostingResponseList);
        }
    }


    /**
     * Row adapter over the filtered postings; it also reads the activity's shared preferences to
     * decide the apply label.
     */
    public class JobListingAdapter extends BaseAdapter {

        List<JobPostingResponse> jobPostingResponseList;
        LayoutInflater inflater;
        private Context context;

        public JobListingAdapter(Context context, List<JobPostingResponse> responseList) {
            this.context = context;
            this.jobPostingResponseList = responseList;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return jobPostingResponseList.size();
        }

        @Override
        public JobPostingResponse getItem(int i) {
            return jobPostingResponseList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, which is the value the click listener logs.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // A new row view is inflated on every call; convertView is not reused.
            convertView = inflater.inflate(R.layout.joblisting_adapter, viewGroup, false);
            TextView tvJobtittle = (TextView) convertView.findViewById(R.id.tvJobtittle);
            TextView tvSkills = (TextView) convertView.findViewById(R.id.tvSkills);
            TextView tvJobType = (TextView) convertView.findViewById(R.id.tvJobType);
            TextView tvNoticeperiod = (TextView) convertView.findViewById(R.id.tvNoticeperiod);
            TextView tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
            tvapplyjob = (TextView) convertView.findViewById(R.id.tvapplyjob);
            ImageView imgPhone = (ImageView) convertView.findViewById(R.id.imgPhonetocall);
            imgBackgo =(ImageView)convertView.findViewById(R.id.imgBackgo);
            tvJobtittle.setText(String.valueOf(jobPostingResponseList.get(position).getJobTitle()));
            tvSkills.setText(String.valueOf(jobPostingResponseList.get(position).getSkillSet()));
            tvJobType.setText(String.valueOf(jobPostingResponseList.get(position).getJobType()));
            tvNoticeperiod.setText(String.valueOf(jobPostingResponseList.get(position).getNoticePeriod()));
            // The address field shows the salary package value; String.valueOf renders a null
            // object as "null".
            tvAddress.setText(String.valueOf(jobPostingResponseList.get(position).getSalaryPackage()));
            // sp is set in onPostExecute before the adapter exists. The apply label shows only
            // when the posting's category equals the stored "nameofcategory", and getJobCategory
            // must be non-null here. The label then reads "Applied" when "appliedorapply" equals
            // the posting's status; otherwise it keeps the layout's own text.
            if (jobPostingResponseList.get(position).getJobCategory().equals(sp.getString("nameofcategory", ""))) {
                tvapplyjob.setVisibility(View.VISIBLE);
                if (sp.getString("appliedorapply", "").equals(jobPostingResponseList.get(position).getStatus())) {
                    tvapplyjob.setText("Applied");
                }
            } else {
                tvapplyjob.setVisibility(View.GONE);
            }

            // position is final, so each listener dials the number of the row it was created for.
            imgPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phoneno = jobPostingResponseList.get(position).getMobile();
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in and places
                        // no call; a null mobile gives the URI "tel:null".
                        String uri = "tel:" + phoneno;
                        Intent intent = new Intent(
                                Intent.ACTION_DIAL,
                                Uri.parse(uri));
                        JobListingByCatActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(),
                                "Your call has failed...",
                                Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            });

            return convertView;
        }
    }

}
