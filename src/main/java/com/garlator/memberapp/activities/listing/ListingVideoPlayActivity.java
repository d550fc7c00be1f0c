/*
 * Shows a web page in a WebView, taking its address from the default shared preferences under
 * "videoslink", which must be stored before this activity starts.
 */
package com.garlator.memberapp.activities.listing;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.garlator.memberapp.R;

public class ListingVideoPlayActivity extends AppCompatActivity {

    WebView webView;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_video_play);

        webView = (WebView)findViewById(R.id.webView);


        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Defaults to an empty string when no link has been stored.
        String videoslink = sp.getString("videoslink","");

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // Scroll bars are drawn over the page content instead of taking width from it.
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(videoslink);
    }
}
