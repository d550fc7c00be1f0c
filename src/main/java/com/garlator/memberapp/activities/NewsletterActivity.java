/*
 * Loads all newsletters into a two-line list of title and date, and on a tap downloads the tapped
 * newsletter's file. newsLetterList holds the same items in the same order as the adapter, so the
 * click handler can take the file URL by row position. The download task names the local file
 * after the URL's last path segment and reports success by the saved file's size.
 */
package com.garlator.memberapp.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.NewsLetterResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the newsletters; a tap downloads the newsletter's file into the app's download folder.
 */
public class NewsletterActivity extends AppCompatActivity {

    DAO dao = new DAO();
    ProgressBar pb;
    ListView lvNewsletters;
    LinearLayout llEmptyNewsletters;
    /**
     * Replaced when the newsletters load, so clicks always index the list that is shown.
     */
    List<NewsLetterResponse> newsLetterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsletter);
        pb = (ProgressBar) findViewById(R.id.pbNewsletters);
        lvNewsletters = (ListView) findViewById(R.id.lvNewsletters);
        llEmptyNewsletters = (LinearLayout) findViewById(R.id.llEmptyNewsletters);
        newsLetterList = new ArrayList<>();
        new NewsletterAsync().execute();

        lvNewsletters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the file URL is passed on; the download task works out the local file name
                // from it.
                new DownloadNewsletterAsync().execute(newsLetterList.get(position).getFileurl());
            }
        });
    }

    public class NewsletterAsync extends AsyncTask<String, Void, List<NewsLetterResponse>> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<NewsLetterResponse> doInBackground(String... params) {
            return dao.getnewsletters();
        }

        @Override
        protected void onPostExecute(List<NewsLetterResponse> newsLetters) {
            newsLetterList = new ArrayList<>(newsLetters);
            if (newsLetters.size() > 0) {
                // text1 is the field the ArrayAdapter fills itself, but the getView below
                // overwrites text1 with the title and text2 with the newsletter date.
                lvNewsletters.setAdapter(new ArrayAdapter<NewsLetterResponse>(NewsletterActivity.this, android.R.layout.simple_list_item_2, android.R.id.text1, newsLetters) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
                        ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getNewletterdate());
                        return view;
                    }
                });
            } else {
                // With no newsletters the list is hidden and the empty layout shown in its place.
                llEmptyNewsletters.setVisibility(View.VISIBLE);
                lvNewsletters.setVisibility(View.GONE);
            }
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the file under its own name in the app's download folder, which needs no storage
     * permission.
     */
    public class DownloadNewsletterAsync extends AsyncTask<String, Void, File> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected File doInBackground(String... params) {
            // The file name is the part after the last "/", so "a/b/news.pdf" becomes "news.pdf";
            // a URL with no "/" gives lastIndexOf -1, and the whole string is used.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), params[0].substring(params[0].lastIndexOf("/") + 1));
            FileDownloader.downloadFile(params[0], file);
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            // File.length is 0 for a file that does not exist, so an empty or missing file gives
            // the retry toast, and any other length reports the saved path.
            if (file.length() > 0) {
                Toast.makeText(getApplicationContext(), "Downloaded to " + file.getPath(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            pb.setVisibility(View.GONE);
        }
    }
}
