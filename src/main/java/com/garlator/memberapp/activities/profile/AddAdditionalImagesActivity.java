/*
 * Lets a member pick a gallery image, upload it to the server, and then register the name the
 * server returns as an additional image for the stored listing. onCreate starts a config fetch
 * whose image path becomes the upload location, and onResume wires the buttons. Picking fills
 * bmpFile, strBannerImagePath and strBannerFileName through onActivityResult. The upload task
 * sends the file under a generated name, and on success its server message replaces
 * strBannerFileName before a second task sends that name with the stored mobile and listing id.
 * Until the config task finishes, companyConfigPath is still null.
 */
package com.garlator.memberapp.activities.profile;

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

public class AddAdditionalImagesActivity extends AppCompatActivity {
    ImageView imgBackgo, imgSetImage;
    Button btnChooseFile, btnUploadBannerImage;
    DAO dao = new DAO();
    /**
     * Request code passed to the picker and matched again in onActivityResult.
     */
    private int PICK_IMAGE_REQUEST = 1;
    SharedPreferences sp;
    /**
     * strBannerFileName stays null until a pick succeeds, which the upload button checks. After a
     * successful upload it holds the server's message instead of the local name.
     */
    String strBannerImagePath, strBannerFileName;
    ProgressBar pb;
    /**
     * companyConfigPath is set only in CompanyconfigAsync.onPostExecute and is sent as the upload
     * location.
     */
    String companyConfigUrl, companyConfigPath;
    Bitmap bmpFile;
    String modifiedFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adding_additional_images);
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);
        imgSetImage = (ImageView) findViewById(R.id.imgSetImage);
        btnChooseFile = (Button) findViewById(R.id.btnSelectBannerImage);
        btnUploadBannerImage = (Button) findViewById(R.id.btnAddBannerImage);
        pb = (ProgressBar) this.findViewById(R.id.pb);
        // Runs in the background, so the config fields are filled some time after onCreate
        // returns, not before the buttons work.
        new CompanyconfigAsync().execute();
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

        // Listeners are set on every resume; each setOnClickListener call replaces the previous
        // listener, so clicks are not handled twice.
        btnUploadBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null name means no image has been picked yet, so nothing is uploaded.
                if (strBannerFileName == null) {
                    Toast.makeText(AddAdditionalImagesActivity.this, "Please select an image", Toast.LENGTH_SHORT).show();
                } else {
                    new UploadBannerImageAsync().execute();
                }
            }
        });

        btnChooseFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only when Utility.checkPermission returns true.
                if (Utility.checkPermission(AddAdditionalImagesActivity.this))
                    galleryIntentForBannerImage();

            }
        });

        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts ViewAndAddImagesActivity as a new activity instead of finishing this one.
                startActivity(new Intent(AddAdditionalImagesActivity.this, ViewAndAddImagesActivity.class));
            }
        });
    }

    private void galleryIntentForBannerImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored and keeps any earlier selection.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_IMAGE_REQUEST) {
                onSelectFromGalleryResult(data);
            }
        }
    }

    private void onSelectFromGalleryResult(Intent data) {

        Uri uri = data.getData();

        if (uri.toString().contains("file:///")) {
            bmpFile = loadBitmap(uri.toString());
            strBannerImagePath = uri.toString().replace("file://", "");
            String[] split = strBannerImagePath.split("/");
            strBannerFileName = split[split.length - 1];
        } else {
            // content URI: resolve to a file path on disk
            File file = uploadFile(uri, "galleryfile");
            // A URI with no file path behind it (no DATA value) keeps the earlier selection.
            if (file == null) {
                Toast.makeText(AddAdditionalImagesActivity.this, "Please select an image", Toast.LENGTH_SHORT).show();
                return;
            }
            bmpFile = loadBitmap("file://" + file.toString());
            String[] split = file.toString().split("/");
            strBannerImagePath = file.toString();
            strBannerFileName = split[split.length - 1];

        }
        imgSetImage.setImageBitmap(bmpFile);
    }

    /**
     * Opens the URL, buffers it in 8 KB and decodes it with BitmapFactory. Returns null when any
     * step throws or the data cannot be decoded, and closes both streams either way.
     */
    public Bitmap loadBitmap(String url) {
        Bitmap bm = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        try {
            URLConnection conn = new URL(url).openConnection();
            conn.connect();
            is = conn.getInputStream();
            bis = new BufferedInputStream(is, 8192);
            bm = BitmapFactory.decodeStream(bis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }


    /**
     * Queries only the MediaStore DATA column and reads the first row. loadInBackground runs
     * synchronously on the calling thread here, and a null DATA value gives a null result.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(getApplicationContext(), contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    /**
     * Only maps the URI to a File, or null when it has no file path; nothing is uploaded here and
     * filename is ignored.
     */
    private File uploadFile(Uri contentUri, String filename) {
        String path = getRealPathFromURI(contentUri);
        File f = path == null ? null : new File(path);
        return  f;
    }

    /**
     * First of two chained requests: it uploads the file, and on success it starts
     * AddBannerImageAsync.
     */
    private class UploadBannerImageAsync extends AsyncTask<String, Void, ServiceStatus> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            FileUploadRequest fileUploadRequest = new FileUploadRequest();
            String membershipid = sp.getString("membershipid", "");
            Date date = new Date();
            // Epoch milliseconds divided by 1000 give seconds, which are then cast to int.
            int timestamp = (int) (date.getTime() / 1000);
            // The stored name is the membership id, "-additionalImage", the epoch seconds and the
            // picked file's extension, e.g. "42-additionalImage1700000000.jpg"; a picked name with
            // no dot adds no extension.
            modifiedFileName = membershipid.concat("-additionalImage") + String.valueOf(timestamp).replaceAll("\\s", "-") + (strBannerFileName.contains(".") ? strBannerFileName.substring(strBannerFileName.lastIndexOf("."), strBannerFileName.length()) : "");
            try {
                // An exception while filling the request is only printed, and fileupload is still
                // called with whatever fields were set.
                fileUploadRequest.setFile(new FileSystemResource(strBannerImagePath));
                fileUploadRequest.setFileName(modifiedFileName);
                fileUploadRequest.setFileUploadLocation(companyConfigPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dao.fileupload(fileUploadRequest);
        }

        @Override
        protected void onPostExecute(ServiceStatus response) {
            // A status of "1" means success; any other value shows the server message instead. A
            // failed request (no status) throws here and is caught below.
            try {
                if (response.getStatus().equals("1")) {
                    // The server's message becomes the image name that AddBannerImageAsync sends.
                    strBannerFileName = response.getMessage();
                    new AddBannerImageAsync().execute();
                } else {
                    Toast.makeText(AddAdditionalImagesActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(AddAdditionalImagesActivity.this, " Please try again later", Toast.LENGTH_SHORT).show();
            }
            // Hidden here even on success; the chained task shows the bar again in its own
            // onPreExecute.
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once per onCreate and only fills the two config fields.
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
        protected void onPostExecute(CompanyConfig cmpConfig) {
            try {
                // A null config throws here and is caught, leaving both fields unchanged.
                companyConfigPath = cmpConfig.getAdlistingimagepath();
                companyConfigUrl = cmpConfig.getAdlistingimageurl();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class AddBannerImageAsync extends AsyncTask<String, Void, ServiceStatus> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            AddImageRequest addImageRequest = new AddImageRequest();
            addImageRequest.setImageURL(strBannerFileName);
            // Falls back to the literal "membermobile" when no mobile is stored, and to an empty
            // listing id.
            addImageRequest.setMobile(sp.getString("membermobile", "membermobile"));
            addImageRequest.setListingId(sp.getString("listinguid", ""));
            return dao.addadditionalimages(addImageRequest);
        }

        @Override
        protected void onPostExecute(ServiceStatus response) {
            try {
                if (response.getStatus().equals("1")) {
                    Toast.makeText(AddAdditionalImagesActivity.this, "Image Uploaded Successfully.", Toast.LENGTH_SHORT).show();
                    // On success the screen closes and returns to the previous activity.
                    finish();
                } else {
                    Toast.makeText(AddAdditionalImagesActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
                pb.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
