/*
 * Lets a member pick a gallery image, preview it, upload the file and then register it as a banner
 * image for their listing. onCreate starts a background fetch of company config, which supplies
 * the server folder the upload is written to, so the upload needs that fetch to have finished
 * first. onResume attaches the click handlers, and a picked image's local path and file name are
 * kept in fields. Upload runs two chained AsyncTasks: the file upload, whose success message
 * replaces the stored file name, then the add-banner request, which sends that name with the
 * mobile number and listing id from shared preferences.
 */
package com.garlator.memberapp.activities.profile;

import android.app.Activity;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.Utility;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.CompanyConfig;
import com.garlator.memberapp.daos.request.AddImageRequest;
import com.garlator.memberapp.daos.request.FileUploadRequest;
import com.garlator.memberapp.daos.response.ServiceStatus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

import org.springframework.core.io.FileSystemResource;

public class AddBannerImagesActivity extends AppCompatActivity {

    SharedPreferences sp;
    ProgressBar pb;
    DAO dao = new DAO();
    /**
     * modifiedFileName is built when an upload starts, the two companyConfig fields are filled by
     * the config task, and the banner path and name are set by a gallery pick; the name is later
     * overwritten by the upload response.
     */
    String modifiedFileName, companyConfigPath,companyConfigUrl, strBannerImagePath, strBannerFileName;
    ImageView imgBackgo, imgSetImage;
    Bitmap bmpFile;
    /**
     * Request code passed to the picker and matched again in onActivityResult to route the result.
     */
    private int PICK_IMAGE_REQUEST = 1;
    Button btnChooseFile, btnUploadBannerImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_adding_big_images);
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);
        imgSetImage = (ImageView) findViewById(R.id.imgSetImage);
        btnChooseFile = (Button) findViewById(R.id.btnSelectBannerImage);
        btnUploadBannerImage = (Button) findViewById(R.id.btnAddBannerImage);
        pb = (ProgressBar) findViewById(R.id.pb);
        // Runs once per creation; companyConfigPath stays null until its onPostExecute has run.
        CompanyconfigAsync ca = new CompanyconfigAsync();
        ca.execute();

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
        // Listeners are set here rather than in onCreate, so each resume replaces the previous
        // ones with equivalent handlers.
        btnUploadBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is null until a pick succeeds, which makes it the only signal that an
                // image has been chosen.
                if (strBannerFileName == null) {
                    Toast.makeText(AddBannerImagesActivity.this, "Please select an image", Toast.LENGTH_SHORT).show();
                } else {
                    new UploadBannerImageAsync().execute();
                }
            }
        });
        btnChooseFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when the utility reports the permission is granted;
                // otherwise the click does nothing here.
                boolean result = Utility.checkPermission(AddBannerImagesActivity.this);
                if (result) {
                    galleryIntentForBannerImage();
                }
            }
        });
        imgBackgo.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             // The back icon opens the images list screen as a new
                                             // activity.
                                             startActivity(new Intent(AddBannerImagesActivity.this, ViewAndAddImagesActivity.class));
                                         }
                                     }
        );
    }

    private void galleryIntentForBannerImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // The chooser's result comes back through onActivityResult tagged with PICK_IMAGE_REQUEST.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so any earlier selection and preview stay in
        // place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_IMAGE_REQUEST) {
                onSelectFromGalleryResult(data);
            }
        }
    }

    private void onSelectFromGalleryResult(Intent data) {
        String[] ImageData;
        Uri uritest = data.getData();
        File destination;
        if (uritest.toString().contains("file:///")) {

            bmpFile = loadBitmap(uritest.toString());
            strBannerImagePath = uritest.toString().replace("file://", "");
            ImageData = strBannerImagePath.split("/");
            strBannerFileName = ImageData[(ImageData.length) - 1];
        } else {
            destination = uploadFile(uritest, "galleryfile");
            // A URI with no file path behind it (no DATA value) keeps the earlier selection.
            if (destination == null) {
                Toast.makeText(AddBannerImagesActivity.this, "Please select an image", Toast.LENGTH_SHORT).show();
                return;
            }
            bmpFile = loadBitmap("file://" + destination.toString());
            strBannerImagePath = destination.toString();
            ImageData = strBannerImagePath.split("/");
            strBannerFileName = ImageData[(ImageData.length) - 1];
        }

        // A null bitmap from a failed decode clears the preview, but the path and name are still
        // stored.
        imgSetImage.setImageBitmap(bmpFile);
    }

    /**
     * Opens the string as a URL and decodes the stream; any exception is printed and yields null,
     * and both streams are closed in the finally block whatever happens.
     */
    public Bitmap loadBitmap(String URL) {
        Bitmap bitmap = null;
        InputStream in = null;
        BufferedInputStream buf = null;
        try {
            URLConnection conn = new URL(URL).openConnection();
            conn.connect();
            in = conn.getInputStream();
            // An 8192-byte buffer sits between the raw stream and the decoder.
            buf = new BufferedInputStream(in, 8192);
            bitmap = BitmapFactory.decodeStream(buf);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }


    /**
     * Queries the DATA column synchronously, since loadInBackground runs on the calling thread,
     * which here is the UI thread. It returns the first row's path, which can be null when the
     * provider has no file behind the URI.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        android.content.CursorLoader loader = new android.content.CursorLoader(getApplicationContext(), contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    /**
     * Only turns the URI into a local File; no network work happens here, and the result is null
     * when no path is found.
     */
    private File uploadFile(Uri uri, String fuName) {

        String realPath = getRealPathFromURI(uri);
        if (realPath == null) {
            return null;
        }
        File file = new File(realPath);
        return file;
    }


    /**
     * First step of the upload chain: sends the selected file and, on success, starts
     * AddBannerImageAsync.
     */
    private class UploadBannerImageAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar stays visible until onPostExecute hides it.
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            FileUploadRequest uploadRequest = new FileUploadRequest();
            // A missing membership id gives "", so the new name then starts with "-bannerimage".
            String membershipID = sp.getString("membershipid", "");
            String timestamps = String.valueOf((int) (new Date().getTime() / 1000));
            // The new name is membership id + "-bannerimage" + epoch seconds + the original
            // extension, e.g. "M12-bannerimage1700000000.jpg". Seconds fit in an int until 2038.
            // A name without a dot adds no extension.
            modifiedFileName = membershipID.concat("-bannerimage") + timestamps.replaceAll("\\s", "-") + (strBannerFileName.contains(".") ? strBannerFileName.substring(strBannerFileName.lastIndexOf("."), strBannerFileName.length()) : "");
            try {
                // The request carries the local file, the generated name and the folder taken from
                // company config.
                FileSystemResource res = new FileSystemResource(strBannerImagePath);
                uploadRequest.setFile(res);
                uploadRequest.setFileName(modifiedFileName);
                uploadRequest.setFileUploadLocation(companyConfigPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs on the background thread; the returned status is handed to onPostExecute on the
            // UI thread.
            return dao.fileupload(uploadRequest);

        }

        @Override
        protected void onPostExecute(ServiceStatus result) {
            // Reaching the banner-image request depends on this status being "1". A failed
            // request (no status) throws here and is caught below.
            try {
                if (result.getStatus().equals("1")) {
                    // The server's message becomes the stored name, which AddBannerImageAsync
                    // sends as the image URL.
                    strBannerFileName = result.getMessage();
                    AddBannerImageAsync aba = new AddBannerImageAsync();
                    aba.execute();
                } else {
                    Toast.makeText(AddBannerImagesActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(AddBannerImagesActivity.this, " Please try again later", Toast.LENGTH_SHORT).show();
            }
            // Hidden after either branch; the chained task shows it again in its own onPreExecute.
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches company config off the UI thread and stores the banner image path and URL in the
     * activity's fields.
     */
    public class CompanyconfigAsync extends AsyncTask<String, Void, CompanyConfig> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CompanyConfig doInBackground(String... params) {
            return dao.getcompanyconfig();
        }

        @Override
        protected void onPostExecute(CompanyConfig result) {
            // A null result throws here and is caught, leaving both config fields null.
            try {
                companyConfigPath = result.getBannerimagepath();
                companyConfigUrl = result.getBannerimageurl();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Second step of the chain: registers the uploaded image name against the member's listing.
     */
    private class AddBannerImageAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            // Reloads the default preferences before reading the member keys.
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            AddImageRequest bannerRequest = new AddImageRequest();
            bannerRequest.setImageURL(strBannerFileName);
            // Falls back to the literal "membermobile" when no mobile is stored, and to "" when
            // there is no listing id.
            bannerRequest.setMobile(sp.getString("membermobile", "membermobile"));
            bannerRequest.setListingId(sp.getString("listinguid", ""));
            return dao.addbannerimage(bannerRequest);
        }

        @Override
        protected void onPostExecute(ServiceStatus result) {
            try {
                // Status "1" counts as success; any other status shows the server's message
                // instead.
                if (result.getStatus().equals("1")) {
                    Toast.makeText(AddBannerImagesActivity.this, "Image Uploaded Successfully.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddBannerImagesActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
                pb.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

}
