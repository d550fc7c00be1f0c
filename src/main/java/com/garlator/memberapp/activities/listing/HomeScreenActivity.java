/*
 * Shows the home screen: an ad slider and four tiles for welcome, login or account, posting a job
 * and finding a job. onCreate binds the views and registers a NetworkReceiver; its connectivity
 * broadcasts start SliderImagesAsync when there is a Wi-Fi or mobile network. With no network it
 * swaps the tile handlers for snackbar warnings and offers the wireless settings. onStart reads
 * the network preference, refreshes the static connection flags and labels the login tile from the
 * stored "membermobile" value. onResume installs the working tile handlers, and the login tile
 * runs MemberobjLoginAsync to check the stored member against the server.
 */
package com.garlator.memberapp.activities.listing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.JobCategoryposting;
import com.garlator.memberapp.activities.LoginActivity;
import com.garlator.memberapp.activities.joblisting.JobCategoriesActivity;
import com.garlator.memberapp.activities.profile.ProfileDashboardActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Memberships;
import com.garlator.memberapp.daos.response.GeneralAdsResponse;
import com.garlator.memberapp.utilities.ImageLoader;

import java.util.List;

public class HomeScreenActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    /**
     * Compared with the "listPref" preference in loadPage; onStart and updateConnectedFlags also
     * use these two values as the defaults when that preference is unset.
     */
    public static final String WIFI = "Wi-Fi";
    public static final String ANY = "Any";
    private static final String URL = "http://stackoverflow.com/feeds/tag?tagnames=android&sort;=newest";
    SliderLayout sliderAdds;
    // Whether there is a Wi-Fi connection.
    private static boolean wifiConnected = false;
    // Whether there is a mobile connection.
    private static boolean mobileConnected = false;
    // Whether the display should be refreshed.
    public static boolean refreshDisplay = true;
    // The user's current network preference.
    public static String sPref = null;

    LinearLayout llLogin,llpostajob,llfindajob;
    ImageView imglogin,imgShowoneimage,imgfindorpost;
    TextView findtext,posttext,tvLogin,tvfindajob,tvpostajob,tvwellcome;
    ProgressBar pb;
    int [] slidericons={R.drawable.classified_icon,R.drawable.gold_screen,R.drawable.platinum_screen};
    /**
     * Shared by both async tasks; its calls run in doInBackground, off the main thread.
     */
    DAO dao=new DAO();
    /**
     * Registered in onCreate and unregistered in onDestroy, so it keeps receiving broadcasts while
     * the activity is stopped.
     */
    private NetworkReceiver receiver ;
    SharedPreferences sp;
    /**
     * Static; only onPageSelected writes it.
     */
    private static int currentPage;
    LinearLayout llWelcome;
    // Whether the tiles were last given the no-network message.
    private boolean tilesOffline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homescreen);
        sliderAdds = (SliderLayout) findViewById(R.id.sliderAdds);
        llLogin=(LinearLayout)findViewById(R.id.llLogin);
        llpostajob=(LinearLayout)findViewById(R.id.llpostajob);
        llfindajob=(LinearLayout)findViewById(R.id.llfindajob);
        pb=(ProgressBar)findViewById(R.id.pb);
        tvLogin=(TextView)findViewById(R.id.tvLogin);
        tvfindajob=(TextView)findViewById(R.id.tvfindajob);
        tvpostajob=(TextView)findViewById(R.id.tvpostajob);
        imglogin=(ImageView)findViewById(R.id.imglogin);
        tvwellcome=(TextView)findViewById(R.id.tvwellcome);
        imgShowoneimage=(ImageView)findViewById(R.id.imgShowoneimage);
        llWelcome=(LinearLayout)findViewById(R.id.llWelcome);
        imgfindorpost=(ImageView)findViewById(R.id.imgfindorpost);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkReceiver();
        // Connectivity changes are a sticky broadcast, so registering here delivers the current
        // state at once, and that first onReceive starts the first slider load.
        registerReceiver(receiver, filter);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Read before updateConnectedFlags, which may replace it when a network is active; with no
        // network this value stays in use.
        sPref = PreferenceManager.getDefaultSharedPreferences(this).getString("listPref", WIFI);
        updateConnectedFlags();
        if(refreshDisplay){
            loadPage();
        }
        sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        try {
            // An empty value or the literal text "null" counts as logged out and shows the Login
            // label; any other stored mobile shows My Account.
            if (sp.getString("membermobile", "").equals("") || sp.getString("membermobile", "").equals("null") || sp.getString("membermobile", "") == null) {
                Drawable dls=getResources().getDrawable(R.drawable.login_drawable);
                imglogin.setImageDrawable(dls);
                tvLogin.setText("Login");
            } else {
                Drawable dls=getResources().getDrawable(R.drawable.user_icon_drawable);
                imglogin.setImageDrawable(dls);
                tvLogin.setText("My Account");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sliderAdds.setFocusable(false);
        sliderAdds.setClickable(false);
        // These handlers are set on every resume, so they replace any no-network handlers the
        // receiver installed earlier, even if the device is still offline.
        llWelcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeScreenActivity.this,WelcomeScreenActivity.class));
            }
        });
        llLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // The stored mobile is sent as it is, and may be empty; the task decides between
                // the dashboard and the login screen.
                new MemberobjLoginAsync().execute(sp.getString("membermobile",""));
            }
        });
        llpostajob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // Only an empty mobile counts as logged out here. A logged-in user must have
                // "iscompany" set exactly to "true"; any other value, including a missing key,
                // shows the snackbar.
                if(sp.getString("membermobile", "") != null && !sp.getString("membermobile", "").equals("")){
                    if(sp.getString("iscompany","").equals("true")){
                        startActivity(new Intent(HomeScreenActivity.this, JobCategoryposting.class));
                    }else{
                        Snackbar.make(v, "You are not a Company", Snackbar.LENGTH_LONG).show();
                    }
                }else{
                    startActivity(new Intent(HomeScreenActivity.this, LoginActivity.class));
                }
            }
        });
        llfindajob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // Needs "iscompany" to be exactly "false", so a logged-in user with no stored flag
                // (default "") gets the snackbar rather than the job categories.
                if(sp.getString("membermobile", "").equals("null") || sp.getString("membermobile", "").equals("")){
                    startActivity(new Intent(HomeScreenActivity.this, LoginActivity.class));
                }else{
                    if(sp.getString("iscompany","").equals("false")){
                        startActivity(new Intent(HomeScreenActivity.this, JobCategoriesActivity.class));
                    }else{
                        Snackbar.make(v, "You are not a Individual", Snackbar.LENGTH_LONG).show();
                    }

                }
            }
        });
    }
    /**
     * Looks up the member record by the stored mobile on a background thread, then routes the user
     * on the main thread.
     */
    public class MemberobjLoginAsync extends AsyncTask<String,Void,Memberships> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Memberships doInBackground(String... params) {
            sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            Memberships res=dao.getmemberbyphone(params[0]);
            return res;
        }
        @Override
        protected void onPostExecute(Memberships memberships) {
            try {
                sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // The stored record counts as valid only if the server's mobile matches the stored
                // one and both id and password are non-null. A null result throws inside the try
                // and shows the "Error" toast.
                if (sp.getString("membermobile", "").equals(memberships.getMobile()) && memberships.getMembershipid() != null && memberships.getPassword() != null) {
                    // Stored member is valid, open the profile dashboard
                    startActivity(new Intent(HomeScreenActivity.this,ProfileDashboardActivity.class));
                } else {
                    sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor=sp.edit();
                    // Clears every key in the default preferences, not just the login ones; commit
                    // writes synchronously, so the login screen starts with the preferences
                    // already empty.
                    editor.clear();
                    editor.commit();
                    startActivity(new Intent(HomeScreenActivity.this,LoginActivity.class));
                }
            }catch (Exception e){
                Toast.makeText(HomeScreenActivity.this,"Error",Toast.LENGTH_SHORT).show();
            }
        }
    }
    public void loadPage() {
        // Only reports a mismatch. For example, sPref "Any" with a mobile network does nothing,
        // but sPref "Wi-Fi" with only a mobile network, or any other sPref value, shows the
        // NOT_Connected toast.
        if(((sPref.equals(ANY)) && (wifiConnected || mobileConnected))
                || ((sPref.equals(WIFI)) && (wifiConnected))) {
            // Connected: slider images are loaded by the network receiver.
        } else {
            Toast.makeText(this,"NOT_Connected",Toast.LENGTH_SHORT).show();
        }
    }

    public void updateConnectedFlags() {
        ConnectivityManager connMgr =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo gives one network, so at most one of the two flags ends up true.
        if (activeInfo != null && activeInfo.isConnected()) {
            wifiConnected = activeInfo.getType() == ConnectivityManager.TYPE_WIFI;
            mobileConnected = activeInfo.getType() == ConnectivityManager.TYPE_MOBILE;
            // The default depends on the network type. With no stored listPref on a mobile
            // network, sPref becomes "Any" and loadPage stays silent; on Wi-Fi it becomes "Wi-Fi".
            // A stored value wins in both cases.
            if(mobileConnected){
                sPref = PreferenceManager.getDefaultSharedPreferences(this)
                        .getString("listPref", ANY);
            }else {
                sPref = PreferenceManager.getDefaultSharedPreferences(this)
                        .getString("listPref", WIFI);
            }
        } else {
            wifiConnected = false;
            mobileConnected = false;
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }
    @Override
    protected void onStop() {
        super.onStop();

        // Auto-cycling is started only in SliderImagesAsync when there are two or more ads; it is
        // halted here while the screen is hidden, and again in onDestroy.
        sliderAdds.stopAutoCycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            this.unregisterReceiver(receiver);
        }
        sliderAdds.stopAutoCycle();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      currentPage=position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class SliderImagesAsync extends AsyncTask<String, Void, List<GeneralAdsResponse>> {
        @Override
        protected void onPreExecute() {
          pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<GeneralAdsResponse> doInBackground(String... params) {
            // Runs on a worker thread; the result is passed to onPostExecute on the main thread.
            List<GeneralAdsResponse> responses = dao.getGeneralSliderImages();
            return responses;
        }

        @Override
        protected void onPostExecute(List<GeneralAdsResponse> responses) {
            try {
                // With exactly one ad the slider is hidden and that image goes to the single image
                // view. With two or more, each ad becomes a slide whose bundle "extras" holds its
                // URL, and the slides cycle every 5000 ms. An empty list changes nothing.
                if (responses.size() > 0) {
                    if(responses.size() == 1){
                        sliderAdds.setVisibility(View.GONE);
                        imgShowoneimage.setVisibility(View.VISIBLE);
                        ImageLoader.load(imgShowoneimage,responses.get(0).getImageUrl());
                    }else{
                        for (int i = 0; i < responses.size(); i++) {
                            TextSliderView textSliderView = new TextSliderView(HomeScreenActivity.this);
                            textSliderView.image(responses.get(i).getImageUrl()).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(HomeScreenActivity.this);
                            textSliderView.bundle(new Bundle());
                            textSliderView.getBundle().putString("extras", responses.get(i).getImageUrl());
                            sliderAdds.addSlider(textSliderView);
                        }
                        sliderAdds.setPresetTransformer(SliderLayout.Transformer.Fade);
                        sliderAdds.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        sliderAdds.setCustomAnimation(new DescriptionAnimation());
                        sliderAdds.setDuration(5000);
                        sliderAdds.startAutoCycle();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try, so the progress bar is hidden even when the list is null or
            // building the slides throws.
            pb.setVisibility(View.GONE);
        }
    }
    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connMgr =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeWifi = connMgr.getActiveNetworkInfo();
            // Back online after the tiles got the no-network message: the screen starts anew, so
            // onResume gives them their handlers again.
            if (tilesOffline && activeWifi != null && (activeWifi.getType() == ConnectivityManager.TYPE_WIFI || activeWifi.getType() == ConnectivityManager.TYPE_MOBILE)) {
                recreate();
            } else if (activeWifi != null && activeWifi.getType() == ConnectivityManager.TYPE_WIFI) {
                new SliderImagesAsync().execute();

            } else if (activeWifi != null && activeWifi.getType() == ConnectivityManager.TYPE_MOBILE) {
                refreshDisplay=true;
                new SliderImagesAsync().execute();
            } else {
                refreshDisplay = false;
                // Each tile is given a handler that only shows a snackbar; onResume, or the
                // recreate above, puts the working handlers back.
                tilesOffline = true;
                Toast.makeText(context, "lost_connection", Toast.LENGTH_SHORT).show();
                llWelcome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Snackbar.make(v, "Please see network connection", Snackbar.LENGTH_LONG).show();
                    }
                });
                llLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Snackbar.make(v, "Please see network connection", Snackbar.LENGTH_LONG).show();
                    }
                });
                llpostajob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Snackbar.make(v, "Please see network connection", Snackbar.LENGTH_LONG).show();
                    }
                });
                llfindajob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Snackbar.make(v, "Please see network connection", Snackbar.LENGTH_LONG).show();
                    }
                });
                new AlertDialog.Builder(HomeScreenActivity.this).setTitle("NO_INTERNET_CONNECTION")
                        .setMessage("Do you want open network connection").setIcon(R.drawable.danger)
                        .setPositiveButton("YES", new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // YES opens the system wireless settings screen; NO only
                                        // closes the dialog.
                                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                        HomeScreenActivity.this.startActivity(intent);
                                    }
                                }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
            }
        }
    }
    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so back leaves the app instead of returning to an earlier screen.
        finishAffinity();
        finish();
    }
}
