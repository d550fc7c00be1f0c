/*
 * Lets a member add video links, list them and delete them, with every server call made through
 * the DAO in an AsyncTask. Adding and listing both identify the member by the mobile number stored
 * in default SharedPreferences, and adding also sends the stored listing uid. A successful add or
 * delete reruns the list load, which replaces the ListView adapter with the fresh result. Each row
 * derives a thumbnail from a YouTube id parsed out of the link, falls back to the app logo when
 * none is found, and carries a delete control for that link.
 */
package com.garlator.memberapp.activities;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.AddVideoURLRequest;
import com.garlator.memberapp.daos.response.ListingVideoLinks;
import com.garlator.memberapp.daos.response.ServiceStatus;
import com.garlator.memberapp.utilities.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoLinkActivity extends AppCompatActivity {
    DAO dao = new DAO();
    Button btnvideoupload;
    AsyncTask Videolink;
    EditText etEntervideo;
    SharedPreferences sp;
    List<ListingVideoLinks> listingVideoLinkslist;
    ListingVideoAdapter listingVideoAdapter;
    ListView listvideo;
    ProgressBar pb;
    /**
     * Scratch field for the YouTube id of the row being built in getView; its value means nothing
     * between calls.
     */
    String VideoID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_link);
        pb = (ProgressBar) findViewById(R.id.pb);
        btnvideoupload = (Button) findViewById(R.id.btnvideoupload);
        etEntervideo = (EditText) findViewById(R.id.etEntervideo);
        listvideo=(ListView)findViewById(R.id.listvideo);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Lists the member's links each time the screen comes up.
        new AddVideoListAsync().execute();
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only an exactly empty field is rejected, so text made of spaces is still sent; the add
        // task reads the field itself instead of receiving the link as an argument.
        btnvideoupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etEntervideo.getText().toString().equals("")) {
                    Toast.makeText(VideoLinkActivity.this, "Please enter link", Toast.LENGTH_SHORT).show();
                } else {
                    new VideoLinkAsync().execute();
                }
            }
        });

    }

    private class VideoLinkAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            // The mobile falls back to the text membermobile when none is stored, and the listing
            // id falls back to an empty string; the image type is always sent empty.
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            AddVideoURLRequest addVideoURLRequest=new AddVideoURLRequest();
            addVideoURLRequest.setVideoLink(etEntervideo.getText().toString());
            addVideoURLRequest.setMobile(sp.getString("membermobile","membermobile"));
            addVideoURLRequest.setListingId(sp.getString("listinguid",""));
            addVideoURLRequest.setImageType("");

            return dao.addvideolinks(addVideoURLRequest);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            try {
                // Status "1" means success; any other status shows the server message. A failed
                // request (no status) throws here and is caught below.
                if (serviceStatus.getStatus().equals("1")) {
                    Toast.makeText(VideoLinkActivity.this, "Videolink Added Sucessfully", Toast.LENGTH_SHORT).show();
                    new AddVideoListAsync().execute();
                } else {
                    Toast.makeText(VideoLinkActivity.this, serviceStatus.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(VideoLinkActivity.this, " Please try again later", Toast.LENGTH_SHORT).show();
            }
            pb.setVisibility(View.GONE);
        }

    }

    /**
     * Reloads the member's video links; started on every start and after a successful add or
     * delete.
     */
    private class AddVideoListAsync extends AsyncTask<String, Void, List<ListingVideoLinks>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<ListingVideoLinks> doInBackground(String... params) {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // The same membermobile fallback applies here, so listing and adding use the same
            // member key.
            return dao.allvideolinks(sp.getString("membermobile","membermobile"));
        }

        @Override
        protected void onPostExecute(List<ListingVideoLinks> ListingVideoLinks) {
            // Both branches build a new adapter over the returned list, so an empty result
            // replaces the earlier rows with none instead of keeping them.
            if (ListingVideoLinks.size() > 0) {
                listingVideoAdapter = new ListingVideoAdapter(getApplicationContext(), ListingVideoLinks);
                listvideo.setAdapter(listingVideoAdapter);
            } else {
                listingVideoLinkslist = new ArrayList<>();
                listingVideoAdapter = new ListingVideoAdapter(getApplicationContext(), ListingVideoLinks);
                listvideo.setAdapter(listingVideoAdapter);
            }
            pb.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one row per video link, inflating a fresh view each time; getItemId returns the
     * position.
     */
    private class ListingVideoAdapter extends BaseAdapter {

        Context context;
        List<ListingVideoLinks> listingVideoLinksList;
        LayoutInflater inflater;


        public ListingVideoAdapter(Context context, List<ListingVideoLinks> listingVideosList) {
            this.context = context;
            this.listingVideoLinksList = listingVideosList;
            inflater = (LayoutInflater) VideoLinkActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return listingVideoLinksList.size();
        }

        @Override
        public Object getItem(int position) {
            return listingVideoLinksList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            convertView = inflater.inflate(R.layout.videolist_adapter, parent, false);
            ImageView videoPlay = (ImageView) convertView.findViewById(R.id.videoplay);
            ImageView deleteImage=(ImageView)convertView.findViewById(R.id.imgdelete);
            TextView statusvideos =(TextView)convertView.findViewById(R.id.tvstatus);

            String videoURL = listingVideoLinksList.get(position).getVideosURL();
            // Group 1 captures the id that follows youtu.be/, or youtube.com/ followed by watch?v=
            // (optionally preceded by feature=youtu.be&), v/, embed/ or a user/ path, and it stops
            // at &, #, ? or a newline. For example, a youtu.be short link with path abc123
            // followed by ?t=5 yields abc123.
            String pattern = "http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|be\\.com\\/(?:watch\\?(?:feature=youtu.be\\&)?v=|v\\/|embed\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)";
            Pattern compiledPattern = Pattern.compile(pattern);
            Matcher matcher = compiledPattern.matcher(videoURL);
            // Reset so a row without a YouTube id does not reuse the previous row's id
            VideoID = null;
            // find rather than matches, so the link may have text before or after the YouTube
            // part.
            if (matcher.find()) {
                VideoID = matcher.group(1);
            }
            if(VideoID!=null) {
                // The id is placed into a fixed thumbnail address on YouTube's image host and
                // loaded through ImageLoader.
                ImageLoader.load(videoPlay, "http://i3.ytimg.com/vi/"+VideoID+"/hqdefault.jpg");
            }
            else {
                videoPlay.setImageResource(R.drawable.dmi_member_logo);
            }
            // The status is shown as given by the server, turned to text with String.valueOf.
            statusvideos.setText(String.valueOf(listingVideoLinksList.get(position).getStatus()));

            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The tapped row's link id is the one removed.
                        new DeleteListAsync().execute(listingVideoLinksList.get(position).getId());

                    }
                        catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                });
            return convertView;
        }

        }
    /**
     * Removes the link whose id is the single argument. Status "1" reloads the list, any other
     * status shows a generic Error toast, and an exception is only logged, with the progress bar
     * hidden in every case.
     */
    private class DeleteListAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            return dao.removevideolinks(params[0]);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            try {
                if (serviceStatus.getStatus().equals("1")) {
                    Toast.makeText(VideoLinkActivity.this, "Video deleted Sucessfully", Toast.LENGTH_SHORT).show();
                    new AddVideoListAsync().execute();
                } else {

                    Toast.makeText(VideoLinkActivity.this, "Error", Toast.LENGTH_SHORT).show();

                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            pb.setVisibility(View.GONE);
        }

    }
}
