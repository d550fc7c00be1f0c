/*
 * Shows one job posting, whose id is read from shared preferences, by fetching it on a background
 * task and filling the screen's text views and a qualifications list. It also lets a member dial
 * the posting's contact number and apply for the job. Shared preferences carry the state between
 * screens: the applied marker, the company flag and the category name decide whether the apply bar
 * is shown. The company flag also decides which list screen the back arrow and the back key open.
 * Fetching starts in onCreate, while the apply and back listeners are attached in onResume.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.JobApplicationRequest;
import com.garlator.memberapp.daos.response.JobPostingResponse;
import com.garlator.memberapp.daos.response.ServiceStatus;

/**
 * Screen that loads and shows a single job posting and handles applying for it.
 */
public class ViewJobPosingActivity extends AppCompatActivity {
    TextView tvJobtittleViewPost, tvCityName, tvViewListComapnyName, tvExperianceViewJoblist, tvSkillsViewJoblist, tvDescriptionViewJobList, tvsalaryPackageViewJoList, tvJobTypeViewJobList;
    TextView tvContactMobileno, tvNoticeperiodViewJobList, tvPostedDateViewJob, tvFullAddress, tvfindajob, tvapplyjob;
    /**
     * One DAO instance does the network work for both background tasks.
     */
    DAO dao = new DAO();
    ProgressBar pb;
    ListView lvQualifcationsList;
    LinearLayout llContacttoCompany, llToalMain, llBottom, llapply;
    QualifcationsAdapter adapter;
    /**
     * Reassigned from getDefaultSharedPreferences in several callbacks, so each one reads the same
     * default preference file.
     */
    SharedPreferences sp;

