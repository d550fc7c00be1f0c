package com.garlator.memberapp.activities.profile.membership;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.garlator.memberapp.R;

/**
 * Plays the YouTube video whose id comes in the extra "videoid", in a WebView on the embed page.
 */
public class YoutubeVideoplayActivity extends AppCompatActivity {

    WebView wvYoutubeVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_videoplay);
        wvYoutubeVideo = (WebView) findViewById(R.id.wvYoutubeVideo);
        // The embed player needs JavaScript to play the video.
        wvYoutubeVideo.getSettings().setJavaScriptEnabled(true);
        // The extra is appended as it is. A missing extra puts the text "null" into the URL.
        wvYoutubeVideo.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("videoid"));
    }
}
