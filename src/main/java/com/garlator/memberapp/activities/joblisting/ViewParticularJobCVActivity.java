/*
 * Shows one job seeker's resume, built from two fetches. onCreate reads "cvmobile" from default
 * shared preferences and starts JoblistobjAsync, which loads the job-listing record for that
 * number. Its onPostExecute starts MemberobjAsync with the listing's own mobile number and then
 * fills the listing fields. MemberobjAsync loads the membership record, reveals the details layout
 * and fills email, gender and date of birth. Both tasks share one progress bar, and each shows it
 * before its work and hides it afterwards.
 */
package com.garlator.memberapp.activities.joblisting;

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
 * ViewParticularJobCVActivity Class is to display the full resume of the member
 * who is searching for an job who has already submitted there resume at the
 * time of listing the job.
 */
public class ViewParticularJobCVActivity extends AppCompatActivity {

    ProgressBar pb;
    LinearLayout llViewParticularCV;
    ImageView imgBackgo;

    /**
     * Fields are filled from two sources: mail, gender and date of birth come from the membership
     * record, and all the others come from the job-listing record.
     */
    TextView tvQualificationViewCV, tvCity, tvExperiance, tvMail, tvMobile, tvResumeHead, tvSkills, tvRole, tvJobType, tvGender, tvDOB, tvsalarypack, tvNotice, tvAddress, tvFresher;
    SharedPreferences sp;
    /**
     * Both inner tasks use this single DAO instance.
     */
    DAO dao = new DAO();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_particular_job_cv);

        pb = (ProgressBar)findViewById(R.id.pbViewParticularCV);
        // Kept hidden until a task's onPreExecute shows it.
        pb.setVisibility(View.GONE);

        tvQualificationViewCV = (TextView)findViewById(R.id.tvQualificationViewCV);
        tvCity = (TextView)findViewById(R.id.tvCityNameViewCV);
        tvExperiance = (TextView)findViewById(R.id.tvExperienceViewCV);
        tvMail = (TextView)findViewById(R.id.tvMemberMailViewCV);
        tvMobile = (TextView)findViewById(R.id.tvMobileViewCV);
        tvResumeHead = (TextView)findViewById(R.id.tvResumeHeadlineViewCV);
        tvSkills = (TextView)findViewById(R.id.tvSkillsViewCV);
        tvRole = (TextView)findViewById(R.id.tvRoleCategoryViewCV);
        tvJobType = (TextView)findViewById(R.id.tvJobTypeViewCV);
        tvGender = (TextView)findViewById(R.id.tvGenderViewCv);
        tvDOB = (TextView)findViewById(R.id.tvDateofbirthViewCV);
        tvsalarypack = (TextView)findViewById(R.id.tvSalarypackViewCV);
        tvNotice = (TextView)findViewById(R.id.tvNoticePeriodViewCV);
        tvAddress = (TextView)findViewById(R.id.tvAddressViewCV);
        tvFresher = (TextView)findViewById(R.id.tvFresherViewCV);


        imgBackgo = (ImageView)findViewById(R.id.imgBackgo);

        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        llViewParticularCV = (LinearLayout)findViewById(R.id.llViewParticularCV);
        // If no "cvmobile" value is stored, the empty string is sent to the DAO.
        new JoblistobjAsync().execute(sp.getString("cvmobile",""));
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
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public class JoblistobjAsync extends AsyncTask<String, Void, JobListingResponse> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected JobListingResponse doInBackground(String... params) {

            // params[0] is the mobile number read from "cvmobile" in onCreate.
            return dao.joblistingdetailbymember(params[0]);
        }

        @Override
        protected void onPostExecute(JobListingResponse jobListingResponse) {
            // An exception from any accessor shows a toast, and the fields set before it keep
            // their values.
            try {
                // execute() runs the second task's onPreExecute right here, and its fetch runs
                // alongside the field updates below. It uses the mobile number stored in the
                // listing record, not the preference value.
                new MemberobjAsync().execute(jobListingResponse.getMobile());

                tvQualificationViewCV.setText(String.valueOf(jobListingResponse.getQualificationId()));
                tvCity.setText(String.valueOf(jobListingResponse.getCitiesId()));
                // An experience of exactly zero shows "Fresher" in both fields. Otherwise the
                // value is printed with " Years", so a value printing as 2.5 shows "2.5 Years".
                if (jobListingResponse.getExperience().doubleValue() == 0.0) {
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

            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            pb.setVisibility(View.GONE);
        }
    }



    /**
     * Takes a mobile number and returns the matching membership record, which supplies the
     * personal details the listing does not hold.
     */
    public class MemberobjAsync extends AsyncTask<String, Void, Memberships> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected Memberships doInBackground(String... params) {

            // params[0] is the mobile number taken from the job-listing record.
            return dao.getmemberbyphone(params[0]);
        }

        @Override
        protected void onPostExecute(Memberships member) {
            try {
                // The layout is made visible before any field is set, so it appears even if a
                // later line throws.
                llViewParticularCV.setVisibility(View.VISIBLE);
                tvMail.setText(String.valueOf(member.getEmailid()));
                tvGender.setText(String.valueOf(member.getGender()));

                // The pattern renders day, month and four-digit year with dashes, using the
                // default locale and time zone; for example, 5 March 1990 becomes "05-03-1990".
                SimpleDateFormat dateformate = new SimpleDateFormat("dd-MM-yyyy");
                // A null date throws here and is caught below, so date of birth stays blank and
                // the toast is shown.
                String DOB = dateformate.format(member.getDob());
                tvDOB.setText(DOB);


            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            pb.setVisibility(View.GONE);
        }
    }
}
