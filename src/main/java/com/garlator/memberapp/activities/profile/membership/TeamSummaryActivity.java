/*
 * Shows a team summary for a chosen date range: team size, own business, team business and total
 * business. The two date text views open DatePickerDialogs through the activity's shared onClick,
 * and the search image will not run until both hold text. TeamSummaryAsync then builds a
 * TeamSummaryRequest from the stored member mobile number and both date strings, and fetches the
 * summary through the DAO in the background. It fills the four text views on the UI thread.
 * Failures show a retry toast, and back navigation goes to MembershipsActivity.
 */
package com.garlator.memberapp.activities.profile.membership;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.TeamSummaryRequest;
import com.garlator.memberapp.daos.response.TeamSummaryResponse;

import java.util.Calendar;

public class TeamSummaryActivity extends AppCompatActivity implements View.OnClickListener{
    //DAO DECLARATION
    DAO dao= new DAO();

    //VARIABLE DECLARATIONS
    private int mYear, mMonth, mDay, mHour, mMinute;
    ProgressBar pb;
    TextView tvFromdate, tvToDate, tvTeamsize, tvOwnbusiness, tvTeamBusiness, tvTotalBusiness;
    /**
     * Only ever made visible, on the first search that completes, and it stays visible for later
     * ones.
     */
    LinearLayout lvListofTeamsummary;
    ImageView imgSearchByDate, imgFromdate, imgTodate, imgBackgo;
    Button btnSumbitTeamSummary;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_summary);


        //VIEW INITIALIZATIONS
        pb = (ProgressBar) findViewById(R.id.pbTeamSummary);
        pb.setVisibility(View.GONE);
        tvFromdate = (TextView) findViewById(R.id.tvfromDateTeamSummary);
        tvToDate = (TextView) findViewById(R.id.tvregularToDateTeamSummary);
        lvListofTeamsummary = (LinearLayout) findViewById(R.id.lvListofTeamsummary);
        tvTeamsize = (TextView) findViewById(R.id.tvTeamsizeCount);
        tvOwnbusiness = (TextView) findViewById(R.id.tvOwnBusinessText);
        tvTeamBusiness = (TextView) findViewById(R.id.tvTeamBusinessText);
        tvTotalBusiness = (TextView) findViewById(R.id.tvTotalBusinessText);
        tvFromdate.setOnClickListener(this);
        tvToDate.setOnClickListener(this);
        imgSearchByDate = (ImageView) findViewById(R.id.imgSearchByDateTeamsummary);
        imgBackgo=(ImageView)findViewById(R.id.imgBackgo);
        imgSearchByDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty date text stops the search with a toast. Otherwise a new task is
                // started, because one AsyncTask instance can execute only once.
                if(tvFromdate.getText().toString().equals("")||tvToDate.getText().toString().equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Select Fromdate and ToDate", Toast.LENGTH_SHORT).show();
                }
                else
                {
                   new TeamSummaryAsync().execute();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        //FROM DATE CALENDAR BUTTON CLICCK
        if (v == tvFromdate) {
            // Get Current Date
            final Calendar c = Calendar.getInstance();
            // Opens the picker on today's date. The month stays zero-based, as both Calendar and
            // DatePickerDialog use it.
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog=new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Written as day-month-year without padding. For example, dayOfMonth 9 and
                    // monthOfYear 11 give "9-12-" plus the year, and this text is sent unchanged
                    // as the from-date.
                    tvFromdate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                }
            }, mYear, mMonth, mDay);
            datePickerDialog.show();

        }
        //TO DATE CALENDAR CLICK
        if (v == tvToDate) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog=new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Same format as the from-date; it is used unchanged as the request's to-date.
                    tvToDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                }
            }, mYear, mMonth, mDay);

            datePickerDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Opens MembershipsActivity and closes this activity.
        startActivity(new Intent(this,MembershipsActivity.class));
        finish();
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
        // Registered again on each resume. Unlike onBackPressed, this path does not call finish.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TeamSummaryActivity.this,MembershipsActivity.class));
            }
        });
    }

    //ASYNCTASK OF TEAM SUMMARY
    public class TeamSummaryAsync extends AsyncTask<String,Void,TeamSummaryResponse>
    {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the bar stays visible for the whole
            // request.
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected TeamSummaryResponse doInBackground(String... params) {
            // Looked up on the worker thread on each run. A missing "membermobile" key becomes an
            // empty string, which is still sent.
            sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            //REQUEST OBJECR DECLARATION
            TeamSummaryRequest summaryRequest=new TeamSummaryRequest();
            summaryRequest.setMobile(sp.getString("membermobile",""));
            // Both dates are the picker-formatted strings, passed on without parsing.
            summaryRequest.setFromDate(tvFromdate.getText().toString());
            summaryRequest.setToDate(tvToDate.getText().toString());
            // The DAO call blocks this worker thread, and its return value goes straight to
            // onPostExecute.
            return dao.teamsummary(summaryRequest);
        }

        @Override
        protected void onPostExecute(TeamSummaryResponse teamSummaryResponse) {
         // If the response is null, the container is made visible before the first setText throws.
         // It then shows whatever text the views held before, alongside the toast.
         try
         {
             //READING RESPONSE
             lvListofTeamsummary.setVisibility(View.VISIBLE);
             // String.valueOf shows a null getter result as "null" and numbers in their default
             // form; amounts are not formatted here.
             tvTeamsize.setText(String.valueOf(teamSummaryResponse.getTotalTeamSize()));
             tvOwnbusiness.setText(String.valueOf(teamSummaryResponse.getOwnBusiness()));
             tvTeamBusiness.setText(String.valueOf(teamSummaryResponse.getTeamBusiness()));
             tvTotalBusiness.setText(String.valueOf(teamSummaryResponse.getTotalBusiness()));
         }
         catch(Exception e)
         {
             Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
         }
            // Placed outside the try so the progress bar is hidden after both outcomes.
            pb.setVisibility(View.GONE);
        }
    }
}
