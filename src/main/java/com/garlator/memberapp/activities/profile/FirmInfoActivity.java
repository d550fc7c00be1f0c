/*
 * Shows the signed-in member's firm details: name, type, products and services, business timings
 * and description. onCreate reads the stored mobile number and starts FirmInfoAsync, which fetches
 * the member through the DAO in the background. On the UI thread, the task then saves the firm
 * type id to preferences and fills each text view, falling back to "---" one field at a time. Both
 * the system back button and the arrow open the profile info screen.
 */
package com.garlator.memberapp.activities.profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Memberships;

public class FirmInfoActivity extends AppCompatActivity {
    DAO dao = new DAO();
    ProgressBar pb;
    LinearLayout llFullMainScreen;
    SharedPreferences sp;
    TextView tvName, tvType, tvproductsandservices, tvDescription, tvBusinessTimings;
    ImageView imgBackgo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firm_info);
        pb = (ProgressBar) findViewById(R.id.pbFirmTypes);
        // Hidden at first, shown by onPreExecute when the task starts, then hidden again at the
        // end of onPostExecute.
        pb.setVisibility(View.GONE);
        llFullMainScreen = (LinearLayout) findViewById(R.id.llFullMainScreen);
        tvName = (TextView) findViewById(R.id.tvNameoffirm);
        tvType = (TextView) findViewById(R.id.tvFirmType);
        tvproductsandservices = (TextView) findViewById(R.id.tvProductsandServices);
        tvBusinessTimings = (TextView) findViewById(R.id.tvBusinessTimings);
        tvDescription = (TextView) findViewById(R.id.tvFirmDescription);
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);

        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Started only after all views are bound, because the task's callbacks use pb and the text
        // views; an empty string is sent when no mobile number is stored.
        new FirmInfoAsync().execute(sp.getString("membermobile", ""));

    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished; the profile info screen starts on
        // top of it.
        startActivity(new Intent(FirmInfoActivity.this,ProfileInfoActivity.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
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
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FirmInfoActivity.this, ProfileInfoActivity.class));
            }
        });
    }

    public class FirmInfoAsync extends AsyncTask<String, Void, Memberships> {
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected Memberships doInBackground(String... strings) {
            // strings[0] is the mobile number passed to execute in onCreate.
            return dao.getmemberbyphone(strings[0]);
        }

        @Override
        protected void onPostExecute(Memberships memberships) {
            // The firm type id is saved before the try block, when the member has a firm type; a
            // failed lookup leaves the fields below to show "---".
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = sp.edit();
            if (memberships != null && memberships.getFirmtypes() != null) {
                editor.putString("firmtypeid", memberships.getFirmtypes().getId());
            }
            // commit writes synchronously on the UI thread before any field is filled, even when
            // nothing was put.
            editor.commit();
            try {
                llFullMainScreen.setVisibility(View.VISIBLE);
                // Each field has its own try, so one failing getter replaces only that field with
                // "---"; with a null memberships, all five fields show "---".
                try {

                    // String.valueOf shows a null firm name as the text "null" rather than "---".
                    tvName.setText(String.valueOf(memberships.getNameoffirm()));
                } catch (Exception e) {
                    tvName.setText("---");
                }
                try {

                    // Fails over to "---" when either the member or its firm type is null.
                    tvType.setText(String.valueOf(memberships.getFirmtypes().getFirmtypename()));
                } catch (Exception e) {
                    tvType.setText("---");
                }
                try {

                    // TextView.setText(null) shows an empty field rather than throwing, so a null
                    // value here and in the next two fields appears blank, not "---".
                    tvproductsandservices.setText(memberships.getProductsandservices());
                } catch (Exception e) {
                    tvproductsandservices.setText("---");
                }
                try {
                    tvBusinessTimings.setText(memberships.getBusinesstimings());
                } catch (Exception e) {
                    tvBusinessTimings.setText("---");
                }
                try {

                    tvDescription.setText(memberships.getDescription());
                } catch (Exception e) {
                    tvDescription.setText("---");
                }

            } catch (Exception e) {
                // Only a failure outside the per-field tries, such as in the first setVisibility
                // call, reaches this catch.
                e.printStackTrace();
            }
            pb.setVisibility(View.GONE);
        }
    }
}
