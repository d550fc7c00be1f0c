/*
 * Shows a listing's images as a grid with a full-screen swipeable pager on top of it. onCreate
 * reads the listing id stored under "listinguid" in the default shared preferences and starts
 * ViewListingAsync, which fetches the listing and gives its image links to both the grid and the
 * pager. onStart starts GetAllAdditionalImageAsync, which fetches the listing's additional images
 * and, when there are any, puts them in the grid with their own adapter. The text of
 * tvChangeBackpress holds the screen state: a grid tap sets "viewimages", and onBackPressed or the
 * back icon read it and reset it to "normal".
 */
package com.garlator.memberapp.activities.listing;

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
import com.garlator.memberapp.daos.response.ListingAdditionalImages;
import com.garlator.memberapp.daos.response.MemberListingsResponse;
import com.garlator.memberapp.utilities.ImageLoader;

import java.util.List;

public class GalleryActivity extends AppCompatActivity {

    RemainBannerAdapter adapter;
    ImageView imgClosethispage, imgBacktoscreenviewimages;
    ImagePagerAdapter pagerAdapter;
    ProgressBar pb;
    ViewPager vpGallery;
    RelativeLayout rlToolbarlImage;
    GridView gvRemainBannerimages;
    TextView tvChangeBackpress, tvfound;
    AdditonalImageAdapter additonalImageAdapter;
    SharedPreferences sp;
    /**
     * Shared by both background tasks; their doInBackground methods call it off the main thread.
     */
    DAO dao = new DAO();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        pb = (ProgressBar) findViewById(R.id.pbRemainBannerslist);
        // Stays hidden until ViewListingAsync's onPreExecute shows it, and is hidden again in its
        // onPostExecute.
        pb.setVisibility(View.GONE);


        imgClosethispage = (ImageView) findViewById(R.id.imgClosethispage);
        imgBacktoscreenviewimages = (ImageView) findViewById(R.id.imgBacktoscreenviewimages);
        vpGallery = (ViewPager) findViewById(R.id.vpGallery);
        gvRemainBannerimages = (GridView) findViewById(R.id.gvRemainBannerimages);
        tvChangeBackpress = (TextView) findViewById(R.id.tvChangeBackpress);
        tvfound = (TextView) findViewById(R.id.tvfound);
        rlToolbarlImage = (RelativeLayout) findViewById(R.id.rlToolbarlImage);
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing id becomes the empty string, and it is passed as the task's only parameter,
        // read back as strings[0].
        new ViewListingAsync().execute(sp.getString("listinguid", ""));

