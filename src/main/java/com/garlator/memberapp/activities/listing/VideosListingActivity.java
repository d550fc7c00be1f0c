/*
 * Shows a grid of YouTube thumbnails for one listing's video links and lets the member play them,
 * delete them or add new ones. The links are fetched through the DAO using the "listinguid"
 * preference. onStart asks the server whether the member stored under "membermobile" may add
 * videos, and shows or hides the upload button to match. onResume reloads the grid only while
 * today's date is not past the stored "expirydate". A row's delete icon saves the link id in
 * preferences and starts DeleteListAsync, which refetches the list on success; the AsyncTasks and
 * adapters share the activity's fields, among them sp, VideoID and listingnewVideoLinks.
 */
package com.garlator.memberapp.activities.listing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.VideoLinkActivity;
import com.garlator.memberapp.activities.profile.membership.YoutubeVideoplayActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.ListingVideoLinks;
import com.garlator.memberapp.daos.response.MemberListingsResponse;
import com.garlator.memberapp.daos.response.ServiceStatus;
import com.garlator.memberapp.utilities.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideosListingActivity extends AppCompatActivity {
    GridView gvListingVideos;
    DAO dao = new DAO();
    VideoListingAdapter adapter;
    ProgressBar pb;
    ImageView imgClosethispage;
    /**
     * Filled only by ViewListingAsync, with the listing's raw video URLs.
     */
    String[] videourls;
    AllVideoLinkAdapter allVideoLinkAdapter;
    String listingid;
    /**
     * Overwritten by every AllVideoLinkAdapter.getView call, so it holds the holder of the row
     * drawn last.
     */
    AllVideoLinkAdapter.Holder holder;
    /**
     * Shared by all rows: set by the link regex both when drawing a row and when a thumbnail is
     * tapped.
     */
    String VideoID;
    /**
     * Copy of the last non-empty fetch, read by the grid's item click by position.
     */
    List<ListingVideoLinks> listingnewVideoLinks;
    FloatingActionButton fbuploadlinks;
    SharedPreferences sp;
    TextView tvfound;
    /**
     * Stores the raw result of the server's allowvideoadding check.
     */
    Boolean AllowingDelete;
    SimpleDateFormat formatter;
    java.util.Date date;
    java.util.Date expirydate;
    String strDate;
    /**
     * Today's date with the time of day removed, compared against expirydate in onResume.
     */
    java.util.Date currentdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_listing);

        pb = (ProgressBar) findViewById(R.id.pbListingVideos);
        // Hidden at first; ViewListingAsync and DeleteListAsync show it while they run.
        pb.setVisibility(View.GONE);

        gvListingVideos = (GridView) findViewById(R.id.gvListingVideos);
        fbuploadlinks = (FloatingActionButton) findViewById(R.id.fbuploadlinks);
        imgClosethispage = (ImageView) findViewById(R.id.imgClosethispage);
        // Default preferences supply "membermobile", "listinguid" and "expirydate", written
        // elsewhere in the app.
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        tvfound = (TextView) findViewById(R.id.tvfound);


        gvListingVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor edit = sp.edit();
                // The tapped row's URL is stored under "videoslink" for ListingVideoPlayActivity,
                // which plays it; position indexes listingnewVideoLinks, which matches the grid's adapter list.
                edit.putString("videoslink", listingnewVideoLinks.get(position).getVideosURL());
                edit.commit();
                startActivity(new Intent(getApplicationContext(), ListingVideoPlayActivity.class));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so the permission is checked again
        // after returning from another screen.
        new AllowVideoLinksAsync().execute();
    }

    private class AllowVideoLinksAsync extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // An empty string is sent when no mobile number is stored.
            Boolean b = dao.allowvideoadding(sp.getString("membermobile", ""));
            return b;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            AllowingDelete = aBoolean;
            try {
                // With no stored mobile number the button stays hidden whatever the server
                // answered; otherwise the result alone decides.
                if (sp.getString("membermobile", "").equals("")) {
                    fbuploadlinks.setVisibility(View.GONE);
                } else if (aBoolean == true && !sp.getString("membermobile", "").isEmpty()) {
                    fbuploadlinks.setVisibility(View.VISIBLE);
                } else if (aBoolean == false && !sp.getString("membermobile", "").isEmpty()) {
                    fbuploadlinks.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The close icon ends the activity the same way the back key does.
        imgClosethispage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideosListingActivity.this.finish();
            }
        });


        date = new java.util.Date();
        formatter = new SimpleDateFormat("dd-MM-yyyy");
        // Formatting and parsing again with the day-only pattern drops the time, so a 14:30
        // reading becomes 00:00 of the same day.
        strDate = formatter.format(date);
        try {
            currentdate = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The stored expiry is parsed with the same dd-MM-yyyy pattern, so both dates compare at
        // midnight.
        String expirydate1 = sp.getString("expirydate", "");
        try {
            expirydate = formatter.parse(expirydate1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // On the expiry day itself the two dates are equal, after returns false, and the grid
        // still loads.
        if (!currentdate.after(expirydate)) {
            // Fetching in onResume reloads the grid after coming back from VideoLinkActivity, so
            // newly added links appear.
            new GetAllvideoLinksAsync().execute();
        }

        // The floating button opens VideoLinkActivity, where new links are added.
        fbuploadlinks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), VideoLinkActivity.class));
            }
        });
    }

    /**
     * Fetches one listing by the id given as params[0] with the progress bar shown, and keeps its
     * video URLs and uid only when it has at least one link. Any exception, such as a null
     * response, is swallowed.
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
        protected void onPostExecute(MemberListingsResponse memberListings) {
            try {
                if (memberListings.getVideoLinks().length > 0) {
                    videourls = memberListings.getVideoLinks();
                    listingid = memberListings.getListinguid();
                }
            } catch (Exception eee) {
            }
            // Runs after the try, so the progress bar is hidden even when the response could not
            // be read.
            pb.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        VideosListingActivity.this.finish();
    }


    /**
     * Grid adapter over plain URL strings that takes the video id from the URL's fifth
     * slash-separated part and loads YouTube's 0.jpg thumbnail for it.
     */
    public class VideoListingAdapter extends BaseAdapter {
        LayoutInflater inflater;
        String[] list;
        private Context context;

        public VideoListingAdapter(Context context, String[] list) {
            this.context = context;
            this.list = list;
            inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the URL, so getItem gives no row data.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is built on each call but replaced by the tagged one when a view is
            // recycled.
            VideoListingAdapter.Holder holder = new Holder();
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.listing_videos_adapter, null);
                holder.imgVideos = (ImageView) convertView
                        .findViewById(R.id.imgVideos);
                convertView.setTag(holder);
            } else {
                holder = (VideoListingAdapter.Holder) convertView.getTag();
            }
            try {
                String url = list[position];
                String[] videoee = url.split("/");
                String videoid = videoee[4];
                String imgpath = "https://img.youtube.com/vi/" + videoid + "/0.jpg";
                ImageLoader.load(holder.imgVideos, imgpath);
            } catch (Exception e) {

            }

            return convertView;
        }

        public class Holder {
            ImageView imgVideos;
            TextView tv123;
        }
    }

    /**
     * Grid adapter over ListingVideoLinks rows; each row shows a thumbnail that opens the YouTube
     * player and a delete icon that removes the link.
     */
    public class AllVideoLinkAdapter extends BaseAdapter {

        List<ListingVideoLinks> list;
        LayoutInflater inflater;
        private android.content.Context context;

        public AllVideoLinkAdapter(Context context, List<ListingVideoLinks> strings) {
            this.context = context;
            this.list = strings;
            inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            // Backed by the list handed to the constructor, which is the fetched list itself, not
            // the activity's copy.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            holder = new Holder();
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.listing_videos_adapter, null);
                holder.imgVideos = (ImageView) convertView
                        .findViewById(R.id.imgVideos);
                holder.imgdelete = (ImageView) convertView.findViewById(R.id.imgdelete);

                // Only this adapter makes the delete icon visible in the shared row layout.
                holder.imgdelete.setVisibility(View.VISIBLE);

                convertView.setTag(holder);

            } else {
                holder = (Holder) convertView.getTag();
            }

            // The thumbnail is set for every row drawn, so a recycled view shows its current
            // row's video.
            // Extract the YouTube video id from the link
            String url = list.get(position).getVideosURL();
            Pattern compiledPattern = Pattern.compile("http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|be\\.com\\/(?:watch\\?(?:feature=youtu.be\\&)?v=|v\\/|embed\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)");
            Matcher matcher = compiledPattern.matcher(url);

            // A failed match leaves VideoID at whatever an earlier row set, so the logo is used
            // only while no row has matched yet.
            if (matcher.find()) {
                VideoID = matcher.group(1);
            }
            if (VideoID != null) {
                // Loads YouTube's hqdefault thumbnail for the matched id.
                ImageLoader.load(holder.imgVideos, "http://i3.ytimg.com/vi/" + VideoID + "/hqdefault.jpg");
            } else {
                holder.imgVideos.setImageResource(R.drawable.dmi_member_logo);
            }

            try {
                // Listeners are bound again on every getView so they capture this row's position,
                // not the position a recycled view first showed.
                holder.imgdelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor edit = sp.edit();
                        // The link's id, not its URL, is saved under "videourl"; DeleteListAsync
                        // reads it back from preferences.
                        edit.putString("videourl", list.get(position).getId());
                        edit.commit();
                        new DeleteListAsync().execute();
                    }
                });


                holder.imgVideos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The link is matched again on click because VideoID holds the id of the
                        // row drawn last.
                        String url = list.get(position).getVideosURL();
                        Pattern compiledPattern = Pattern.compile("http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|be\\.com\\/(?:watch\\?(?:feature=youtu.be\\&)?v=|v\\/|embed\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)");
                        Matcher matcher = compiledPattern.matcher(url);

                        if (matcher.find()) {
                            VideoID = matcher.group(1);
                        }

                        Intent intent = new Intent(getApplicationContext(), YoutubeVideoplayActivity.class);
                        // The player receives the id under the "videoid" extra.
                        intent.putExtra("videoid", VideoID);
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {

            }

            return convertView;
        }

        public class Holder {
            ImageView imgVideos;
            TextView tv123;
            ImageView imgdelete;
        }


    }

    /**
     * Loads every video link for the listing in "listinguid" and rebuilds the grid from the
     * result.
     */
    private class GetAllvideoLinksAsync extends AsyncTask<String, Void, List<ListingVideoLinks>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<ListingVideoLinks> doInBackground(String... params) {
            // An unset preference sends an empty listing id to the DAO.
            String listinguid = sp.getString("listinguid", "");
            return dao.allvideolinksbylistingid(listinguid);
        }

        @Override
        protected void onPostExecute(List<ListingVideoLinks> listingVideoLinkses) {
            try {
                // An empty result shows the "not found" text and empties the grid, so a link
                // just removed no longer shows.
                if (listingVideoLinkses.size() > 0) {
                    // A separate copy is kept for the grid's item click, while the adapter wraps
                    // the returned list directly.
                    listingnewVideoLinks = new ArrayList<>();
                    listingnewVideoLinks.addAll(listingVideoLinkses);
                    allVideoLinkAdapter = new AllVideoLinkAdapter(getApplicationContext(), listingVideoLinkses);
                    gvListingVideos.setAdapter(allVideoLinkAdapter);
                } else {
                    gvListingVideos.setAdapter(null);
                    tvfound.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes the link whose id was saved under "videourl" and reloads the grid when the server
     * reports success.
     */
    private class DeleteListAsync extends AsyncTask<String, Void, ServiceStatus> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            // Preferences are read again here so the id saved by the delete click is picked up.
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String url = sp.getString("videourl", "");
            ServiceStatus status = dao.removevideolinks(url);
            return status;
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            try {
                // Only the status string "1" counts as success; any other value shows "Error".
                if (serviceStatus.getStatus().equals("1")) {
                    Toast.makeText(VideosListingActivity.this, "Video deleted Sucessfully", Toast.LENGTH_SHORT).show();
                    allVideoLinkAdapter.notifyDataSetChanged();
                    // The new fetch replaces the adapter, so the deleted row disappears once it
                    // completes.
                    new GetAllvideoLinksAsync().execute();
                } else {
                    Toast.makeText(VideosListingActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Hidden whether the delete succeeded, failed or threw.
            pb.setVisibility(View.GONE);
        }
    }
}
