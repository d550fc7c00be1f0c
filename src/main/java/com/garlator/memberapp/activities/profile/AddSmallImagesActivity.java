/*
 * The activity collects an image and then makes two chained server calls. onCreate starts
 * CompanyconfigAsync to learn the upload folder. The select button opens a picker, and
 * onActivityResult stores the picked file's path and name and previews it. The add button runs
 * UploadSmallImageAsync, which sends the file under a new name to that folder. On status "1" it
 * starts AddSmallImageAsync, which records the returned name against the listing. The tasks share
 * companyConfigPath, strSmallImagePath, strSmallFileName and the preferences, so the upload relies
 * on both the config reply and a pick having arrived first.
 */
package com.garlator.memberapp.activities.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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

import java.util.Date;

import org.springframework.core.io.FileSystemResource;

/**
 * Picks an image from the gallery, uploads it to the company's small-image folder and adds it to
 * the listing stored under "listinguid" as a small image.
 */
public class AddSmallImagesActivity extends AppCompatActivity {

    /**
     * Default preferences, read for "membershipid", "membermobile" and "listinguid".
     */
    SharedPreferences sp;
    ProgressBar pb;
    /**
     * One DAO instance used by all three background tasks.
     */
    DAO dao = new DAO();
    /**
     * companyConfigPath stays null until CompanyconfigAsync delivers it. The other two are set
     * together in onActivityResult and stay null until a pick succeeds.
     */
    String companyConfigPath, strSmallImagePath, strSmallFileName;
    ImageView imgBackgo, imgSetSmallImage;
    /**
     * Request code that onActivityResult compares against to recognise the chooser's result.
     */
    private int PICK_IMAGE_REQUEST = 1;
    Button btnSelectSmallImage, btnAddSmallImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_small_images);
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);
        imgSetSmallImage = (ImageView) findViewById(R.id.imgSetSmallImage);
        btnSelectSmallImage = (Button) findViewById(R.id.btnSelectSmallImage);
        btnAddSmallImage = (Button) findViewById(R.id.btnAddSmallImage);
        pb = (ProgressBar) findViewById(R.id.pbAddSmallImage);
        // Hidden until an upload task starts; the config fetch runs without showing it.
        pb.setVisibility(View.GONE);
        // Fetched once per creation. An upload started before it returns passes a null location to
        // the request.
        new CompanyconfigAsync().execute();

        btnAddSmallImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file name is the only precondition checked here; the config path is not
                // checked.
                if (strSmallFileName == null) {
                    Toast.makeText(AddSmallImagesActivity.this, "Please select an image", Toast.LENGTH_SHORT).show();
                } else {
                    new UploadSmallImageAsync().execute();
                }
            }
        });
        btnSelectSmallImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser opens only when Utility.checkPermission returns true; otherwise this
                // click does nothing more.
                if (Utility.checkPermission(AddSmallImagesActivity.this)) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
                }
            }
        });
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ViewAndAddImagesActivity as a new screen instead of finishing this one.
                startActivity(new Intent(AddSmallImagesActivity.this, ViewAndAddImagesActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave any earlier selection as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_IMAGE_REQUEST) {
            Uri uri = data.getData();
            if (uri.toString().contains("file:///")) {
                strSmallImagePath = uri.toString().replace("file://", "");
            } else {
                // A gallery content URI is resolved to its file through the media DATA column.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                cursor.moveToFirst();
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                cursor.close();
                // A URI with no file path behind it (no DATA value) keeps the earlier selection.
                if (path == null) {
                    Toast.makeText(AddSmallImagesActivity.this, "Please select an image", Toast.LENGTH_SHORT).show();
                    return;
                }
                strSmallImagePath = path;
            }
            // The text after the last slash, e.g. "/sdcard/DCIM/cat.png" gives "cat.png". The
            // click check uses it, and the upload takes its extension from it.
            strSmallFileName = strSmallImagePath.substring(strSmallImagePath.lastIndexOf("/") + 1);
            // The preview is decoded straight from the path at full size.
            imgSetSmallImage.setImageBitmap(BitmapFactory.decodeFile(strSmallImagePath));
        }
    }

    /**
     * Reads the company configuration off the main thread and keeps only its small-image folder.
     */
    public class CompanyconfigAsync extends AsyncTask<String, Void, CompanyConfig> {

        @Override
        protected CompanyConfig doInBackground(String... params) {
            return dao.getcompanyconfig();
        }

        @Override
        protected void onPostExecute(CompanyConfig result) {
            try {
                // A null result throws here and is only logged, which leaves companyConfigPath
                // null.
                companyConfigPath = result.getMemberlistingsmallimagepath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the picked file to the configured folder, then either chains the listing update or
     * shows the server's message.
     */
    private class UploadSmallImageAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            FileUploadRequest uploadRequest = new FileUploadRequest();
            // Epoch milliseconds divided by 1000 and cast to int, giving whole seconds; for
            // example, 5999 ms becomes "5".
            String timestamps = String.valueOf((int) (new Date().getTime() / 1000));
            // membership id + "-smallimage" + epoch seconds + the original extension
            String modifiedFileName = sp.getString("membershipid", "").concat("-smallimage") + timestamps
                    + (strSmallFileName.contains(".") ? strSmallFileName.substring(strSmallFileName.lastIndexOf(".")) : "");
            uploadRequest.setFile(new FileSystemResource(strSmallImagePath));
            // For example, membership id "M12", 1500 seconds and "cat.png" give
            // "M12-smallimage1500.png". A picked name with no dot gets no extension.
            uploadRequest.setFileName(modifiedFileName);
            uploadRequest.setFileUploadLocation(companyConfigPath);
            return dao.fileupload(uploadRequest);
        }

        @Override
        protected void onPostExecute(ServiceStatus result) {
            try {
                // Status "1" means the upload was accepted. A null result or status throws and
                // falls to the generic toast below.
                if (result.getStatus().equals("1")) {
                    // The server's message is the stored file's name, which the small image records.
                    new AddSmallImageAsync().execute(result.getMessage());
                } else {
                    Toast.makeText(AddSmallImagesActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(AddSmallImagesActivity.this, " Please try again later", Toast.LENGTH_SHORT).show();
            }
            // Runs on every path, including after the retry toast.
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Records an uploaded file name as a small image of the listing; params[0] is the name from
     * the upload reply.
     */
    private class AddSmallImageAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            AddImageRequest smallImageRequest = new AddImageRequest();
            smallImageRequest.setImageURL(params[0]);
            // Missing preference keys send empty strings rather than failing.
            smallImageRequest.setMobile(sp.getString("membermobile", ""));
            smallImageRequest.setListingId(sp.getString("listinguid", ""));
            return dao.addsmallimage(smallImageRequest);
        }

        @Override
        protected void onPostExecute(ServiceStatus result) {
            try {
                if (result.getStatus().equals("1")) {
                    Toast.makeText(AddSmallImagesActivity.this, "Image Uploaded Successfully.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddSmallImagesActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A null result is only logged, so no toast appears in that case.
                e.printStackTrace();
            }
            pb.setVisibility(View.GONE);
        }
    }
}