        imgClosethispage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts ViewListingActivity as a new activity instead of calling finish().
                Intent in = new Intent(GalleryActivity.this, ViewListingActivity.class);
                startActivity(in);
            }
        });
        imgBacktoscreenviewimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like onBackPressed, this returns to the grid with the toolbar shown and the
                // back-press state reset.
                gvRemainBannerimages.setVisibility(View.VISIBLE);
                vpGallery.setVisibility(View.GONE);
                tvChangeBackpress.setText("normal");
                rlToolbarlImage.setVisibility(View.VISIBLE);
            }
        });


        // Opening the pager moves it to the tapped position: grid and pager share the image order.
        gvRemainBannerimages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // tvChangeBackpress holds the current screen state read by onBackPressed
                tvChangeBackpress.setText("viewimages");
                rlToolbarlImage.setVisibility(View.GONE);
                gvRemainBannerimages.setVisibility(View.GONE);
                vpGallery.setVisibility(View.VISIBLE);
                vpGallery.setCurrentItem(i);
            }
        });

    }


    /**
     * In the "viewimages" state it goes back to the grid. In any other state it starts
     * ViewListingActivity, and super.onBackPressed() is never called, so back never finishes this
     * activity itself.
     */
    @Override
    public void onBackPressed() {
        try {

            if (tvChangeBackpress.getText().toString().equals("viewimages")) {
                gvRemainBannerimages.setVisibility(View.VISIBLE);
                vpGallery.setVisibility(View.GONE);
                tvChangeBackpress.setText("normal");
                rlToolbarlImage.setVisibility(View.VISIBLE);
            } else {
                Intent in = new Intent(this, ViewListingActivity.class);
                startActivity(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * onStart runs each time the activity becomes visible, for example after returning from
     * ViewfullImageActivity, so the additional images are fetched again and the grid adapter is
     * rebuilt.
     */
    @Override
    protected void onStart() {
        super.onStart();
        new GetAllAdditionalImageAsync().execute();

    }

    /**
     * Grid adapter over the listing's image-link array; getItem returns the position itself, not
     * the link.
     */
    public class RemainBannerAdapter extends BaseAdapter {

        LayoutInflater inflater;
        String[] images;
        private Context context;

        public RemainBannerAdapter(Context context, String[] images) {
            this.context = context;
            this.images = images;
            // The inflater comes from the enclosing activity's getSystemService, not from the
            // context argument.
            inflater = (LayoutInflater) getSystemService(GalleryActivity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new Holder is created on every call but replaced by the stored tag when a view is
            // recycled.
            Holder holder = new Holder();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.remainbanners_adapter, null);
                holder.imgMenuitem = (ImageView) convertView.findViewById(R.id.imgBannerimages);

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }


            // Any exception from ImageLoader.load is swallowed, so one bad link does not stop the
            // rest of the grid from drawing.
            try {
                ImageLoader.load(holder.imgMenuitem, images[position]);
            } catch (Exception e) {
            }


            return convertView;
        }

        public class Holder {
            TextView tvMenuitemName;
            ImageView imgMenuitem;
        }


    }

    /**
     * Fetches one listing by id with the progress bar shown, then fills both the grid and the
     * pager from its image links.
     */
    public class ViewListingAsync extends AsyncTask<String, Void, MemberListingsResponse> {
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected MemberListingsResponse doInBackground(String... strings) {
            return dao.getlistingbyid(strings[0]);
        }

        @Override
        protected void onPostExecute(MemberListingsResponse response) {
            // A null response or null link array throws inside this try; the error is only
            // printed, and the progress bar is still hidden below.
            try {

                adapter = new RemainBannerAdapter(getApplicationContext(), response.getImagesLinks());
                gvRemainBannerimages.setAdapter(adapter);


                // Built from the same array as the grid adapter, so grid cell i and pager page i
                // show the same link.
                pagerAdapter = new ImagePagerAdapter(getApplicationContext(), response.getImagesLinks());
                vpGallery.setAdapter(pagerAdapter);


            } catch (Exception e) {
                e.printStackTrace();
            }


            pb.setVisibility(View.GONE);
        }

    }

    /**
     * Pager adapter that builds one page per image link and adds it to the container itself.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        String[] images;
        private LayoutInflater layoutInflater;
        private Context context;

        public ImagePagerAdapter(Context context, String[] images) {
            this.images = images;
            this.context = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with attachToRoot false and added by hand below, because PagerAdapter
            // expects instantiateItem to put the page into the container.
            View itemView = layoutInflater.inflate(R.layout.image_slider, container, false);


            ImageView img = (ImageView) itemView.findViewById(R.id.imgSlider);
            ImageLoader.load(img, images[position]);
            container.addView(itemView);


            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast needs the root view of image_slider to be a LinearLayout; any other root
            // type throws ClassCastException here.
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }
    }

    /**
     * Fetches the additional images for the stored listing id and swaps them into the grid, or
     * shows the not-found text when there are none.
     */
    private class GetAllAdditionalImageAsync extends AsyncTask<String, Void, List<ListingAdditionalImages>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<ListingAdditionalImages> doInBackground(String... strings) {
            // The id is read from preferences again at run time, so it matches whatever
            // "listinguid" holds when the task starts.
            return dao.alllistingsaddimagesbylistingid(sp.getString("listinguid", ""));
        }

        @Override
        protected void onPostExecute(List<ListingAdditionalImages> ListingAdditionalImagesArrayList) {
            try {
                // For an empty list the grid keeps its current adapter and only tvfound is shown.
                // A null list throws, and the exception is caught and printed below.
                if (ListingAdditionalImagesArrayList.size() > 0) {

                    additonalImageAdapter = new AdditonalImageAdapter(getApplicationContext(), ListingAdditionalImagesArrayList);
                    // This replaces any adapter set on the grid earlier; vpGallery keeps the one
                    // ViewListingAsync gave it.
                    gvRemainBannerimages.setAdapter(additonalImageAdapter);


                } else {

                    tvfound.setVisibility(View.VISIBLE);


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Grid adapter over the additional images. Tapping a cell's image opens that image full-screen
     * in ViewfullImageActivity.
     */
    public class AdditonalImageAdapter extends BaseAdapter {

        LayoutInflater inflater;
        List<ListingAdditionalImages> images;
        private Context context;

        public AdditonalImageAdapter(Context context, List<ListingAdditionalImages> images) {
            this.context = context;
            this.images = images;
            inflater = (LayoutInflater) getSystemService(GalleryActivity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = new Holder();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.remainbanners_adapter, null);
                holder.imgMenuitem = (ImageView) convertView.findViewById(R.id.imgBannerimages);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Rebound on every call so recycled views open the image at their current position
            holder.imgMenuitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(getApplicationContext(), ViewfullImageActivity.class);
                    // The full-screen activity receives the URL under the extra key "Imageurl".
                    // position is the final parameter captured when the listener is bound.
                    in.putExtra("Imageurl", images.get(position).getImageurl());
                    startActivity(in);
                }
            });


            try {
                // As in RemainBannerAdapter, load failures are ignored so that a single bad URL
                // leaves only its own cell unfilled.
                ImageLoader.load(holder.imgMenuitem, images.get(position).getImageurl());
            } catch (Exception e) {
            }


            return convertView;
        }

        public class Holder {
            TextView tvMenuitemName;
            ImageView imgMenuitem;
        }


    }
}
