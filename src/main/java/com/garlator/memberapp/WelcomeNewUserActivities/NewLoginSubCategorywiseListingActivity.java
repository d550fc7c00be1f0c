/*
 * Shows the listings of one subcategory, whose id is read from default shared preferences under
 * "subcategoryid", in a list view. onCreate finds the views and starts ListingAsync. ListingAsync
 * builds a ListingsRequest from counts kept as text in on-screen labels and fetches through DAO on
 * a worker thread. It then appends the results to listingsResponseList and binds
 * CategorywiseListAdapter over that list. Tapping a row saves its listing uid to the same
 * preferences and opens NewLoginViewList. The back key and the back image both return to
 * SubCategoryListActivity and finish this screen.
 */
package com.garlator.memberapp.WelcomeNewUserActivities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.listing.SubCategoryListActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.ListingsRequest;
import com.garlator.memberapp.daos.response.ListingsResponse;
import com.garlator.memberapp.utilities.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewLoginSubCategorywiseListingActivity extends AppCompatActivity{
    ListView lvCAtegorywiseListing;
    CategorywiseListAdapter adapter;
    ProgressBar pb;
    /**
     * Holds every listing fetched so far. The click handler indexes it by row position, and the
     * adapter is built on this same list instance.
     */
    List<ListingsResponse> listingsResponseList;
    TextView tvListingName, tvcreatedate, tvmobile, tvstatus, tvAddress, tvchunksize, tvTotalSize, tvstorechunksize;
    ImageView imgSmallImageurl, imgBackgo;
    ProgressDialog mProgressDialog;
    public Handler mHandler;
    SharedPreferences sp;
    public View ftView;
    DAO dao = new DAO();
    public boolean isLoading = false;
    /**
     * Requested chunk size. onCreate writes it into tvchunksize, and the request reads it back
     * from that label rather than from this field.
     */
    public int currentId = 7;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login_sub_categorywise_listing);


        pb = (ProgressBar) findViewById(R.id.pbCategorywiseListing);
        pb.setVisibility(View.GONE);
        listingsResponseList = new ArrayList<>();
        lvCAtegorywiseListing = (ListView) findViewById(R.id.lvCategorywiseList);
        ftView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.footer_view, null);
        tvchunksize = (TextView) findViewById(R.id.tvchunksize);
        tvTotalSize = (TextView) findViewById(R.id.tvTotalSize);
        tvstorechunksize = (TextView) findViewById(R.id.tvstorechunksize);
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);
        tvchunksize.setText(String.valueOf(currentId));


        // Started only here, so one fetch runs each time the activity is created.
        new ListingAsync().execute();

        lvCAtegorywiseListing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                // Position i maps straight into listingsResponseList because the adapter is built
                // on that same list, in the same order.
                editor.putString("listingid", listingsResponseList.get(i).getListinguid());
                editor.putString("banners", "listingbaners");
                // commit writes synchronously, so both values are stored before NewLoginViewList
                // starts.
                editor.commit();
                startActivity(new Intent(NewLoginSubCategorywiseListingActivity.this, NewLoginViewList.class));

            }
        });

    }

    /**
     * Runs one listings fetch: it shows the progress bar, builds and sends the request on a worker
     * thread, then merges the result on the main thread.
     */
    public class ListingAsync extends AsyncTask<String, Void, List<ListingsResponse>> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<ListingsResponse> doInBackground(String... strings) {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            ListingsRequest listingsRequest = new ListingsRequest();

            // The stored count is the number of listings already held. At 0 the request is flagged
            // by subcategory; otherwise it is flagged by all ads and carries that count as its
            // stored chunk size. Both branches send the subcategory id and the chunk size from
            // tvchunksize.
            if (Integer.parseInt(tvstorechunksize.getText().toString()) == 0) {
                listingsRequest.setStoredChunkSize(0);
                listingsRequest.setSubCategoyId(sp.getString("subcategoryid", ""));
                listingsRequest.setBySubCategory(true);
                listingsRequest.setChunkSize(Integer.parseInt(tvchunksize.getText().toString()));

            } else {
                listingsRequest.setStoredChunkSize(Integer.parseInt(tvstorechunksize.getText().toString()));
                listingsRequest.setByAllAds(true);
                listingsRequest.setSubCategoyId(sp.getString("subcategoryid", ""));
                listingsRequest.setChunkSize(Integer.parseInt(tvchunksize.getText().toString()));
            }
            return dao.getlistingsbysubcategory(listingsRequest);
        }

        @Override
        protected void onPostExecute(List<ListingsResponse> listingsResponses) {
            try {
                // Any exception here, such as a null result reaching addAll, is caught and shown
                // as a retry toast. The progress bar is hidden afterwards either way.
                listingsResponseList.addAll(listingsResponses);
                // Records the new total so a later request takes the else branch. For example, 5
                // listings returned by the first fetch make the label "5".
                tvstorechunksize.setText(String.valueOf(listingsResponseList.size()));

                if (listingsResponses.size() > 0) {
                    listingsResponses.size();
                }

                // An adapter is bound only when the total is 1 to 7. With 5 listings a new adapter
                // is set; with 0 the list stays empty; with 8 or more no new adapter is set.
                if (listingsResponseList.size() > 0 &&listingsResponseList.size() < 8) {
                    adapter = new CategorywiseListAdapter(getApplicationContext(), listingsResponseList);
                    lvCAtegorywiseListing.setAdapter(adapter);

                }

            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            pb.setVisibility(View.GONE);
        }
    }


    /**
     * Adapter over the shared listing list; each row is built from one ListingsResponse.
     */
    public class CategorywiseListAdapter extends BaseAdapter {
        List<ListingsResponse> listingsResponses;
        LayoutInflater inflater;
        private Context context;

        public CategorywiseListAdapter(Context context, List<ListingsResponse> listingsResponses) {
            this.context = context;
            this.listingsResponses = listingsResponses;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return listingsResponses.size();
        }

        @Override
        public Object getItem(int i) {
            return listingsResponses.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so the click handler's id argument carries nothing and the
            // handler uses the position instead.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the passed view is not reused. The row
            // widgets are stored in activity fields, so those fields point at the last row bound.
            View itemView = inflater.inflate(R.layout.subcategorywise_listing_adapter, viewGroup, false);
            imgSmallImageurl = (ImageView) itemView.findViewById(R.id.imgSmallImageurl);

            tvListingName = (TextView) itemView.findViewById(R.id.tvCompanyTittle);
            tvcreatedate = (TextView) itemView.findViewById(R.id.tvCompanyCreatedate);
            tvmobile = (TextView) itemView.findViewById(R.id.tvMobilelisting);
            tvstatus = (TextView) itemView.findViewById(R.id.tvCompanyStatus);
            tvAddress = (TextView) itemView.findViewById(R.id.tvCompanyAddress);


            // When the URL equals the text "null" or is empty, the bundled placeholder is shown.
            // If ImageLoader throws on a URL, a fixed fallback image URL is loaded instead.
            if (!listingsResponses.get(i).getSmallimageurl().equals("null") && !listingsResponses.get(i).getSmallimageurl().equals("")) {
                try {

                    ImageLoader.load(imgSmallImageurl, (listingsResponses.get(i).getSmallimageurl()));
                } catch (Exception ex) {

                    ImageLoader.load(imgSmallImageurl, "https://images.example/static/images/not-found.png");

                }
            } else {
                imgSmallImageurl.setImageResource(R.mipmap.image_not_found);
            }


            // tvTotalSize is an activity label, not part of the row, so it shows the total size of
            // whichever row was bound last.
            tvTotalSize.setText(String.valueOf(listingsResponses.get(i).getTotalSize()));
            tvListingName.setText(String.valueOf(listingsResponses.get(i).getTitle()));
            tvcreatedate.setText(String.valueOf(listingsResponses.get(i).getCreateddate()));
            tvmobile.setText(String.valueOf(listingsResponses.get(i).getMobile()));
            tvstatus.setText(String.valueOf(listingsResponses.get(i).getStatus()));
            tvAddress.setText(String.valueOf(listingsResponses.get(i).getAddress()));
            return itemView;
        }
    }

    @Override
    public void onBackPressed() {
        // Starts the subcategory list and finishes, so this activity does not stay on the back
        // stack.
        startActivity(new Intent(NewLoginSubCategorywiseListingActivity.this, SubCategoryListActivity.class));
        finish();
    }
    /**
     * onStart, onStop, onDestroy and onPause only call through to the superclass.
     */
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
        // Set again on every resume, and each call replaces the previous listener. Its action
        // matches onBackPressed: open the subcategory list and finish.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewLoginSubCategorywiseListingActivity.this,SubCategoryListActivity.class));
                finish();

            }
        });
    }

}
