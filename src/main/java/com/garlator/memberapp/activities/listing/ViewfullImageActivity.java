/*
 * Inflates the layout, finds its one ImageView and passes it with the intent's "Imageurl" string
 * to ImageLoader.load, all within onCreate.
 */
package com.garlator.memberapp.activities.listing;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.utilities.ImageLoader;

/**
 * Shows one image, whose link comes in the extra "Imageurl", over the whole screen.
 */
public class ViewfullImageActivity extends AppCompatActivity {

    ImageView imgFullImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewfull_image);
        imgFullImage = (ImageView) findViewById(R.id.imgFullImage);
        // Any exception thrown by ImageLoader.load makes the view show the bundled image_not_found
        // mipmap instead.
        try {
            ImageLoader.load(imgFullImage, getIntent().getStringExtra("Imageurl"));
        } catch (Exception e) {
            imgFullImage.setImageResource(R.mipmap.image_not_found);
        }
    }
}
