/*
 * Shows a listing's additional images in a grid and offers buttons that open screens for adding
 * small, big or additional images. All state comes from the default SharedPreferences: the expiry
 * date, the listing id and the permission flags. onCreate binds the views and calls CallMethod.
 * CallMethod compares today with the stored expiry date and may start GetAllAdditionalImageAsync,
 * whose result fills the grid or reveals the "not found" text. onResume shows each add button
 * according to its own flag. A grid tap and onBackPressed switch between the grid and the pager by
 * writing and reading tvChangeBackpress.
 */
package com.garlator.memberapp.activities.profile;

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
import com.garlator.memberapp.activities.listing.ViewfullImageActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.ListingAdditionalImages;
import com.garlator.memberapp.daos.response.MemberListingsResponse;
import com.garlator.memberapp.utilities.ImageLoader;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ViewAndAddImagesActivity extends AppCompatActivity {

    /**
     * Every dao call in this class is made from an AsyncTask's doInBackground, so none of them
     * runs on the UI thread.
     */
    DAO dao = new DAO();
    ImagePagerAdapter pagerAdapter;
    ProgressBar pb;
    SharedPreferences sp;
    ImageView imgBacktoscreenviewimages, imgClosethispage;
    ViewPager vpGallery;
    GridView gvRemainBannerimages;
    RemainBannerAdapter adapter;
    TextView tvChangeBackpress;
    AdditonalImageAdapter additonalImageAdapter;
    TextView tvfound;
    RelativeLayout rlToolbarlImage;
    /**
     * currentdate and expirydate are both parsed with the same dd-MM-yyyy formatter, so comparing
     * them works at whole-day precision.
     */
    Date date, currentdate, expirydate;
    SimpleDateFormat formatter;
    String strDate;
    FloatingActionButton fbadditinalimage, fbAddsmallimage, fbAddbigimage;
    FloatingActionMenu menufaithjoblist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remain_gallery);
        pb = (ProgressBar) findViewById(R.id.pbRemainBannerslist);
        pb.setVisibility(View.GONE);
        imgClosethispage = (ImageView) findViewById(R.id.imgClosethispage);
        imgBacktoscreenviewimages = (ImageView) findViewById(R.id.imgBacktoscreenviewimages);
        vpGallery = (ViewPager) findViewById(R.id.vpGallery);
        gvRemainBannerimages = (GridView) findViewById(R.id.gvRemainBannerimages);
        tvChangeBackpress = (TextView) findViewById(R.id.tvChangeBackpress);
        tvfound = (TextView) findViewById(R.id.tvfound);
        rlToolbarlImage = (RelativeLayout) findViewById(R.id.rlToolbarlImage);

        //add menu
        fbadditinalimage = (FloatingActionButton) findViewById(R.id.fbadditinalimage);
        fbAddsmallimage = (FloatingActionButton) findViewById(R.id.fbAddsmallimage);
        fbAddbigimage = (FloatingActionButton) findViewById(R.id.fbAddbigimage);
        menufaithjoblist = (FloatingActionMenu) findViewById(R.id.menufaithjoblist);

        fbAddsmallimage.setColorNormal(getResources().getColor(R.color.white));
        fbadditinalimage.setColorNormal(getResources().getColor(R.color.white));
        fbAddbigimage.setColorNormal(getResources().getColor(R.color.white));
        fbAddbigimage.setLabelText("Big Image");
        menufaithjoblist.setMenuButtonColorNormal(getResources().getColor(R.color.dmilogocolor));

        // These preferences supply expirydate, listinguid, membermobile and the three allow flags
        // read in onResume.
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // CallMethod reads sp, so it must run after sp is assigned on the line above.
        CallMethod();

        imgClosethispage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close starts ViewAndEditAdListingActivity; this code does not call finish() on
                // the current screen.
                startActivity(new Intent(ViewAndAddImagesActivity.this, ViewAndEditAdListingActivity.class));
            }
        });


        fbAddsmallimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(ViewAndAddImagesActivity.this, AddSmallImagesActivity.class));

            }
        });

        fbAddbigimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(ViewAndAddImagesActivity.this, AddBannerImagesActivity.class));

            }
        });

        fbadditinalimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ViewAndAddImagesActivity.this, AddAdditionalImagesActivity.class));
            }
        });

        imgBacktoscreenviewimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two views are swapped here; tvChangeBackpress keeps its text and the
                // toolbar stays as it was.
                gvRemainBannerimages.setVisibility(View.VISIBLE);
                vpGallery.setVisibility(View.GONE);
            }
        });


        gvRemainBannerimages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the hidden text view holds the screen state checked in onBackPressed
                tvChangeBackpress.setText("viewimages");
                // The toolbar is hidden together with the grid, and onBackPressed shows both
                // again.
                rlToolbarlImage.setVisibility(View.GONE);
                gvRemainBannerimages.setVisibility(View.GONE);
                vpGallery.setVisibility(View.VISIBLE);

            }
        });

    }

    /**
     * Formatting today with dd-MM-yyyy and parsing it back drops the time of day. For example,
     * 15:30 on the expiry day becomes midnight of that day, which equals the parsed expiry.
     * after() is then false and the images still load.
     */
    private void CallMethod() {


        date = new Date();
        formatter = new SimpleDateFormat("dd-MM-yyyy");
        strDate = formatter.format(date);
        try {
            currentdate = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // When the key is missing the empty string cannot be parsed. The ParseException is caught
        // and printed, and expirydate keeps whatever value it held before.
        String expirystr = sp.getString("expirydate", "");
        try {
            expirydate = formatter.parse(expirystr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // images are only loaded while the listing has not expired
        if (currentdate.after(expirydate)) {
        } else {

            // No arguments are passed because the task reads listinguid from sp itself.
            new GetAllAdditionalImageAsync().execute();

        }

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
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // These checks run on every resume, so preference changes made while this activity was
        // paused show up on return. Each true flag shows its own button and the menu. A false flag
        // hides only its button; the menu's visibility is not reset here.
        if (sp.getBoolean("allowadditionalimages", false)){
            menufaithjoblist.setVisibility(View.VISIBLE);
            fbadditinalimage.setVisibility(View.VISIBLE);

        }else
        fbadditinalimage.setVisibility(View.GONE);

        if (sp.getBoolean("allowbigimages", false)){
            menufaithjoblist.setVisibility(View.VISIBLE);
            fbAddbigimage.setVisibility(View.VISIBLE);
        }else
            fbAddbigimage.setVisibility(View.GONE);

        if (sp.getBoolean("allowsmallimages", false)){
            menufaithjoblist.setVisibility(View.VISIBLE);
            fbAddsmallimage.setVisibility(View.VISIBLE);
        }else
            fbAddsmallimage.setVisibility(View.GONE);


    }
    @Override
    public void onBackPressed() {
        try {
            // Only the text "viewimages", set by a grid tap, counts as the pager state. Any other
            // text, including whatever the layout starts with, opens the listing edit screen
            // instead.
            if (tvChangeBackpress.getText().toString().equals("viewimages")) {
                gvRemainBannerimages.setVisibility(View.VISIBLE);
                vpGallery.setVisibility(View.GONE);
                tvChangeBackpress.setText("normal");
                rlToolbarlImage.setVisibility(View.VISIBLE);
            } else {
                startActivity(new Intent(ViewAndAddImagesActivity.this, ViewAndEditAdListingActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pager adapter with one page per URL. Each page is inflated from image_slider and filled
     * through ImageLoader.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        String[] images;
        private Context context;
        private LayoutInflater layoutInflater;

        public ImagePagerAdapter(Context context, String[] images) {
            this.images = images;
            this.context = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater is fetched again for every page; the adapter only keeps the context
            // from its constructor.
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.image_slider, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.imgSlider);
            ImageLoader.load(imageView, images[position]);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of image_slider to be a LinearLayout, otherwise removing
            // a page throws ClassCastException.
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
            return view == (object);
        }

    }


    /**
     * Loads one listing by the id passed as params[0] and binds its image links to the pager,
     * showing the progress bar meanwhile.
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
        protected void onPostExecute(MemberListingsResponse memberListingsResponse) {
            // Any exception, such as a null response, is caught here, so the progress bar below is
            // still hidden.
            try {
                pagerAdapter = new ImagePagerAdapter(getApplicationContext(), memberListingsResponse.getImagesLinks());
                vpGallery.setAdapter(pagerAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            pb.setVisibility(View.GONE);
        }
    }


    /**
     * Grid adapter over a plain array of URLs. It uses the same cell layout as
     * AdditonalImageAdapter but sets no click handling on its cells.
     */
    public class RemainBannerAdapter extends BaseAdapter {

        String[] images;
        LayoutInflater inflater;
        private Context context;

        public RemainBannerAdapter(Context context, String[] images) {
            this.context = context;
            this.images = images;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object getItem(int i) {
            // getItem returns the position, not the URL, so callers must index images themselves.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A fresh Holder is created on each call, but it is replaced by the tag when a
            // recycled view arrives.
            RemainBannerAdapter.Holder holder = new RemainBannerAdapter.Holder();
            if (view == null) {
                view = inflater.inflate(R.layout.remainbanners_adapter, null);
                holder.imgMenuitem = (ImageView) view.findViewById(R.id.imgBannerimages);
                view.setTag(holder);
            } else {
                holder = (RemainBannerAdapter.Holder) view.getTag();
            }
            try {
                // Exceptions from loading are swallowed, so one bad entry does not stop the grid
                // from drawing its other cells.
                ImageLoader.load(holder.imgMenuitem, images[i]);
            } catch (Exception e) {
            }
            return view;
        }

        public class Holder {
            ImageView imgMenuitem;
            TextView tvMenuitemName;
        }
    }


    /**
     * Grid adapter over ListingAdditionalImages. Tapping a cell's image opens
     * ViewfullImageActivity with that entry's URL under the "Imageurl" extra.
     */
    public class AdditonalImageAdapter extends BaseAdapter {

        List<ListingAdditionalImages> images;
        LayoutInflater inflater;
        private Context context;

        public AdditonalImageAdapter(Context context, List<ListingAdditionalImages> images) {
            this.context = context;
            this.images = images;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            AdditonalImageAdapter.Holder holder = new AdditonalImageAdapter.Holder();
            if (view == null) {
                view = inflater.inflate(R.layout.remainbanners_adapter, null);
                holder.imgMenuitem = (ImageView) view.findViewById(R.id.imgBannerimages);

                // holder is reassigned in the else branch, so the anonymous listener cannot
                // capture it directly; this final copy points to the same Holder.
                final AdditonalImageAdapter.Holder newHolder = holder;
                holder.imgMenuitem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent (getApplicationContext(), ViewfullImageActivity.class);
                        // The position is read when the tap happens, not when the listener was
                        // created, so a recycled cell opens the image it currently shows.
                        intent.putExtra("Imageurl", images.get(newHolder.position).getImageurl());
                        startActivity(intent);
                    }
                });
                view.setTag(holder);
            } else {
                holder = (AdditonalImageAdapter.Holder) view.getTag();
            }
            // recycled views keep their listener, so track the position they currently show
            holder.position = i;
            try {
                ImageLoader.load(holder.imgMenuitem, images.get(i).getImageurl());
            } catch (Exception e) {
            }
            return view;
        }

        public class Holder {
            ImageView imgMenuitem;
            TextView tvMenuitemName;
            int position;
        }
    }



    /**
     * Fetches the additional images for the stored listinguid and hands them to the grid.
     */
    private class GetAllAdditionalImageAsync extends AsyncTask<String, Void, List<ListingAdditionalImages>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<ListingAdditionalImages> doInBackground(String... urls) {
            // A missing listinguid is sent as an empty string rather than skipping the call.
            return dao.alllistingsaddimagesbylistingid(sp.getString("listinguid",""));

        }

        @Override
        protected void onPostExecute(List<ListingAdditionalImages> items) {
            try {
                // An empty list reveals tvfound and leaves the grid without an adapter. A null
                // list throws inside the try, is printed, and changes neither view.
                if (items.size()>0) {

                    additonalImageAdapter = new AdditonalImageAdapter(getApplicationContext(), items);
                    gvRemainBannerimages.setAdapter(additonalImageAdapter);
                } else {
                    tvfound.setVisibility(View.VISIBLE);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Asks dao, using the stored member mobile, whether additional images may be added, then sets
     * the add buttons from the answer.
     */
    private class AllowAdditionalImages extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            return dao.allowadditionalimageadding(sp.getString("membermobile",""));
        }

        @Override
        protected void onPostExecute(Boolean value) {
            try {
                // With no stored mobile the whole menu and all three buttons are hidden, whatever
                // value was returned.
                if (sp.getString("membermobile","").equals("")){
                    menufaithjoblist.setVisibility(View.GONE);
                    fbadditinalimage.setVisibility(View.GONE);
                    fbAddsmallimage.setVisibility(View.GONE);
                    fbAddbigimage.setVisibility(View.GONE);
                }else {
                    // In this branch membermobile is already known to be non-empty, so the choice
                    // rests on value alone. True shows every button. False shows the menu, small
                    // and big buttons and leaves fbadditinalimage as it was.
                    if (value && !sp.getString("membermobile","").isEmpty()){
                        menufaithjoblist.setVisibility(View.VISIBLE);
                        fbAddbigimage.setVisibility(View.VISIBLE);
                        fbadditinalimage.setVisibility(View.VISIBLE);
                        fbAddsmallimage.setVisibility(View.VISIBLE);

                    }else if(!value && !sp.getString("membermobile","").isEmpty()){

                        fbAddsmallimage.setVisibility(View.VISIBLE);
                        menufaithjoblist.setVisibility(View.VISIBLE);
                        fbAddbigimage.setVisibility(View.VISIBLE);

                    }
                }

            } catch (Exception e) {
                // Exceptions here, for example from unboxing a null value, are only printed, so
                // the buttons keep their earlier visibility.
                e.printStackTrace();
            }


        }
    }
}
