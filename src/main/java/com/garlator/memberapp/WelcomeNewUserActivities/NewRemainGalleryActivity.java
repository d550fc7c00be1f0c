/*
 * Shows the images of one listing as a grid and as a full-screen swipeable pager, switching
 * between the two views. onCreate reads a listing id from default shared preferences and starts
 * ViewListingAsync, which fetches the listing through the DAO and gives the same image-link array
 * to both adapters. Tapping a grid cell hides the toolbar and grid and opens the pager at that
 * cell. The text of tvChangeBackpress records which view is showing, and onBackPressed reads it.
 * The close icon, and back while the grid is showing, open NewLoginViewList.
 */
package com.garlator.memberapp.WelcomeNewUserActivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.MemberListingsResponse;
import com.garlator.memberapp.utilities.ImageLoader;

public class NewRemainGalleryActivity extends AppCompatActivity {

    GridView gvRemainBannerimages;

    ImageView imgClosethispage,imgBacktoscreenviewimages;
    DAO dao= new DAO();
    SharedPreferences sp;
    ProgressBar pb;
    /**
     * Both adapters stay null until the fetch finishes in onPostExecute.
     */
    RemainBannerAdapter adapter;
    ImagePagerAdapter pagerAdapter;
ViewPager vpGallery;
    // Holds the back-press mode: "viewimages" while the pager is shown
    TextView tvChangeBackpress;
RelativeLayout rlToolbarlImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_remain_gallery);
        pb = (ProgressBar) findViewById(R.id.pbRemainBannerslist);
        pb.setVisibility(View.GONE);

        imgClosethispage =(ImageView)findViewById(R.id.imgClosethispage);
        imgBacktoscreenviewimages =(ImageView)findViewById(R.id.imgBacktoscreenviewimages);
        vpGallery =(ViewPager)findViewById(R.id.vpGallery);
        gvRemainBannerimages = (GridView) findViewById(R.id.gvRemainBannerimages);
        tvChangeBackpress =(TextView)findViewById(R.id.tvChangeBackpress);
        rlToolbarlImage = (RelativeLayout)findViewById(R.id.rlToolbarlImage);
        
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // The id is stored under the "listingid" key and is the task's only parameter, which
        // doInBackground reads as params[0].
        String listingid = sp.getString("listingid","");
        new ViewListingAsync().execute(listingid);
        
        // Close starts NewLoginViewList, as back does from the grid. This activity is not finished
        // here.
        imgClosethispage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             Intent intent=new Intent(NewRemainGalleryActivity.this,NewLoginViewList.class);
                startActivity(intent);
            }
        });
        
        imgBacktoscreenviewimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // Like onBackPressed, this returns to the grid with the toolbar shown and the
             // back-press text reset.
             gvRemainBannerimages.setVisibility(View.VISIBLE);
                vpGallery.setVisibility(View.GONE);
                tvChangeBackpress.setText("normal");
                rlToolbarlImage.setVisibility(View.VISIBLE);
            }
        });

        gvRemainBannerimages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The mode text is set before the views switch so that onBackPressed returns to
                // the grid instead of leaving.
                tvChangeBackpress.setText("viewimages");
                rlToolbarlImage.setVisibility(View.GONE);
                gvRemainBannerimages.setVisibility(View.GONE);
                vpGallery.setVisibility(View.VISIBLE);
                // The pager opens on the tapped image: both adapters share the same links.
                vpGallery.setCurrentItem(position);
            }
        });

    }
    @Override
    public void onBackPressed() {
        try{
            // For example, after the third cell is tapped the text reads "viewimages", so back
            // shows the grid and toolbar again. With any other text, back opens NewLoginViewList.
            if(tvChangeBackpress.getText().toString().equals("viewimages")){

                gvRemainBannerimages.setVisibility(View.VISIBLE);
                vpGallery.setVisibility(View.GONE);
                tvChangeBackpress.setText("normal");
                rlToolbarlImage.setVisibility(View.VISIBLE);
            }
            else{
                Intent intent=new Intent(NewRemainGalleryActivity.this,NewLoginViewList.class);
                startActivity(intent);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * onPreExecute and onPostExecute run on the UI thread and show and hide the bar.
     * doInBackground runs the DAO call off the UI thread.
     */
    public class ViewListingAsync extends AsyncTask<String, Void, MemberListingsResponse> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected MemberListingsResponse doInBackground(String... params) {
            return dao.getlistingbyid(params[0]);
        }

        @Override
        protected void onPostExecute(MemberListingsResponse listingsResponse) {
            try {
                // Both adapters get the same array, so pager page N shows the image in grid cell
                // N. A null response throws here and is caught, which leaves both views without
                // adapters. The bar is hidden below in either case.
                adapter=new RemainBannerAdapter(getApplicationContext(), listingsResponse.getImagesLinks());
                gvRemainBannerimages.setAdapter(adapter);


                pagerAdapter = new ImagePagerAdapter(getApplicationContext(), listingsResponse.getImagesLinks());

                vpGallery.setAdapter(pagerAdapter);
            }catch (Exception e){
                e.printStackTrace();
            }
            pb.setVisibility(View.GONE);
        }
    }



    public class RemainBannerAdapter extends BaseAdapter {
        private Context context;
        LayoutInflater inflater;
        String[] images;


        public RemainBannerAdapter(Context context, String[] images1) {
            this.context = context;
            this.images = images1;

            // The inflater comes from the activity's getSystemService, not from the context
            // argument.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The count is the number of links, so the grid and the pager always have the same
            // number of items.
            return images.length;
        }

        @Override
        public Object getItem(int position) {
            // Items are identified only by position, and the grid click handler uses only the
            // position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = new Holder();

            // Only a new cell is inflated and searched with findViewById. A recycled cell reuses
            // the Holder stored in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.remainbanners_adapter, null);
                holder.imgMenuitem = (ImageView) convertView.findViewById(R.id.imgBannerimages);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            try {
                ImageLoader.load(holder.imgMenuitem, images[position]);
            }catch (Exception e){

            }

            return convertView;
        }

        public class Holder {
            ImageView imgMenuitem;
            TextView tvMenuitemName;
        }
    }

    public class ImagePagerAdapter extends PagerAdapter {

        private Context context;
        private LayoutInflater layoutInflater;
        String[] images;

        public ImagePagerAdapter(Context context, String[] images1) {
            this.images = images1;
            this.context = context;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key for each page is the inflated view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view is inflated with attachToRoot false, so it must be added to the container
            // by hand below before it is returned as the page key.
            View view = layoutInflater.inflate(R.layout.image_slider, container, false);

            ImageView imgSlider  = (ImageView) view.findViewById(R.id.imgSlider);

            com.garlator.memberapp.utilities.ImageLoader.load(imgSlider, images[position]);


            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of image_slider to be a LinearLayout. Any other root type
            // would throw a ClassCastException when the pager drops a page.
            container.removeView((LinearLayout) object);
        }
    }

}
