/*
 * Shows the activity_image_upload layout and nothing more: no views are bound and no state is
 * kept.
 */
package com.garlator.memberapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garlator.memberapp.R;

public class ImageUploadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_upload);

    }

}