    AsyncTask Viewjob, Applyjob;
    String AlreadyApplied, Catid, Catname;
    RelativeLayout rlApply;
    ImageView imgBackgo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_job_posing);
        Intent intent = getIntent();
        Catid = intent.getStringExtra("categoryid");
        Catname = intent.getStringExtra("categoryname");
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        pb = (ProgressBar) findViewById(R.id.pbViewJobListing);
        pb.setVisibility(View.GONE);
        tvJobtittleViewPost = (TextView) findViewById(R.id.tvJobtittleViewPost);
        tvViewListComapnyName = (TextView) findViewById(R.id.tvViewListComapnyName);

        tvExperianceViewJoblist = (TextView) findViewById(R.id.tvExperianceViewJoblist);
        tvCityName = (TextView) findViewById(R.id.tvCityName);
        tvSkillsViewJoblist = (TextView) findViewById(R.id.tvSkillsViewJoblist);
        tvDescriptionViewJobList = (TextView) findViewById(R.id.tvDescriptionViewJobList);
        tvsalaryPackageViewJoList = (TextView) findViewById(R.id.tvsalaryPackageViewJoList);
        tvJobTypeViewJobList = (TextView) findViewById(R.id.tvJobTypeViewJobList);
        tvfindajob = (TextView) findViewById(R.id.tvfindajob);
        lvQualifcationsList = (ListView) findViewById(R.id.lvQualifcationsList);
        tvContactMobileno = (TextView) findViewById(R.id.tvContactMobileno);
        tvNoticeperiodViewJobList = (TextView) findViewById(R.id.tvNoticeperiodViewJobList);
        tvPostedDateViewJob = (TextView) findViewById(R.id.tvPostedDateViewJob);
        tvFullAddress = (TextView) findViewById(R.id.tvFullAddress);
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);
        llContacttoCompany = (LinearLayout) findViewById(R.id.llContacttoCompany);
        llapply = (LinearLayout) findViewById(R.id.llapply);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        rlApply = (RelativeLayout) findViewById(R.id.rlApply);
        llContacttoCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is taken from the text view, so it is whatever ViewJobAsync last
                // displayed, or the layout's initial text if loading has not finished.
                String MobileNumber = tvContactMobileno.getText().toString();
                try {
                    String uri = "tel:" + MobileNumber;
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                    startActivity(intent);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Your call has failed...",
                            Toast.LENGTH_LONG).show();
                    ex.printStackTrace();
                }
            }
        });
        llToalMain = (LinearLayout) findViewById(R.id.llToalMain);
        // The posting id comes from preferences and not from the intent; when it is missing, an
        // empty string goes to the request.
        String jobpostid = sp.getString("jobpostid", "");
        new ViewJobAsync().execute(jobpostid);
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
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preferences are read again on each resume, so a value saved on another screen takes
        // effect when the user returns here.
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        try {
            String getapply = sp.getString("appliedorapply", "");
            // The comparison is with "Applied", the server message that ApplyForjobAsync stores
            // under this key after a successful application.
            if (getapply.equals("Applied")) {
                llBottom.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.VISIBLE);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String iscompant = sp.getString("iscompany", "");
        // This check runs after the applied check and sets visibility in both branches, so the
        // company flag decides whether the bar ends up shown.
        if (iscompant.equals("true")) {
            llBottom.setVisibility(View.GONE);
        }
        else
        {
            llBottom.setVisibility(View.VISIBLE);
        }
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String iscompant = sp.getString("iscompany", "");
                if (iscompant.equals("true")) {
                    startActivity(new Intent(ViewJobPosingActivity.this, ViewMyPostsListActivity.class));
                } else {
                    startActivity(new Intent(ViewJobPosingActivity.this, JobListingByCatActivity.class));
                }
            }
        });
        // The whole bottom bar is the apply button; each tap starts a new application request.
        llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new ApplyForjobAsync().execute();

            }
        });

    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first, and then the matching list screen is started in its
        // place.
        super.onBackPressed();
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String isCompant = sp.getString("iscompany", "");
        if (isCompant.equals("true")) {
            startActivity(new Intent(ViewJobPosingActivity.this, ViewMyPostsListActivity.class));
        } else {
            startActivity(new Intent(ViewJobPosingActivity.this, JobListingByCatActivity.class));
        }
    }

    /**
     * Sends an application for the current member and posting, then updates the apply bar based on
     * the returned status code.
     */
    private class ApplyForjobAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected ServiceStatus doInBackground(String... strings) {
            // Member phone and posting id are both read from preferences at send time, not passed
            // in as task parameters.
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            JobApplicationRequest applicationRequest = new JobApplicationRequest();
            applicationRequest.setMemberPhone(sp.getString("membermobile", ""));
            applicationRequest.setJobPostId(sp.getString("jobpostid", ""));
            return dao.applyforjob(applicationRequest);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            super.onPostExecute(serviceStatus);
            // Status "1" means accepted; the server's message is saved as the applied marker that
            // onResume checks. Any status other than "1" or "0" leaves the screen unchanged.
            if (serviceStatus.getStatus().equals("1")) {
                Toast.makeText(ViewJobPosingActivity.this, "Applied Successfully", Toast.LENGTH_SHORT).show();
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("appliedorapply", serviceStatus.getMessage());
                editor.commit();
            } else if (serviceStatus.getStatus().equals("0")) {
                // Status "0" shows the server's message and turns the bar into a red,
                // non-clickable "Already Applied" label.
                Toast.makeText(ViewJobPosingActivity.this, serviceStatus.getMessage(), Toast.LENGTH_SHORT).show();
                llBottom.setClickable(false);
                llapply.setBackgroundColor(getResources().getColor(R.color.red));
                tvfindajob.setText("Already Applied");
            }

        }
    }

    /**
     * Fetches a posting by the id passed to execute and fills the screen with it.
     */
    public class ViewJobAsync extends AsyncTask<String, Void, JobPostingResponse> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility((View.VISIBLE));
        }

        @Override
        protected JobPostingResponse doInBackground(String... strings) {
            // Only the first argument is used, which is the posting id from onCreate.
            return dao.jobpostingbyid(strings[0]);
        }

        @Override
        protected void onPostExecute(JobPostingResponse jobPostingResponse) {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            try {

                // The main container is shown before the fields are filled, so fields set before
                // an exception still show.
                llToalMain.setVisibility(View.VISIBLE);
                adapter = new QualifcationsAdapter(getApplicationContext(), jobPostingResponse.getQualifications());
                lvQualifcationsList.setAdapter(adapter);
                tvJobtittleViewPost.setText(String.valueOf(jobPostingResponse.getJobTitle()));
                tvViewListComapnyName.setText(String.valueOf(jobPostingResponse.getCompanyName()));
                // Experience is followed by a unit label; for example, 2 is displayed as "2
                // Years".
                tvExperianceViewJoblist.setText(jobPostingResponse.getExperience() + "  Years");
                tvCityName.setText(String.valueOf(jobPostingResponse.getCities()));
                tvSkillsViewJoblist.setText(String.valueOf(jobPostingResponse.getSkillSet()));
                tvDescriptionViewJobList.setText(String.valueOf(jobPostingResponse.getDescription()));
                tvsalaryPackageViewJoList.setText(String.valueOf(jobPostingResponse.getSalaryPackage()));
                tvJobTypeViewJobList.setText(String.valueOf(jobPostingResponse.getJobType()));
                tvContactMobileno.setText(String.valueOf(jobPostingResponse.getMobile()));
                tvNoticeperiodViewJobList.setText(String.valueOf(jobPostingResponse.getNoticePeriod()));
                tvPostedDateViewJob.setText(String.valueOf(jobPostingResponse.getPostedDate()));
                tvFullAddress.setText(String.valueOf(jobPostingResponse.getAddress()));
                String cat = jobPostingResponse.getJobCategory();
                String name = sp.getString("nameofcategory", "");
                // The apply bar is shown only when the posting's category equals the stored
                // category name and no applied marker is saved. If the category matches but a
                // marker exists, visibility stays as it was; if it does not match, the bar is
                // hidden.
                if (cat.equals(name)) {
                    String apply = sp.getString("appliedorapply", "");
                    if (apply.equals("")) {
                        llBottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    llBottom.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                // Any failure while filling the screen, including a null response, ends up here
                // and shows a generic retry message.
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            // Runs outside the try block, so the progress bar is hidden on success and on failure.
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Adapts the posting's qualification strings to the list, with one row per array element.
     */
    public class QualifcationsAdapter extends BaseAdapter {
        private Context context;
        String[] qualifications;
        LayoutInflater inflater;

        public QualifcationsAdapter(Context conte, String[] quaific) {
            context = conte;
            qualifications = quaific;
            // Uses the activity's getSystemService, not the passed context, to get the inflater.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return qualifications.length;
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the qualification string.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call; the view passed in for reuse is not used.
            view = inflater.inflate(R.layout.quali_adapter, viewGroup, false);
            TextView tvSk = (TextView) view.findViewById(R.id.tvQualificationViewPost);
            tvSk.setText(qualifications[i]);
            return view;
        }
    }
}
