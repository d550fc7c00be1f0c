/*
 * Shows a paged list of listings for the subcategory saved in shared preferences. Rows are fetched
 * in the background, and the user can load more, open a listing, or dial a listing's phone number.
 * onCreate wires the views and starts the first ListingAsync. Paging state lives in three text
 * views: each ListingAsync reads the page size from tvchunksize and the running count from
 * tvstorechunksize, appends the page to listingsResponseList, and writes the new count back. The
 * adapter shares that list, and its getView writes the server's total into tvTotalSize, which the
 * Load More button checks before starting another page.
 */
package com.garlator.memberapp.activities.listing;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.ListingsRequest;
import com.garlator.memberapp.daos.response.DashboardResponse;
import com.garlator.memberapp.daos.response.ListingsResponse;
import com.garlator.memberapp.utilities.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SubCategorywiseListingActivity extends AppCompatActivity {
    public Handler mHandler;
    List<ListingsResponse> listingsResponseList;
    ImageView imgBackgo,imgSmallImageurl;
    TextView tvchunksize, tvstorechunksize, tvTotalSize;
    CategorywiseListAdapter adapter;
    DAO dao = new DAO();
    /**
     * True from ListingAsync.onPreExecute until its onPostExecute, and read by the Load More
     * listener to drop taps while a page is in flight.
     */
    public boolean isLoading = false;
    /**
     * Page size; it is copied into tvchunksize and sent as the chunk size. onPostExecute's literal
     * 7 must stay equal to it.
     */
    public int currentId = 7;
    SharedPreferences sp;
    public View ftView;
    ListView lvCAtegorywiseListing;
    TextView tvListingName, tvcreatedate, tvmobile, tvstatus, tvAddress;
    ProgressDialog mProgressDialog;
    Button btnLoadMore;
    ProgressBar pb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategorywise_listing);
        sp = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        setTitle(sp.getString("subcategoryname", ""));

        pb=(ProgressBar)findViewById(R.id.pbCategorywiseListing);
        pb.setVisibility(View.GONE);

        listingsResponseList = new ArrayList<>();
        lvCAtegorywiseListing = (ListView) findViewById(R.id.lvCategorywiseList);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ftView = inflater.inflate(R.layout.footer_view, null);
        tvchunksize = (TextView) findViewById(R.id.tvchunksize);
        tvTotalSize = (TextView) findViewById(R.id.tvTotalSize);
        tvstorechunksize = (TextView) findViewById(R.id.tvstorechunksize);
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);
        // doInBackground parses this text with Integer.parseInt, so it must stay a plain number.
        tvchunksize.setText(String.valueOf(currentId));
        // The task runs asynchronously, so the list is still empty when the lines below run.
        new SubCategorywiseListingActivity.ListingAsync().execute();

        btnLoadMore = new Button(this);
        btnLoadMore.setBackgroundResource(R.drawable.without_corners_blue);
        btnLoadMore.setTextColor(Color.WHITE);
        btnLoadMore.setText("Load More");
        // The first page has not arrived yet, so 0 < 7 hides the button here; onPostExecute
        // decides its real visibility once data comes back.
        if (listingsResponseList.size() < currentId) {
            btnLoadMore.setVisibility(View.GONE);
        } else {
            btnLoadMore.setVisibility(View.VISIBLE);
        }
        lvCAtegorywiseListing.addFooterView(btnLoadMore);
        btnLoadMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A tap while a page is still loading is ignored, so the same offset is not sent twice.
                if (isLoading) {
                    return;
                }
                // tvTotalSize only holds a number after getView has drawn a row. For example, with
                // 14 loaded and a total of 20, another page is fetched; at 20 of 20 the button
                // hides.
                if (listingsResponseList.size() < Integer.parseInt(tvTotalSize.getText().toString())) {
                    new ListingAsync().execute();
                } else {
                    btnLoadMore.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Loading is Completed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        lvCAtegorywiseListing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sp = PreferenceManager
                        .getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                // The chosen listing is handed over through shared preferences; the intent itself
                // carries no extras.
                editor.putString("listinguid", listingsResponseList.get(position).getListinguid());
                editor.putString("category", listingsResponseList.get(position).getCategory());
                editor.putString("subcategory", listingsResponseList.get(position).getSubcategory());
                editor.putString("state", listingsResponseList.get(position).getState());
                editor.putString("banners", "listingbaners");
                editor.commit();
                Intent i = new Intent(SubCategorywiseListingActivity.this, ViewListingActivity.class);
                startActivity(i);
            }
        });

        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SubCategorywiseListingActivity.this, SubCategoryListActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back always opens SubCategoryListActivity instead
        // of finishing this screen.
        Intent i = new Intent(SubCategorywiseListingActivity.this,SubCategoryListActivity.class);
        startActivity(i);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A stored mobile of "" or the literal text "null" counts as no member, and the dashboard
        // request is skipped.
        if (!sp.getString("membermobile", "").equals("") && !sp.getString("membermobile", "").equals("null")) {
            new DashboardResponseAsync().execute(sp.getString("membermobile", ""));
        }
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
    }

    private class DashboardResponseAsync extends AsyncTask<String, Void, DashboardResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected DashboardResponse doInBackground(String... params) {
            // The fetched dashboard is returned, but onPostExecute does nothing with it.
            return dao.getdashboarddata(params[0]);
        }

        @Override
        protected void onPostExecute(DashboardResponse response) {
            super.onPostExecute(response);
        }
    }

    public class ListingAsync extends AsyncTask<String, Void, List<ListingsResponse>> {

        protected void onPreExecute() {
          isLoading = true;
          // Shown for every page request and hidden again at the end of onPostExecute, on both
          // success and failure.
          pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<ListingsResponse> doInBackground(String... params) {
            sp = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            ListingsRequest listingsRequest = new ListingsRequest();
            // A stored count of 0 means first page: only the subcategory id and chunk size are
            // sent. Later pages send the count as the offset, plus the category id and the all-ads
            // flag. After a first page of 7, the second request carries storedChunkSize 7 and
            // chunkSize 7.
            if (Integer.parseInt(tvstorechunksize.getText().toString()) == 0) {
                listingsRequest.setStoredChunkSize(0);
                listingsRequest.setSubCategoyId(sp.getString("subcategoryid", ""));
                listingsRequest.setBySubCategory(true);
                listingsRequest.setChunkSize(Integer.parseInt(tvchunksize.getText().toString()));
            } else {
                listingsRequest.setStoredChunkSize(Integer.parseInt(tvstorechunksize.getText().toString()));
                listingsRequest.setByAllAds(true);
                listingsRequest.setCategoyId(sp.getString("categoryid", ""));
                listingsRequest.setSubCategoyId(sp.getString("subcategoryid", ""));
                listingsRequest.setChunkSize(Integer.parseInt(tvchunksize.getText().toString()));
            }
            List<ListingsResponse> listing = dao.getlistingsbysubcategory(listingsRequest);
            return listing;
        }

        @Override
        protected void onPostExecute(List<ListingsResponse> result) {
            isLoading = false;
            try {
                // If result is null, addAll throws and the catch block shows the retry toast
                // instead.
                listingsResponseList.addAll(result);

                // The new total becomes the offset for the next request.
                tvstorechunksize.setText(String.valueOf(listingsResponseList.size()));
                // A page shorter than 7 is taken as the last one, so 3 rows hide the button. Both
                // a full page of 7 and an empty page leave it visible.
                if (result.size() > 0 && result.size() < 7) {
                    btnLoadMore.setVisibility(View.GONE);
                } else {
                    btnLoadMore.setVisibility(View.VISIBLE);
                }
                // A size of 1 to 7 can only follow the first page, so the adapter is created once
                // then. After later pages, for example at 14 rows, the existing adapter is
                // refreshed over the same list.
                if (listingsResponseList.size() > 0 && listingsResponseList.size() < 8) {
                    adapter = new CategorywiseListAdapter(getApplicationContext(), listingsResponseList);
                    lvCAtegorywiseListing.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT)
                        .show();
            }
            pb.setVisibility(View.GONE);
        }
    }

    public class CategorywiseListAdapter extends BaseAdapter {

        private Context context;
        /**
         * The same list object the activity appends to, so notifyDataSetChanged shows new pages
         * without a new adapter.
         */
        List<ListingsResponse> listingsResponses;
        LayoutInflater inflater;

        public CategorywiseListAdapter(Context c, List<ListingsResponse> listingsResponses) {
            context = c;
            this.listingsResponses = listingsResponses;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return listingsResponses.size();
        }

        @Override
        public Object getItem(int position) {
            return listingsResponses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Declare Variables
            ImageView imgListingMobile;

            // A new row view is inflated on every call, and convertView is never reused.
            View itemView = inflater.inflate(R.layout.subcategorywise_listing_adapter,
                   parent, false);

            // Locate the views in the item layout
            imgSmallImageurl = (ImageView) itemView.findViewById(R.id.imgSmallImageurl);
            imgListingMobile = (ImageView) itemView.findViewById(R.id.imgListingMobile);
            tvListingName = (TextView) itemView.findViewById(R.id.tvCompanyTittle);
            tvcreatedate = (TextView) itemView.findViewById(R.id.tvCompanyCreatedate);
            tvmobile = (TextView) itemView.findViewById(R.id.tvMobilelisting);
            tvstatus = (TextView) itemView.findViewById(R.id.tvCompanyStatus);
            tvAddress = (TextView) itemView.findViewById(R.id.tvCompanyAddress);

            // The image is loaded only when the URL is non-empty and does not contain "null". A
            // loader exception falls back to the placeholder image.
            if (!listingsResponses.get(position).getSmallimageurl().contains("null") && !listingsResponses.get(position).getSmallimageurl().equals("")) {
                try {
                    ImageLoader.load(imgSmallImageurl, listingsResponses.get(position).getSmallimageurl());
                } catch (Exception e) {
                    imgSmallImageurl.setImageResource(R.mipmap.image_not_found);
                }
            } else {
                imgSmallImageurl.setImageResource(R.mipmap.image_not_found);
            }
            // Every row repeats the server total, so drawing any row sets the limit the Load More
            // listener compares against.
            tvTotalSize.setText(String.valueOf(listingsResponses.get(position).getTotalSize()));
            tvListingName.setText(String.valueOf(listingsResponses.get(position).getTitle()));
            tvcreatedate.setText(String.valueOf(listingsResponses.get(position).getCreateddate()));
            tvmobile.setText(String.valueOf(listingsResponses.get(position).getMobile()));
            tvstatus.setText(String.valueOf(listingsResponses.get(position).getStatus()));
            tvAddress.setText(String.valueOf(listingsResponses.get(position).getAddress()));
            sp = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());

            // This runs for each row drawn, so these keys end up holding the last rendered row,
            // not the tapped one; commit writes synchronously on the UI thread.
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("listinguid", listingsResponses.get(position).getListinguid());
            editor.putString("listingmembermobile", listingsResponses.get(position).getMobile());
            editor.commit();

            //Image of Call
            imgListingMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent i = new Intent(Intent.ACTION_DIAL);
                    i.setData(Uri.parse("tel:" + listingsResponses.get(position).getMobile()));
                    startActivity(i);
                }
            });
            return itemView;
        }
    }
}
