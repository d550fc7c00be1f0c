/*
 * Shows as a grid the videos of the listing whose uid is stored under "listinguid", with a YouTube
 * thumbnail for each link, and plays the tapped one in YoutubeVideoplayActivity. The same videoId
 * helper drives both the thumbnail URL and the id passed to the player, so a link it cannot parse
 * gets the logo image and a null id. listingVideoLinksList mirrors the adapter's list for position
 * lookups.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.profile.membership.YoutubeVideoplayActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.ListingVideoLinks;
import com.garlator.memberapp.utilities.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The videos of the listing stored under "listinguid", for any viewer: no subscription check and
 * no add or delete; a tap plays the video.
 */
public class EndUserVideoListingActivity extends AppCompatActivity {

    GridView gvEndUserVideos;
    ProgressBar pb;
    TextView tvEndUserVideosNotFound;
    DAO dao = new DAO();
    SharedPreferences sp;
    List<ListingVideoLinks> listingVideoLinksList;

    /**
     * Group 1 is the YouTube video id of youtu.be, watch?v=, v/, embed/ and user/ links.
     */
    static final Pattern YOUTUBE_ID = Pattern.compile("http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|be\\.com\\/(?:watch\\?(?:feature=youtu.be\\&)?v=|v\\/|embed\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_user_video_listing);
        gvEndUserVideos = (GridView) findViewById(R.id.gvEndUserVideos);
        pb = (ProgressBar) findViewById(R.id.pbEndUserVideos);
        tvEndUserVideosNotFound = (TextView) findViewById(R.id.tvEndUserVideosNotFound);
        listingVideoLinksList = new ArrayList<>();
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // An empty string is sent when no listing uid is stored.
        new EndUserVideoLinksAsync().execute(sp.getString("listinguid", ""));

        gvEndUserVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EndUserVideoListingActivity.this, YoutubeVideoplayActivity.class);
                // When the link does not match, videoId returns null and the player receives a
                // null "videoid" extra.
                intent.putExtra("videoid", videoId(listingVideoLinksList.get(position).getVideosURL()));
                startActivity(intent);
            }
        });
    }

    static String videoId(String url) {
        Matcher matcher = YOUTUBE_ID.matcher(String.valueOf(url));
        return matcher.find() ? matcher.group(1) : null;
    }

    public class EndUserVideoLinksAsync extends AsyncTask<String, Void, List<ListingVideoLinks>> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<ListingVideoLinks> doInBackground(String... params) {
            return dao.allvideolinksbylistingid(params[0]);
        }

        @Override
        protected void onPostExecute(List<ListingVideoLinks> videoLinks) {
            // A copy in the adapter's order, so a grid position indexes the same link.
            listingVideoLinksList = new ArrayList<>(videoLinks);
            if (videoLinks.size() > 0) {
                gvEndUserVideos.setAdapter(new EndUserVideosAdapter(getApplicationContext(), videoLinks));
            } else {
                // With no links only the not-found text is shown; the grid keeps no adapter and
                // stays empty.
                tvEndUserVideosNotFound.setVisibility(View.VISIBLE);
            }
            pb.setVisibility(View.GONE);
        }
    }

    public class EndUserVideosAdapter extends BaseAdapter {

        List<ListingVideoLinks> list;
        LayoutInflater inflater;
        private Context context;

        public EndUserVideosAdapter(Context context, List<ListingVideoLinks> list) {
            this.context = context;
            this.list = list;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Unlike the other adapters, the row id here is the position itself.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = inflater.inflate(R.layout.listing_videos_adapter, parent, false);
            ImageView imgVideos = (ImageView) convertView.findViewById(R.id.imgVideos);
            String videoId = videoId(list.get(position).getVideosURL());
            if (videoId != null) {
                ImageLoader.load(imgVideos, "http://i3.ytimg.com/vi/" + videoId + "/hqdefault.jpg");
            } else {
                imgVideos.setImageResource(R.drawable.dmi_member_logo);
            }
            return convertView;
        }
    }
}
