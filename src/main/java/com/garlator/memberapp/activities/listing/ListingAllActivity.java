/*
 * Shows all listings in a paged ListView with a Load More footer button. The paging state is kept
 * as text in three TextViews: tvchunksize holds the page size (7), tvstorechunksize holds how many
 * rows are already loaded, and tvTotalSize holds the server total that the adapter writes from
 * each bound row. ListingAsync builds a request from those values, and its results are appended to
 * listingsResponseList. It creates the adapter after the first page and notifies it after later
 * pages. The Load More button fetches again unless a fetch is running or every row is loaded.
 */
package com.garlator.memberapp.activities.listing;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garlator.memberapp.daos.response.ListingsResponse;
import com.garlator.memberapp.utilities.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ListingAllActivity extends AppCompatActivity {
    public Handler mHandler;
    ImageView imgBackgo;
    Button btnLoadMore;
    /**
     * Holds all pages loaded so far. The adapter keeps this same list, so notifyDataSetChanged
     * picks up the rows appended to it.
     */
    List<ListingsResponse> listingsResponseList;
    ArrayList<ListingsResponse> lst;
    ProgressBar pb;
    ListView lvCAtegorywiseListing;
    CategorywiseListAdapter adapter;
    SharedPreferences sp;
    public View ftView;
    DAO dao=new DAO();
    /**
     * Set in onPreExecute and cleared in onPostExecute, so taps during a fetch are ignored.
     */
    public boolean isLoading =false;
    /**
     * Page size; it is written into tvchunksize, and 7 also appears as the literal in
     * onPostExecute's last-page test.
     */
    public int currentId=7;
    ProgressDialog mProgressDialog;
    TextView tvchunksize,tvTotalSize,tvstorechunksize;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_all);
        pb=(ProgressBar)findViewById(R.id.pbCategorywiseListingall);
        pb.setVisibility(View.GONE);
        listingsResponseList=new ArrayList<>();
        lvCAtegorywiseListing=(ListView)findViewById(R.id.lvCategorywiseListall);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ftView = inflater.inflate(R.layout.footer_view, null);
        tvchunksize=(TextView)findViewById(R.id.tvchunksizeall);
        tvTotalSize=(TextView)findViewById(R.id.tvTotalSizeall);
        tvstorechunksize=(TextView)findViewById(R.id.tvstorechunksizeall);
        imgBackgo=(ImageView)findViewById(R.id.imgBackgo);
        // The page size lives in view text, and doInBackground reads it back with parseInt.
        tvchunksize.setText(String.valueOf(currentId));
        new ListingAsync().execute();
        btnLoadMore=new Button(this);
        btnLoadMore.setBackgroundResource(R.drawable.without_corners_blue);
        btnLoadMore.setTextColor(Color.WHITE);
        btnLoadMore.setText("Load More");
        lvCAtegorywiseListing.addFooterView(btnLoadMore);
        btnLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isLoading){
                    return;
                }
                // Compares the rows loaded with the total the adapter last wrote. For example, 14
                // loaded of 20 fetches again, while 20 of 20 hides the button and shows the toast.
                if(listingsResponseList.size()<Integer.parseInt(tvTotalSize.getText().toString())){
                    new ListingAsync().execute();
                }else{
                    btnLoadMore.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(),"Loading is Completed",Toast.LENGTH_SHORT).show();
                }
            }
        });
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
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
public class ListingAsync extends AsyncTask<String,Void,List<ListingsResponse>>{
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        isLoading=true;
    }

    @Override
    protected List<ListingsResponse> doInBackground(String... params) {
        sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        ListingsRequest listingsRequest=new ListingsRequest();
        // Both branches send byAllAds true and the current page size; only the offset differs. The
        // first request sends 0, and after a first page of 7 rows the next request sends 7.
        if(Integer.parseInt(tvstorechunksize.getText().toString()) == 0){
            listingsRequest.setStoredChunkSize(0);
            listingsRequest.setByAllAds(true);
            listingsRequest.setChunkSize(Integer.parseInt(tvchunksize.getText().toString()));
        }else{
            listingsRequest.setStoredChunkSize(Integer.parseInt(tvstorechunksize.getText().toString()));
            listingsRequest.setByAllAds(true);
            listingsRequest.setChunkSize(Integer.parseInt(tvchunksize.getText().toString()));
        }
        List<ListingsResponse> res=dao.getalllistings(listingsRequest);
        return res;
    }

    @Override
    protected void onPostExecute(List<ListingsResponse> res) {
        // Cleared before the try, so a failed response still allows another tap.
        isLoading=false;
        try {
             listingsResponseList.addAll(res);
             tvstorechunksize.setText(String.valueOf(listingsResponseList.size()));
             // A page of 1 to 6 rows is taken as the last page and hides the button. A full page
             // of 7, or an empty page, leaves it visible.
             if(res.size()>0 && res.size() < 7){
                 btnLoadMore.setVisibility(View.GONE);
             }else{
                 btnLoadMore.setVisibility(View.VISIBLE);
             }
          // The adapter is created only while the total is between 1 and 7, that is, after the
          // first page; totals of 8 or more reuse it. An empty first page reaches
          // notifyDataSetChanged with no adapter, throws, and shows the retry toast.
          if (listingsResponseList.size() > 0 && listingsResponseList.size() < 8) {
               adapter = new CategorywiseListAdapter(getApplicationContext(), listingsResponseList);
                lvCAtegorywiseListing.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
        }
    }
}
    public class CategorywiseListAdapter extends BaseAdapter {
        private Context context;
        List<ListingsResponse> listingsResponses;
        LayoutInflater inflater;
        /**
         * The inflater comes from the activity's own getSystemService, not from the context passed
         * in.
         */
        public CategorywiseListAdapter(Context applicationContext, List<ListingsResponse> listingsResponses) {
            this.context=applicationContext;
            this.listingsResponses=listingsResponses;
            inflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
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
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call; convertView is not used.
            View view=inflater.inflate(R.layout.subcategorywise_listing_adapter,parent,false);
            ImageView imgSmall=(ImageView)view.findViewById(R.id.imgSmallImageurl);
            TextView tvTittle=(TextView)view.findViewById(R.id.tvCompanyTittle);
            TextView tvCreateddate=(TextView)view.findViewById(R.id.tvCompanyCreatedate);
            TextView tvMobile=(TextView)view.findViewById(R.id.tvMobilelisting);
            TextView tvStatus=(TextView)view.findViewById(R.id.tvCompanyStatus);
            TextView tvAddress=(TextView)view.findViewById(R.id.tvCompanyAddress);
            try {
                // An empty URL gets the placeholder image. A null URL throws on isEmpty, and the
                // catch also sets the placeholder.
                if (!listingsResponses.get(position).getSmallimageurl().isEmpty() && listingsResponses.get(position).getSmallimageurl() != null) {
                    ImageLoader.load(imgSmall,listingsResponses.get(position).getSmallimageurl());
                } else {
                    imgSmall.setImageResource(R.drawable.dmi_advertise_with_us);
                }
            } catch (Exception e) {
                imgSmall.setImageResource(R.drawable.dmi_advertise_with_us);
            }
            // Each bound row copies its server total into the activity's tvTotalSize, which is
            // where the Load More click reads the total.
            tvTotalSize.setText(String.valueOf(listingsResponses.get(position).getTotalSize()));
            tvTittle.setText(String.valueOf(listingsResponses.get(position).getTitle()));
            tvCreateddate.setText(String.valueOf(listingsResponses.get(position).getCreateddate()));
            tvMobile.setText(String.valueOf(listingsResponses.get(position).getMobile()));
            tvStatus.setText(String.valueOf(listingsResponses.get(position).getStatus()));
            tvAddress.setText(String.valueOf(listingsResponses.get(position).getAddress()));
            return view;
        }
    }
}
