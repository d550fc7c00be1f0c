/*
 * Screen that only sets its content to the activity_all_active_jobs layout; it loads no data and
 * sets no listeners of its own.
 */
package com.garlator.memberapp.activities.joblisting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garlator.memberapp.R;

public class AllActiveJobs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_active_jobs);
    }
}
