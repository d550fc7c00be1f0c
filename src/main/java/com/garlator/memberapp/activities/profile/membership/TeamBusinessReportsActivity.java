/*
 * Lets a member pick a from-date and a to-date and lists the business report rows of their team
 * for that range. Tapping either date text view opens a DatePickerDialog that writes the chosen
 * date back into that view. The search image checks that both are filled and then starts
 * BusinessReportsAsync. That task builds a BusinessReportRequest from the two date texts and the
 * stored member mobile number, and calls the DAO in the background. On the UI thread it then
 * either binds the rows through TeamMemberReportsAdapter or shows the empty-list layout. Back
 * navigation goes to MembershipsActivity.
 */
package com.garlator.memberapp.activities.profile.membership;

import android.app.DatePickerDialog;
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
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.BusinessReportRequest;
import com.garlator.memberapp.daos.response.BusinessReportResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements OnClickListener itself so both date text views share one onClick, which tells them
 * apart by reference.
 */
public class TeamBusinessReportsActivity extends AppCompatActivity implements View.OnClickListener {
    //DECLARATION OF DAO
    DAO dao = new DAO();

    //VARIABEE DECLARATION
    List<BusinessReportResponse> businessReportResponseList;

    //VARIABEE DECLARATION
    private int mYear, mMonth, mDay, mHour, mMinute;
    ImageView imgBackgo, imgSearchByDate;
    ProgressBar pb;
    ListView lvMemberReports;
    /**
     * After a search exactly one of these is shown: the list container when rows came back, the
     * empty-list layout when the list is empty.
     */
    LinearLayout llEmptylistMmbreports, lvListofReports;
    TextView tvFromdate, tvTodate;
    //SHAREDPREFERENCECS
    SharedPreferences sp;
    //ADAPTER DECLARATION
    TeamMemberReportsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_business_reports);

        //VIEW INTRIALIZATIONS
        lvMemberReports = (ListView) findViewById(R.id.lvMemberReports);
        pb = (ProgressBar) findViewById(R.id.pbTeamMemberReports);
        pb.setVisibility(View.GONE);
        llEmptylistMmbreports = (LinearLayout) findViewById(R.id.llEmptylistMmbreports);
        lvListofReports=(LinearLayout)findViewById(R.id.lvListofReports);
        tvFromdate = (TextView) findViewById(R.id.tvfromDateReports);
        tvTodate = (TextView) findViewById(R.id.tvregularToDateReports);
        tvFromdate.setOnClickListener(this);
        tvTodate.setOnClickListener(this);
        imgSearchByDate=(ImageView)findViewById(R.id.imgSearchByDatereports);
        imgBackgo=(ImageView)findViewById(R.id.imgBackgo);
        imgSearchByDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If either date text is empty, the search is refused with a toast. The two dates
                // are not parsed or compared here.
                if(tvFromdate.getText().toString().equals("") || tvTodate.getText().toString().equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Select Fromdate and ToDate",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Each tap creates a new task, because a single AsyncTask instance can be
                    // executed only once.
                    new BusinessReportsAsync().execute();
                }
            }
        });
    }
    /**
     * Matches the clicked view against the field references. Each view can match only one of the
     * two independent ifs.
     */
    @Override
    public void onClick(View v) {
        //FROM DATE CALENDAR BUTTON CLICCK
        if (v == tvFromdate) {
            // Get Current Date
            final Calendar c = Calendar.getInstance();
            // Preselects today in the dialog. Calendar.MONTH is zero-based, which is what
            // DatePickerDialog expects.
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog=new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based, hence the +1, and no part is zero-padded. For
                    // example, dayOfMonth 5 and monthOfYear 2 give "5-3-" followed by the year.
                    // This exact text is later sent as the from-date.
                    tvFromdate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                }
            }, mYear, mMonth, mDay);
            datePickerDialog.show();

        }
        //TO DATE CALENDAR CLICK
        if (v == tvTodate) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog=new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Same unpadded day-month-year text as the from-date; the request sends it
                    // unchanged as the to-date.
                    tvTodate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                }
            }, mYear, mMonth, mDay);

            datePickerDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Starts MembershipsActivity instead of the default back behaviour, without finishing this
        // activity.
        startActivity(new Intent(this,MembershipsActivity.class));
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
        // Set here rather than in onCreate, so it is registered again, replacing the old listener,
        // on every resume.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TeamBusinessReportsActivity.this,MembershipsActivity.class));
            }
        });
    }

    //ASYNCTASK OF MEMBER REPORT
    public class BusinessReportsAsync extends AsyncTask<String,Void,List<BusinessReportResponse>>
    {
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<BusinessReportResponse> doInBackground(String... params) {
            // Preferences are looked up on the worker thread each time the task runs.
            sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            //REQUEST OBJECT DECLARTION
            BusinessReportRequest request=new BusinessReportRequest();
            // The dates go into the request exactly as the pickers formatted them; they are not
            // converted.
            request.setFromdate(tvFromdate.getText().toString());
            request.setTodate(tvTodate.getText().toString());
            // A missing "membermobile" key gives an empty mobile number, which is still sent.
            request.setMobile(sp.getString("membermobile",""));
            return dao.getteambusinessreport(request);
        }

        @Override
        protected void onPostExecute(List<BusinessReportResponse> businessReportResponses) {
            try{
                // A non-empty list shows the list container and binds a new adapter. An empty list
                // shows the empty layout instead and leaves any earlier adapter attached but
                // hidden.
                if(businessReportResponses.size()>0)
                {
                    //LAYOUT HANDLING
                    lvListofReports.setVisibility(View.VISIBLE);
                    llEmptylistMmbreports.setVisibility(View.GONE);
                    // Each search creates a fresh adapter, and the field keeps only the latest
                    // one.
                    adapter=new TeamMemberReportsAdapter(getApplicationContext(),businessReportResponses);
                    lvMemberReports.setAdapter(adapter);
                }
                else
                {
                    //MEMBER REPORT LIST HANDLING
                    llEmptylistMmbreports.setVisibility(View.VISIBLE);
                    lvListofReports.setVisibility(View.GONE);

                }
            }
            catch (Exception e)
            {
                Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
            }
            //ASSIGNING RESPONCE TO LOCAL
            businessReportResponseList=new ArrayList<BusinessReportResponse>();
            // Puts the same row objects into a new list, so this field's list is separate from the
            // one the adapter was given.
            businessReportResponseList.addAll(businessReportResponses);
            // Placed after the try/catch so the bar is hidden whichever branch ran.
            pb.setVisibility(View.GONE);
        }
    }
    //BASEADAPTER OF TEAM MEMBER
    public class TeamMemberReportsAdapter extends BaseAdapter{
        /**
         * Holds the list passed in, not a copy; getCount, getItem and getView all index directly
         * into it.
         */
        List<BusinessReportResponse> businessReportResponses;
        private Context context;
        LayoutInflater inflater;
        public TeamMemberReportsAdapter(Context context,List<BusinessReportResponse> businessReportResponses)
        {
            this.context=context;
            this.businessReportResponses=businessReportResponses;
            // The inflater comes from the enclosing activity, not from the context argument, which
            // is only stored.
            inflater = (LayoutInflater)TeamBusinessReportsActivity.this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return businessReportResponses.size();
        }

        @Override
        public Object getItem(int i) {
            return businessReportResponses.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so rows can be told apart only by position.
            return 0;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new row and overwrites the view passed in, so nothing from a
            // previously shown row carries over.
            view = inflater.inflate(R.layout.member_report_adapter, viewGroup, false);
            //VIEW INITIALIZATIONS
            TextView tvMembername, tvMemberId, tvMemberLevelnumber, tvMemberLevelname, tvMemberCity, tvMemberJoinData,
                    tvMemberDirectTurnover, tvMemberIndirectTurnover,tvMemberMobile;
            tvMembername=(TextView)view.findViewById(R.id.tvMemberNamereports);
            tvMemberId=(TextView)view.findViewById(R.id.tvMemberIdreports);
            tvMemberLevelnumber=(TextView)view.findViewById(R.id.tvMemberLevelnumberreports);
            tvMemberLevelname=(TextView)view.findViewById(R.id.tvMemberLevelnamereports);
            tvMemberCity=(TextView)view.findViewById(R.id.tvMemberCityreports);
            tvMemberJoinData=(TextView) view.findViewById(R.id.tvMemberJoinDatereports);
            tvMemberDirectTurnover=(TextView)view.findViewById(R.id.tvMemberTurnoverofdirectmembersreports);
            tvMemberIndirectTurnover=(TextView)view.findViewById(R.id.tvMemberTurnoverofindirectmembersreports);
            tvMemberMobile=(TextView)view.findViewById(R.id.tvMemberMobileno);

            //MEMBER RECORDS SETTER
            tvMembername.setText(String.valueOf(businessReportResponses.get(i).getMembername()));
            // Each value goes through String.valueOf, so a null shows as the text "null" and
            // numbers appear in their default string form without formatting.
            tvMemberId.setText(String.valueOf(businessReportResponses.get(i).getMemberid()));
            tvMemberLevelnumber.setText(String.valueOf(businessReportResponses.get(i).getLevelno()));
            tvMemberLevelname.setText(String.valueOf(businessReportResponses.get(i).getLevelname()));
            tvMemberCity.setText(String.valueOf(businessReportResponses.get(i).getCity()));
            tvMemberJoinData.setText(String.valueOf(businessReportResponses.get(i).getDateofjoining()));
            tvMemberDirectTurnover.setText(String.valueOf(businessReportResponses.get(i).getDirectturnover()));
            tvMemberIndirectTurnover.setText(String.valueOf(businessReportResponses.get(i).getIndirectturnover()));
            tvMemberMobile.setText(String.valueOf(businessReportResponses.get(i).getMembermobile()));
            return view;
        }

    }

}
