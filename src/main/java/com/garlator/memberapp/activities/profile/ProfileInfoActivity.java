/*
 * Shows the signed-in member's profile and links to its sub-screens. onCreate binds the views,
 * reads the member's mobile from default shared preferences and starts two background tasks with
 * it. ProfileAsync loads the membership record, fills the text views, shows or hides the firm row
 * and writes the firm type id back into preferences. DashboardDataAsync only decides whether the
 * plan-upgrade row is shown. Both tasks show and hide the same progress bar, and back navigation
 * by key or by the back image opens the profile dashboard.
 */
package com.garlator.memberapp.activities.profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Memberships;
import com.garlator.memberapp.daos.response.DashboardResponse;

public class ProfileInfoActivity extends AppCompatActivity {

    /**
     * One data-access object, used by both background tasks.
     */
    DAO  dao=new DAO();
    TextView tvname,tvmobile,tvlevelno,tvlevelname,tvmemberid,tvDate,tvTotalbusiness,tvProfileGenderInfo,tvIsCompany;
    LinearLayout llViewProfile, llTypes,llUpdatepwd,llNominessprofile,llDocuments,llFirmInformation,llGotopackegeUpgrade;
    ProgressBar pb;
    RelativeLayout rlFull;
    ImageView imgBackgo;
    /**
     * Default shared preferences. The "membermobile" key is read from it here, and "plans" and
     * "firmtypeid" are written to it.
     */
    SharedPreferences sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_info);
        pb=(ProgressBar)findViewById(R.id.pbViewInfoProfile);
        // Starts hidden; each task's onPreExecute makes it visible.
        pb.setVisibility(View.GONE);
        llViewProfile=(LinearLayout)findViewById(R.id.llViewProfile);
        llTypes=(LinearLayout)findViewById(R.id.llTypes);
        llFirmInformation=(LinearLayout)findViewById(R.id.llFirmInformation);
        rlFull=(RelativeLayout)findViewById(R.id.activity_profile_info);
        imgBackgo=(ImageView)findViewById(R.id.imgBackgo);
        llGotopackegeUpgrade=(LinearLayout)findViewById(R.id.llGotopackegeUpgrade);


        llDocuments=(LinearLayout)findViewById(R.id.llDocuments);
        llUpdatepwd=(LinearLayout)findViewById(R.id.llUpdatepwd);
        llNominessprofile=(LinearLayout)findViewById(R.id.llNominessprofile);

        tvname=(TextView)findViewById(R.id.tvViewNameProfile);
        tvmobile=(TextView)findViewById(R.id.tvViewMobileProfile);
        tvlevelno=(TextView)findViewById(R.id.tvViewLevelNoProfile);
        tvlevelname=(TextView)findViewById(R.id.tvViewLevelNameProfile);
        tvmemberid=(TextView)findViewById(R.id.tvViewMemberidProfile);
        tvDate=(TextView)findViewById(R.id.tvViewCreateDateProfile);
        tvTotalbusiness=(TextView)findViewById(R.id.tvViewTotalBusinessProfile);
        tvProfileGenderInfo=(TextView)findViewById(R.id.tvProfileGenderInfo);
        tvIsCompany=(TextView)findViewById(R.id.tvIsCompany);
         sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Both tasks get the same stored mobile, or an empty string when none is stored. They run
        // independently, so either may finish first.
        new ProfileAsync().execute(sp.getString("membermobile",""));
        new DashboardDataAsync().execute(sp.getString("membermobile",""));


        llGotopackegeUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Writes "plans" = "profileplans" before opening the plan list. commit() writes
                // synchronously, so the value is stored before the next activity is started.
                sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor e=sp.edit();
                e.putString("plans","profileplans");
                e.commit();
                startActivity(new Intent(ProfileInfoActivity.this,PlansProfileListActivity.class));
            }
        });

        llUpdatepwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                startActivity(new Intent(ProfileInfoActivity.this,UpdatePasswordActivity.class));
            }
        });
        llNominessprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               startActivity(new Intent(ProfileInfoActivity.this,NomineeListActivity.class));


            }
        });
        llDocuments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(ProfileInfoActivity.this,UploadDocumentsActivity.class));


            }
        });

        llFirmInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ProfileInfoActivity.this, FirmInfoActivity.class));
            }
        });


    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(ProfileInfoActivity.this,ProfileDashboardActivity.class));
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
         // The back image's listener is set again on every resume, and each call replaces the
         // previous one.
         imgBackgo.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 startActivity(new Intent(ProfileInfoActivity.this,ProfileDashboardActivity.class));
             }
         });
    }

    /**
     * Loads the membership for a mobile off the main thread, then fills the profile views from it
     * on the main thread.
     */
    public class ProfileAsync extends AsyncTask<String,Void,Memberships>{

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected Memberships doInBackground(String... lstData) {

            // lstData[0] is the mobile passed to execute in onCreate.
            return dao.getmemberbyphone(lstData[0]);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.N)
        protected void onPostExecute(Memberships memberships) {


            // Stores the firm type id in preferences. If the membership or its firm type is
            // missing, the exception is logged and no value is written.
            try {

                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor e = sp.edit();
                e.putString("firmtypeid",memberships.getFirmtypes().getId());
                e.commit();
            }catch (Exception ex){
                ex.printStackTrace();
            }

            try {



                // The sections are made visible before any field is filled, so they appear even if
                // filling fails part way.
                llViewProfile.setVisibility(View.VISIBLE);
                llTypes.setVisibility(View.VISIBLE);
                rlFull.setVisibility(View.VISIBLE);
                // Each field has its own try, so an exception (such as a null memberships or
                // levels object) shows "---" in that view only and the others still fill. A getter
                // that returns null is printed by String.valueOf as the text "null", not "---".
                try {

                    tvname.setText(String.valueOf(memberships.getOwnername()));
                } catch (Exception ex) {
                    tvname.setText("---");
                }
                try {
                    tvmobile.setText(String.valueOf(memberships.getMobile()));
                } catch (Exception ex) {
                    tvmobile.setText("---");
                }
                try {
                    tvlevelno.setText(String.valueOf(memberships.getLevels().getSeqno()));
                } catch (Exception ex) {
                    tvlevelno.setText("---");
                }
                try {
                    tvlevelname.setText(String.valueOf(memberships.getLevels().getLevelname()));
                } catch (Exception ex) {
                    tvlevelname.setText("---");
                }
                try {
                    tvmemberid.setText(String.valueOf(memberships.getMembershipid()));

                } catch (Exception ex) {
                    tvmemberid.setText("---");
                }
                try {
                    // Formats as two-digit month, two-digit day and four-digit year joined by
                    // hyphens. Any exception while formatting falls back to "---".
                    SimpleDateFormat dateformat = new SimpleDateFormat("MM-dd-yyyy");
                    String sdate = dateformat.format(memberships.getCreateddate());
                    tvDate.setText(sdate);
                } catch (Exception ex) {
                    tvDate.setText("---");
                }
                try {
                    // The total business view shows the cash wallet value.
                    tvTotalbusiness.setText(String.valueOf(memberships.getCashwallet()));
                } catch (Exception ex) {
                    tvTotalbusiness.setText("---");
                }
                try {
                    tvProfileGenderInfo.setText(String.valueOf(memberships.getGender()));
                } catch (Exception ex) {
                    tvProfileGenderInfo.setText("---");
                }
                // Company members see their firm name and the firm information row; all others see
                // "Individual" with the row hidden. An exception here skips to the outer catch,
                // which leaves both views as they were.
                if (memberships.getIscompany()==true) {
                    tvIsCompany.setText(String.valueOf(memberships.getNameoffirm()));
                    llFirmInformation.setVisibility(View.VISIBLE);
                } else {
                    tvIsCompany.setText("Individual");
                    llFirmInformation.setVisibility(View.GONE);
                }


            }catch (Exception ex){
                ex.printStackTrace();
            }

            // Outside the try, so it runs even when filling failed. The bar is shared with
            // DashboardDataAsync, so whichever task finishes first hides it.
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches dashboard data for the mobile only to decide whether the plan-upgrade row is
     * visible.
     */
    public class DashboardDataAsync extends AsyncTask<String,Void,DashboardResponse>{
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected DashboardResponse doInBackground(String... params) {
            return dao.getdashboarddata(params[0]);
        }

        @Override
        protected void onPostExecute(DashboardResponse dashboardResponse) {

            try {

                // If the response is null or the call throws, the catch below logs it and the row
                // keeps its current visibility.
                if (dashboardResponse.getViewUpgrade()){
                    llGotopackegeUpgrade.setVisibility(View.VISIBLE);
                }else {
                    llGotopackegeUpgrade.setVisibility(View.GONE);
                }


            }catch (Exception ex){
                ex.printStackTrace();
            }

            pb.setVisibility(View.GONE);

        }
    }

}
