/*
 * The parent's onCreate builds the empty listing form. Then a background task loads the listing
 * stored under "listinguid" and writes each non-empty value into its field through prefill.
 */
package com.garlator.memberapp.activities.profile;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.MemberListingsResponse;

/**
 * AddListingActivity's form, prefilled with the member's listing stored under "listinguid"; it is
 * saved the same way, with updatememberlisting.
 */
public class EditListingActivity extends AddListingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent inflates the form first, so the ids that prefill looks up already exist.
        super.onCreate(savedInstanceState);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        new EditListingAsync().execute(sp.getString("listinguid", ""));
    }

    /**
     * Skips null and the literal text "null", so a missing value leaves the field as the form set
     * it. The id must belong to an EditText, and AutoCompleteTextView qualifies because it extends
     * EditText.
     */
    private void prefill(int id, Object value) {
        if (value != null && !String.valueOf(value).equals("null")) {
            EditText field = (EditText) findViewById(id);
            if (field instanceof AutoCompleteTextView) {
                // false: no suggestion list pops up for a prefilled city or area
                ((AutoCompleteTextView) field).setText(String.valueOf(value), false);
            } else {
                field.setText(String.valueOf(value));
            }
        }
    }

    private class EditListingAsync extends AsyncTask<String, Void, MemberListingsResponse> {

        @Override
        protected MemberListingsResponse doInBackground(String... params) {
            // A separate DAO is created here, because the parent's fields are not used.
            return new DAO().getlistingbyid(params[0]);
        }

        @Override
        protected void onPostExecute(MemberListingsResponse listing) {
            try {
                prefill(R.id.etAdtitle, listing.getTitle());
                prefill(R.id.etAddress, listing.getAddress());
                prefill(R.id.etMobile, listing.getMobile());
                prefill(R.id.etEmail, listing.getEmail());
                prefill(R.id.etWebsiteUrl, listing.getWebsiteLink());
                prefill(R.id.etAdDescription, listing.getDescritpion());
                prefill(R.id.etProductsServices, listing.getProductsandservices());
                prefill(R.id.etPinCode, listing.getPincode());
                prefill(R.id.etBusinessTimings, listing.getBusinessTimings());
                // Written as "lat,lng", e.g. 12.9 and 77.6 give "12.9,77.6", only when both parts
                // are non-null.
                if (listing.getLatitude() != null && listing.getLongitude() != null) {
                    prefill(R.id.etLocation, listing.getLatitude() + "," + listing.getLongitude());
                }
                prefill(R.id.autoCities, listing.getCity());
                prefill(R.id.autoArea, listing.getArea());
            } catch (Exception e) {
                // A null listing stops at the first call and is only logged. Otherwise, fields
                // filled before a failure keep their values.
                e.printStackTrace();
            }
        }
    }
}
