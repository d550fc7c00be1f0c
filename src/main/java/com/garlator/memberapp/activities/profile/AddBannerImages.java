/*
 * Lets a member type an image URL and send it, with the stored mobile and listing id, as the
 * listing's banner image. Clicking the add button starts BannerImagesAsync and keeps the task in
 * Addbigimage so that onDestroy can cancel it. The progress bar shows while the request runs, and
 * a toast reports the result.
 */
package com.garlator.memberapp.activities.profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.AddImageRequest;
import com.garlator.memberapp.daos.response.ServiceStatus;

public class AddBannerImages extends AppCompatActivity {
    ImageView imgBackgo,imgSetImage;
    Button btnChooseFile,btnaddsmallimg;
    EditText  etimgurl;
    DAO dao=new DAO();
    ProgressBar pb;
    SharedPreferences sp;
    /**
     * Holds the last started request; it stays null until the first valid click.
     */
    AsyncTask Addbigimage;
    private String userChoosenTask;
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_banner_images);
        imgBackgo=(ImageView)findViewById(R.id.imgBackgo);
        imgSetImage=(ImageView)findViewById(R.id.imgSetImage);
        btnaddsmallimg=(Button)findViewById(R.id.btnaddsmallimg);
        etimgurl= (EditText) findViewById(R.id.etimgurl);
        pb= (ProgressBar) this.findViewById(R.id.pb);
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
        try {
            // With no request started, Addbigimage is null and the exception is caught here.
            Addbigimage.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        btnaddsmallimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; text made only of spaces passes.
                if(etimgurl.getText().toString().equals("")){
                    Snackbar.make(v,"Please Enter Image Url",Snackbar.LENGTH_SHORT).show();
                }else {
                    try {
                        Addbigimage=new BannerImagesAsync().execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddBannerImages.this, ViewAndAddImagesActivity.class));
            }
        });
    }

    private class BannerImagesAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            AddImageRequest addImageRequest=new AddImageRequest();
            // The typed text is sent as the image URL exactly as entered, with no format check.
            addImageRequest.setImageURL(etimgurl.getText().toString());
            addImageRequest.setMobile(sp.getString("membermobile","membermobile"));
            // Falls back to "membermobile" and an empty listing id when the keys are missing.
            addImageRequest.setListingId(sp.getString("listinguid",""));

            return dao.addbannerimage(addImageRequest);
        }
        @Override
        protected void onPostExecute(ServiceStatus response) {
            // A status of "1" means success; unlike the additional-image screen, this one stays
            // open afterwards.
            if (response.getStatus().equals("1")) {
                Toast.makeText(AddBannerImages.this, "Sucess to update Banner Image", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AddBannerImages.this, response.getMessage(), Toast.LENGTH_SHORT).show();

            }
            pb.setVisibility(View.GONE);
        }

    }
}
