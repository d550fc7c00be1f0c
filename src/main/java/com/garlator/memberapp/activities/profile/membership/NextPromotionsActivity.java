/*
 * Shows a member's promotion progress. onCreate reads the stored member mobile number from the
 * default shared preferences and starts NextpromotioAsync, which fetches a NextPromotionResponse
 * through the DAO on a background thread. The task's UI-thread callbacks first show the progress
 * bar, then fill five text views (current position, next position, goal, earned and balance
 * business), then hide the bar again. Both the hardware back key and the on-screen back image open
 * MembershipsActivity.
 */
package com.garlator.memberapp.activities.profile.membership;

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
import com.garlator.memberapp.daos.response.NextPromotionResponse;

public class NextPromotionsActivity extends AppCompatActivity {
    /**
     * One DAO instance serves the activity; the async task calls it from its background thread.
     */
    DAO dao= new DAO();
    //VERIABLE DECLARATION
    ProgressBar pb;
    TextView tvCurrentposition, tvnextposition, tvRequiredbusiness, tvAchievedamount, tvBalanceAmount;
    ImageView imgBackgo;
    LinearLayout llNextPromotion;
    SharedPreferences sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_promotions);
        //VIEW TANSACTION
        pb=(ProgressBar)findViewById(R.id.pbNextPromotions);
        // Stays hidden until the task's onPreExecute shows it, so the bar appears only while a
        // request is running.
        pb.setVisibility(View.GONE);
        tvCurrentposition=(TextView)findViewById(R.id.tvCusrrentPosition);
        tvnextposition=(TextView)findViewById(R.id.tvNextPosition);
        tvRequiredbusiness=(TextView)findViewById(R.id.tvRequiredPosition);
        tvAchievedamount=(TextView)findViewById(R.id.tvAchievedAmount);
        tvBalanceAmount=(TextView)findViewById(R.id.tvBalanceAmount);
        imgBackgo =(ImageView)findViewById(R.id.imgBackgo);
        llNextPromotion=(LinearLayout)findViewById(R.id.llNextPromotion);

        sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The fetch starts only here, so it runs once per activity instance. A missing
        // "membermobile" key yields an empty string, which is passed to the DAO as it is.
        new NextpromotioAsync().execute(sp.getString("membermobile",""));
    }

    @Override
    public void onBackPressed() {
        // Back starts MembershipsActivity instead of the default behaviour and does not finish
        // this activity.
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

        //BACK BUTTON CLICK
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same target as onBackPressed. Because the listener is set in onResume, it is
                // registered again, replacing the old one, on every resume.
                startActivity(new Intent(NextPromotionsActivity.this,MembershipsActivity.class));
            }
        });
    }

    //AYSNCTASK OF NEXT Promotions DAO INVOCATION
    public class NextpromotioAsync extends AsyncTask<String,Void,NextPromotionResponse> {

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread before doInBackground, so the bar is visible for
            // the whole request.
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected NextPromotionResponse doInBackground(String... params) {
            // Runs off the UI thread. params[0] is the mobile number passed to execute in
            // onCreate.
            return dao.nextpromotion(params[0]);
        }

        @Override
        protected void onPostExecute(NextPromotionResponse nextPromotionResponse) {
            // Any failure while reading the response, including a null one from the DAO, goes to
            // the catch and shows a retry toast. By then the container may already have been made
            // visible.
            try {

                //RESPONSE READING
                llNextPromotion.setVisibility(View.VISIBLE);
                tvCurrentposition.setText(String.valueOf(nextPromotionResponse.getCurrentPosition()));
                tvnextposition.setText(String.valueOf(nextPromotionResponse.getNextPosition()));
                tvRequiredbusiness.setText(String.valueOf(nextPromotionResponse.getNextPositionGoal()));
                tvAchievedamount.setText(String.valueOf(nextPromotionResponse.getEarnedBusiness()));
                tvBalanceAmount.setText(String.valueOf(nextPromotionResponse.getBalanceBusiness()));
            }
            catch(Exception e)
            {
                Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
            }
            // Placed outside the try so the progress bar is hidden on both success and failure.
            pb.setVisibility(View.GONE);
        }
    }

}
