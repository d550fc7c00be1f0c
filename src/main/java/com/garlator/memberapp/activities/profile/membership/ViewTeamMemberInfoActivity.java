/*
 * Shows one downline member's details. onCreate binds six TextViews and the progress bar, reads
 * the stored mobile from the default shared preferences, and starts TeamMemberAsync with it. The
 * task shows the bar, fetches the Memberships record by phone off the main thread, then fills the
 * views and hides the bar on the main thread. The views must be bound before execute, because
 * onPostExecute writes to them.
 */
package com.garlator.memberapp.activities.profile.membership;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Memberships;

/**
 * Read-only profile of the downline member whose mobile MyDownlineActivity stored under
 * "downlinemobile".
 */
public class ViewTeamMemberInfoActivity extends AppCompatActivity {

    /**
     * One DAO per activity, called only from the background thread of TeamMemberAsync.
     */
    DAO dao = new DAO();
    SharedPreferences sp;
    ProgressBar pb;
    TextView tvTeamMemberName, tvTeamMemberMobile, tvTeamMemberId, tvTeamMemberLevel, tvTeamMemberGender, tvTeamMemberFirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_team_member_info);
        pb = (ProgressBar) findViewById(R.id.pbTeamMemberInfo);
        tvTeamMemberName = (TextView) findViewById(R.id.tvTeamMemberName);
        tvTeamMemberMobile = (TextView) findViewById(R.id.tvTeamMemberMobile);
        tvTeamMemberId = (TextView) findViewById(R.id.tvTeamMemberId);
        tvTeamMemberLevel = (TextView) findViewById(R.id.tvTeamMemberLevel);
        tvTeamMemberGender = (TextView) findViewById(R.id.tvTeamMemberGender);
        tvTeamMemberFirm = (TextView) findViewById(R.id.tvTeamMemberFirm);
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // If the key is absent, the lookup still runs, with an empty string. The task starts on
        // each onCreate, so a recreation such as a rotation fetches again.
        new TeamMemberAsync().execute(sp.getString("downlinemobile", ""));
    }

    public class TeamMemberAsync extends AsyncTask<String, Void, Memberships> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected Memberships doInBackground(String... params) {
            // params[0] is the mobile passed in onCreate. The result, which may be null, goes
            // straight to onPostExecute.
            return dao.getmemberbyphone(params[0]);
        }

        @Override
        protected void onPostExecute(Memberships memberships) {
            // Any failure here, such as a null record or a null level, is caught and printed.
            // Views set before the failure keep their new text, and the others keep the layout's
            // text.
            try {
                tvTeamMemberName.setText(String.valueOf(memberships.getOwnername()));
                tvTeamMemberMobile.setText(String.valueOf(memberships.getMobile()));
                tvTeamMemberId.setText(String.valueOf(memberships.getMembershipid()));
                tvTeamMemberGender.setText(String.valueOf(memberships.getGender()));
                // Boolean.TRUE.equals treats a null iscompany as false, so that member shows
                // Individual. For a company, String.valueOf turns a null firm name into the text
                // null.
                tvTeamMemberFirm.setText(Boolean.TRUE.equals(memberships.getIscompany()) ? String.valueOf(memberships.getNameoffirm()) : "Individual");
                tvTeamMemberLevel.setText(String.valueOf(memberships.getLevels().getLevelname()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // This sits outside the try so the bar is hidden even when filling the views throws.
            pb.setVisibility(View.GONE);
        }
    }
}
