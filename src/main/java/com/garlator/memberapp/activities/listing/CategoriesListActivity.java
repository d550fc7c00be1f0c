/*
 * Shows all categories with icons in a grid and, alongside, one sponsored banner; the two load in
 * separate AsyncTasks started together, and only the grid task drives the progress bar. A category
 * tap stores the category's id and name and opens SubCategoryListActivity, while a banner tap
 * stores the banner's listing uid and opens ViewListingActivity. categoryList mirrors the grid's
 * data, so taps index it by position. Back always starts HomeScreenActivity.
 */
package com.garlator.memberapp.activities.listing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import android.widget.TextView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.BannerRequest;
import com.garlator.memberapp.daos.response.BannerResponse;
import com.garlator.memberapp.daos.response.CategoryResponse;
import com.garlator.memberapp.utilities.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The category grid and sponsored banner that the listing screens go back to. A category tap marks
 * navigate_to="categorylist" and a banner tap marks banners="loginbaners", so those screens can
 * return here.
 */
public class CategoriesListActivity extends AppCompatActivity {

    /**
     * Assigned in each click handler before use rather than in onCreate.
     */
    SharedPreferences sp;
    ProgressBar pb;
    GridView gvCategoriesList;
    LinearLayout llEmptyCategoriesList, llCategoriesBanner;
    ImageView imgCategoriesBanner;
    DAO dao = new DAO();
    List<CategoryResponse> categoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_list);
        pb = (ProgressBar) findViewById(R.id.pbCategoriesList);
        gvCategoriesList = (GridView) findViewById(R.id.gvCategoriesList);
        llEmptyCategoriesList = (LinearLayout) findViewById(R.id.llEmptyCategoriesList);
        llCategoriesBanner = (LinearLayout) findViewById(R.id.llCategoriesBanner);
        imgCategoriesBanner = (ImageView) findViewById(R.id.imgCategoriesBanner);
        categoryList = new ArrayList<>();

        gvCategoriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor spe = sp.edit();
                // commit writes synchronously, so the values are in preferences before
                // SubCategoryListActivity starts and reads them.
                spe.putString("categoryid", categoryList.get(position).getCategoryId());
                spe.putString("categoryname", categoryList.get(position).getCategoryName());
                spe.putString("navigate_to", "categorylist");
                spe.commit();
                startActivity(new Intent(CategoriesListActivity.this, SubCategoryListActivity.class));
            }
        });

        new CategoriesAsync().execute();
        // The banner task has no onPreExecute, so its loading shows no progress bar and it can
        // finish before or after the grid.
        new CategoriesBannerAsync().execute();
    }

    @Override
    public void onBackPressed() {
        // super is not called; back opens HomeScreenActivity on top instead of finishing.
        startActivity(new Intent(CategoriesListActivity.this, HomeScreenActivity.class));
    }

    public class CategoriesAsync extends AsyncTask<String, Void, List<CategoryResponse>> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<CategoryResponse> doInBackground(String... params) {
            return dao.getallcategorieswithicon();
        }

        @Override
        protected void onPostExecute(List<CategoryResponse> categories) {
            // Copied in the same order as the adapter's list, so a grid position indexes the
            // matching category.
            categoryList = new ArrayList<>(categories);
            if (categories.size() > 0) {
                gvCategoriesList.setAdapter(new CategoriesAdapter(getApplicationContext(), categories));
            } else {
                llEmptyCategoriesList.setVisibility(View.VISIBLE);
                gvCategoriesList.setVisibility(View.GONE);
            }
            pb.setVisibility(View.GONE);
        }
    }

    public class CategoriesBannerAsync extends AsyncTask<String, Void, BannerResponse> {

        @Override
        protected BannerResponse doInBackground(String... params) {
            BannerRequest request = new BannerRequest();
            // The request carries only the by-all-ads flag; no category is given.
            request.setByAllAds(true);
            return dao.allbanner(request);
        }

        @Override
        protected void onPostExecute(final BannerResponse bannerResponse) {
            try {
                // An empty URL or the literal text "null" hides the banner; a null response or URL
                // throws and the catch hides it as well.
                if (bannerResponse.getBannerimageurl().equals("") || bannerResponse.getBannerimageurl().equals("null")) {
                    llCategoriesBanner.setVisibility(View.GONE);
                } else {
                    llCategoriesBanner.setVisibility(View.VISIBLE);
                    ImageLoader.load(imgCategoriesBanner, bannerResponse.getBannerimageurl());
                    // The listener captures the final bannerResponse, so a tap uses this banner's
                    // listing uid.
                    imgCategoriesBanner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor spe = sp.edit();
                            spe.putString("listinguid", bannerResponse.getListinguid());
                            // Both values are committed before ViewListingActivity starts, so that
                            // screen can see it was opened from this banner.
                            spe.putString("banners", "loginbaners");
                            spe.commit();
                            startActivity(new Intent(CategoriesListActivity.this, ViewListingActivity.class));
                        }
                    });
                }
            } catch (Exception e) {
                llCategoriesBanner.setVisibility(View.GONE);
            }
        }
    }

    public class CategoriesAdapter extends BaseAdapter {
        private Context context;
        List<CategoryResponse> categories;
        LayoutInflater inflater;

        public CategoriesAdapter(Context context, List<CategoryResponse> categories) {
            this.context = context;
            this.categories = categories;
            // The inflater is taken from the activity, not from the context given to the adapter.
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CategoryResponse getItem(int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every cell reports id 0; the click handler uses position only.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new cell is inflated for each call and the passed view is replaced rather than
            // reused.
            view = inflater.inflate(R.layout.categories_adapter, parent, false);
            ImageView icon = (ImageView) view.findViewById(R.id.imgCategoryIconwol);
            TextView txt = (TextView) view.findViewById(R.id.tvCategoryNamewol);
            txt.setText(categories.get(position).getCategoryName());
            try {
                // Only an exception thrown straight from load shows the image_not_found icon in
                // place of the category icon.
                ImageLoader.load(icon, categories.get(position).getCategoryImageUrl());
            } catch (Exception e) {
                icon.setImageResource(R.mipmap.image_not_found);
            }
            return view;
        }
    }
}
