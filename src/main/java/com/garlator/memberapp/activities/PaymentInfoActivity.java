/*
 * Displays the activity_payment_info layout and adds no behaviour of its own beyond setting it as
 * content.
 */
package com.garlator.memberapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garlator.memberapp.R;

public class PaymentInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_info);
    }
}
