/*
 * Shows the signed-in member's own CV by chaining two background requests. The first loads the CV
 * listing for the mobile number saved in preferences and fills the CV fields. It then starts the
 * second request with the listing's mobile number to load the member's email, gender and birth
 * date. The result container only becomes visible once that second request has finished. The edit
 * icon saves the listing id in preferences and opens the CV form in update mode.
 */
package com.garlator.memberapp.activities.joblisting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Memberships;
import com.garlator.memberapp.daos.response.JobListingResponse;

import java.text.SimpleDateFormat;

/**
 * Read-only view of the member's CV, with links back to the job posting screen and to the CV
 * editor.
 */
public class ViewMyCVActivity extends AppCompatActivity {
    SharedPreferences sp;
    DAO dao = new DAO();
    ProgressBar pb;
    TextView tvMail, tvGender, tvDOB, tvQualificationViewCV, tvCity, tvExperiance, tvMobile, tvResumeHead, tvSkills, tvRole, tvJobType, tvsalarypack, tvNotice, tvAddress, tvFresher;
    ImageView imgUpdateCV, imgBackgo;
    LinearLayout llViewParticularCV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_my_cv);
        pb = (ProgressBar) findViewById(R.id.pbViewParticularMYCV);
        pb.setVisibility(View.GONE);
        tvQualificationViewCV = (TextView) findViewById(R.id.tvQualificationViewMYCV);
        tvCity = (TextView) findViewById(R.id.tvCityNameViewMYCV);
        tvExperiance = (TextView) findViewById(R.id.tvExperienceViewMYCV);
        tvMail = (TextView) findViewById(R.id.tvMemberMailViewMYCV);
        tvMobile = (TextView) findViewById(R.id.tvMobileViewMYCV);
        tvResumeHead = (TextView) findViewById(R.id.tvResumeHeadlineViewMYCV);
        tvSkills = (TextView) findViewById(R.id.tvSkillsViewMYCV);
        tvRole = (TextView) findViewById(R.id.tvRoleCategoryViewMYCV);
        tvJobType = (TextView) findViewById(R.id.tvJobTypeViewMYCV);
        tvGender = (TextView) findViewById(R.id.tvGenderViewMYCv);
        tvDOB = (TextView) findViewById(R.id.tvDateofbirthViewMYCV);
        tvsalarypack = (TextView) findViewById(R.id.tvSalarypackViewMYCV);
        tvNotice = (TextView) findViewById(R.id.tvNoticePeriodViewMYCV);
        tvAddress = (TextView) findViewById(R.id.tvAddressViewMYCV);
        tvFresher = (TextView) findViewById(R.id.tvFresherViewMYCV);
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);
        imgUpdateCV = (ImageView) findViewById(R.id.imgUpdateCV);
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        llViewParticularCV = (LinearLayout) findViewById(R.id.llViewParticularMYCV);
        String mobileno = sp.getString("membermobile", "");
        // The stored member mobile number is the only input; an empty string is sent if none is
        // saved.
        new JoblistobjAsync().execute(mobileno);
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
        // The listener is attached on each resume and always opens the job posting screen.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ViewMyCVActivity.this, ViewJobPosingActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // After super finishes this screen, the job posting screen is started again.
        super.onBackPressed();
        startActivity(new Intent(ViewMyCVActivity.this, ViewJobPosingActivity.class));
    }

    /**
     * Loads the CV listing for a mobile number, fills the CV fields and then starts the member
     * details request.
     */
    public class JoblistobjAsync extends AsyncTask<String, Void, JobListingResponse> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected JobListingResponse doInBackground(String... strings) {
            return dao.joblistingdetailbymember(strings[0]);
        }

        @Override
        protected void onPostExecute(JobListingResponse jobListingResponse) {
            try {
                // The member request is started before the fields are filled, using the mobile
                // number from the listing rather than from preferences.
                new MemberobjAsync().execute(jobListingResponse.getMobile());
                tvQualificationViewCV.setText(String.valueOf(jobListingResponse.getQualificationId()));
                tvCity.setText(String.valueOf(jobListingResponse.getCitiesId()));
                // Zero years of experience is shown as "Fresher" in both fields; any other value
                // is shown as, for example, 4 becoming "4 Years".
                if (jobListingResponse.getExperience() == 0) {
                    tvFresher.setText("Fresher");
                    tvExperiance.setText("Fresher");
                } else {
                    tvFresher.setText(jobListingResponse.getExperience() + " Years");
                    tvExperiance.setText(jobListingResponse.getExperience() + " Years");
                }
                tvMobile.setText(String.valueOf(jobListingResponse.getMobile()));
                tvResumeHead.setText(String.valueOf(jobListingResponse.getResumeHeadLine()));
                tvSkills.setText(String.valueOf(jobListingResponse.getSkillSet()));
                tvRole.setText(String.valueOf(jobListingResponse.getJobCategoryId()));
                tvJobType.setText(String.valueOf(jobListingResponse.getJobTypeId()));
                tvsalarypack.setText(String.valueOf(jobListingResponse.getExpectedPackage()));
                tvNotice.setText(String.valueOf(jobListingResponse.getNoticePeriod()));
                tvAddress.setText(String.valueOf(jobListingResponse.getAddress()));
                // The listener is set only after a listing has loaded, so it always has the
                // listing id it stores.
                imgUpdateCV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = sp.edit();
                        // These two keys tell AddCvForMemberActivity to edit the listing with this
                        // id instead of creating a new one.
                        editor.putString("updatecv", "update");
                        editor.putString("cvlistingid", jobListingResponse.getListingid());
                        editor.commit();
                        startActivity(new Intent(ViewMyCVActivity.this, AddCvForMemberActivity.class));
                    }
                });

            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a member by phone number and fills the personal fields, then reveals the CV container.
     */
    public class MemberobjAsync extends AsyncTask<String, Void, Memberships> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected Memberships doInBackground(String... strings) {

            return dao.getmemberbyphone(strings[0]);
        }

        @Override
        protected void onPostExecute(Memberships memberships) {
            try {
                // The container is made visible before the fields are set, so it appears even if
                // the birth date cannot be formatted.
                llViewParticularCV.setVisibility(View.VISIBLE);

                tvMail.setText(String.valueOf(memberships.getEmailid()));
                tvGender.setText(String.valueOf(memberships.getGender()));
                // The birth date is shown as day-month-year with zero padding; for example, 5
                // March 2001 becomes "05-03-2001".
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                String spdate = sdf.format(memberships.getDob());
                tvDOB.setText(spdate);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            pb.setVisibility(View.GONE);
        }
    }

}
