/*
 * Lets a member rate and review one listing. onCreate fills the header with the listing's stored
 * title and address and slides the form in. The submit button starts RatingAsync, which builds a
 * PostReviewRequest from the rating bar, the review text and the stored "listinguid" and
 * "membermobile" values, and sends it through DAO.postreview off the main thread. A status of "1"
 * opens ViewListingActivity; any other status shows the server's message as a toast. The listing
 * details must already be in the default shared preferences.
 */
package com.garlator.memberapp.activities.listing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.PostReviewRequest;
import com.garlator.memberapp.daos.response.ServiceStatus;

public class RatingActivity extends AppCompatActivity {

    RatingBar ratingBar;
    Button btnSubmit;
    SharedPreferences sp;
    EditText etWriteReview;
    /**
     * One DAO instance per activity, shared by every submission.
     */
    DAO dao = new DAO();
    RelativeLayout rlTotalLayout;
    ProgressBar pb;
    TextView tvTitle,tvaddress;
    ImageView imgBackgo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);

        pb = (ProgressBar) findViewById(R.id.pbRatethis);
        // Hidden until a submission is in flight; RatingAsync shows it in onPreExecute and hides
        // it in onPostExecute.
        pb.setVisibility(View.GONE);
        tvTitle = (TextView)findViewById(R.id.tvCompanyTitle);
        tvaddress = (TextView)findViewById(R.id.tvCmpanyArea);
        imgBackgo = (ImageView)findViewById(R.id.imgBackgo);
        ratingBar = (RatingBar)findViewById(R.id.rbSelectRate);
        etWriteReview = (EditText)findViewById(R.id.etWriteReview);
        btnSubmit = (Button)findViewById(R.id.btnSubmit);


        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        tvTitle.setText(sp.getString("listing_title",""));
        tvaddress.setText(sp.getString("listing_address",""));
        rlTotalLayout = (RelativeLayout)findViewById(R.id.rlTotalLayout);
        // Plays the ratefor_pushup animation on the whole form once each time the activity is
        // created.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ratefor_pushup);
        rlTotalLayout.startAnimation(animation);


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new task is needed on each tap because an AsyncTask instance can be executed
                // only once, so repeated taps can send more than one review.
                new RatingAsync().execute();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Closes the screen without a result, the same as tapping the back image.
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
    protected void onResume() {
        super.onResume();

        // Registered again on every resume; each call replaces the previous listener.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public class RatingAsync extends AsyncTask<String,Void,ServiceStatus>{

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);

        }

        @Override
        protected ServiceStatus doInBackground(String... strings) {

            // Runs on a background thread but reads the rating bar and review field directly, so
            // it sends whatever they hold when the task runs.
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            PostReviewRequest request = new PostReviewRequest();
            request.setRating(ratingBar.getRating());
            request.setListingid(sp.getString("listinguid",""));
            request.setReview(etWriteReview.getText().toString());
            request.setMembershipphone(sp.getString("membermobile",""));

            ServiceStatus status = dao.postreview(request);

            return status;
        }

        @Override
        protected void onPostExecute(ServiceStatus status) {
            try {
                // Only "1" counts as success; ViewListingActivity is opened but this activity is
                // not finished, so it stays on the back stack.
                if (status.getStatus().equals("1")){
                    startActivity(new Intent(RatingActivity.this,ViewListingActivity.class));

                }else {
                    Toast.makeText(getApplicationContext(), status.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                // Any exception while reading the status shows a generic retry message, and the
                // progress bar is still hidden afterwards.
                Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
            }


            pb.setVisibility(View.GONE);

        }
    }
}
