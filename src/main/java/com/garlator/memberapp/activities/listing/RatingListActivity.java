/*
 * Lists the reviews of the listing whose id is stored under "listinguid" in the default shared
 * preferences. onCreate fills the header from the stored title and address and starts
 * ReviewlistAsync, which fetches the reviews through DAO.getlistingreviews on a background thread.
 * On the main thread the result either goes into a RatinglistAdapter shown in the ListView or,
 * when empty, the ListView is hidden and the llReviewsList layout is shown. The adapter inflates
 * one ratinflist_adapter row per review with name, text, date and rating.
 */
package com.garlator.memberapp.activities.listing;

import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.ListingReviewsResponse;

import java.util.ArrayList;
import java.util.List;

public class RatingListActivity extends AppCompatActivity {

    ListView lvViewRatings;
    ProgressBar pb;
    RatinglistAdapter adapter;
    LinearLayout llReviewsList;
    DAO dao = new DAO();
    /**
     * Copy of the last fetched reviews, refilled after each load; the adapter keeps its own
     * reference to the list it was given.
     */
    List<ListingReviewsResponse> reviewsResponseList;
    TextView tvtitle, tvaddress;
    SharedPreferences sp;
    ImageView imgBackgo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_list);

        pb = (ProgressBar) findViewById(R.id.pbViewRatings);
        pb.setVisibility(View.GONE);

        llReviewsList = (LinearLayout) findViewById(R.id.llReviewsList);

        lvViewRatings = (ListView) findViewById(R.id.lvViewReviews);

        tvtitle = (TextView) findViewById(R.id.tvCompanyTitleReview);
        tvaddress = (TextView) findViewById(R.id.tvCmpanyAreaReview);
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);

        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        tvtitle.setText(sp.getString("listing_title", ""));
        tvaddress.setText(sp.getString("listing_address", ""));


        // The listing id is the task's only parameter and is read back as strings[0]; an absent
        // key sends an empty id.
        new ReviewlistAsync().execute(sp.getString("listinguid", ""));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set on each resume; the back image simply finishes the activity.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public class ReviewlistAsync extends AsyncTask<String, Void, List<ListingReviewsResponse>> {
        @Override
        protected void onPreExecute() {

            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<ListingReviewsResponse> doInBackground(String... strings) {

            // Runs off the main thread; the DAO result is handed unchanged to onPostExecute.
            return dao.getlistingreviews(strings[0]);
        }

        @Override
        protected void onPostExecute(List<ListingReviewsResponse> responseList) {

            try {

                // A non-empty result replaces the empty-state layout with the list; for example,
                // three reviews give an adapter whose getCount() is 3.
                if (responseList.size() > 0) {
                    adapter = new RatinglistAdapter(getApplicationContext(), responseList);
                    lvViewRatings.setAdapter(adapter);
                    lvViewRatings.setVisibility(View.VISIBLE);
                    llReviewsList.setVisibility(View.GONE);
                } else {
                    // With zero reviews only the llReviewsList layout is visible.
                    llReviewsList.setVisibility(View.VISIBLE);
                    lvViewRatings.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Exceptions from the branch above show a generic retry toast, and the lines after
                // the catch still run.
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }


            // A fresh list each time, so repeated loads do not keep old reviews.
            reviewsResponseList = new ArrayList<ListingReviewsResponse>();
            reviewsResponseList.addAll(responseList);

            pb.setVisibility(View.GONE);

        }
    }


    public class RatinglistAdapter extends BaseAdapter {
        List<ListingReviewsResponse> reviewsResponseList;
        private Context context;
        LayoutInflater inflater;

        /**
         * The inflater comes from the enclosing activity's system services, not from the context
         * passed in.
         */
        public RatinglistAdapter(Context context,List<ListingReviewsResponse> reviewsResponseList){
            this.context = context;
            this.reviewsResponseList = reviewsResponseList;
           inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return reviewsResponseList.size();
        }

        @Override
        public Object getItem(int i) {
            return reviewsResponseList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so items are told apart only by position.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A new row is inflated on every call, and the recycled view argument is ignored.
            View ratinglistview = inflater.inflate(R.layout.ratinflist_adapter,viewGroup,false);

            TextView tvMemberName = (TextView)ratinglistview.findViewById(R.id.tvMemberNameRatings);
            TextView tvReviewWrite = (TextView)ratinglistview.findViewById(R.id.tvReviewwrite);
            TextView tvMemberRatingDate = (TextView)ratinglistview.findViewById(R.id.tvMemberRatingDate);
            TextView tvrateRev = (TextView)ratinglistview.findViewById(R.id.tvReviewRate);
            RatingBar rbratingBar= (RatingBar)ratinglistview.findViewById(R.id.myRatingBar);

            tvMemberName.setText(String.valueOf(reviewsResponseList.get(i).getPostedByName()));
            tvReviewWrite.setText(String.valueOf(reviewsResponseList.get(i).getReview()));
            tvMemberRatingDate.setText(String.valueOf(reviewsResponseList.get(i).getPostedDate()));
            tvrateRev.setText(String.valueOf(reviewsResponseList.get(i).getRating()));
            // The rating is turned into text and parsed back as a float, so a value such as 4.5
            // fills four and a half stars; text that is not a number throws NumberFormatException.
            rbratingBar.setRating(Float.parseFloat(String.valueOf(reviewsResponseList.get(i).getRating())));

            return ratinglistview;
        }
    }
}
