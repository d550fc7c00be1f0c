/*
 * The screen loads the address-proof types into a spinner and fetches the document folder from the
 * company config in parallel. The select button opens the picker, and onActivityResult stores the
 * file's path and name. Upload is refused until a file is picked and at least one proof type has
 * arrived. UploadDocumentAsync then sends the file under a new name. On status "1" it builds the
 * record from the selected type and the returned name and passes it to AddMemberDocumentsAsync.
 * The spinner and addressprooftypeList share positions, so the selected index picks the type's id.
 */
package com.garlator.memberapp.activities.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.Utility;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Addressprooftype;
import com.garlator.memberapp.daos.pojo.CompanyConfig;
import com.garlator.memberapp.daos.request.AddMemberDocumentsRequest;
import com.garlator.memberapp.daos.request.FileUploadRequest;
import com.garlator.memberapp.daos.response.ServiceStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.core.io.FileSystemResource;

/**
 * Uploads a scan of the member's address proof: the proof type is picked from the server's list,
 * the file from the gallery; it goes to the company's member-document folder and is then recorded
 * for the member stored under "membermobile".
 */
public class UploadDocumentsActivity extends AppCompatActivity {

    SharedPreferences sp;
    ProgressBar pb;
    DAO dao = new DAO();
    Spinner spAddressProofTypes;
    TextView tvDocumentFileName;
    Button btnSelectDocument, btnUploadDocument;
    /**
     * Kept in the same order as the spinner's names, so a spinner position indexes it directly.
     */
    List<Addressprooftype> addressprooftypeList;
    /**
     * companyConfigPath is null until the config returns; the other two are set together when a
     * pick succeeds.
     */
    String companyConfigPath, strDocumentPath, strDocumentFileName;
    private int PICK_DOCUMENT_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_documents);
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        pb = (ProgressBar) findViewById(R.id.pbUploadDocuments);
        spAddressProofTypes = (Spinner) findViewById(R.id.spAddressProofTypes);
        tvDocumentFileName = (TextView) findViewById(R.id.tvDocumentFileName);
        btnSelectDocument = (Button) findViewById(R.id.btnSelectDocument);
        btnUploadDocument = (Button) findViewById(R.id.btnUploadDocument);
        addressprooftypeList = new ArrayList<>();
        new AddressProofTypesAsync().execute();
        // Both fetches run at the same time; only the proof-type task shows and hides the progress
        // bar.
        new CompanyconfigAsync().execute();

        btnSelectDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.checkPermission(UploadDocumentsActivity.this)) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(Intent.createChooser(intent, "Select Document"), PICK_DOCUMENT_REQUEST);
                }
            }
        });
        btnUploadDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty type list blocks the upload, because the spinner position would have no
                // matching entry.
                if (strDocumentFileName == null || addressprooftypeList.isEmpty()) {
                    Toast.makeText(UploadDocumentsActivity.this, "All fields are mandatory.", Toast.LENGTH_SHORT).show();
                } else {
                    new UploadDocumentAsync().execute();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Opens ProfileInfoActivity as a new screen instead of the default back behaviour.
        startActivity(new Intent(UploadDocumentsActivity.this, ProfileInfoActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes keep the earlier selection.
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_DOCUMENT_REQUEST) {
            Uri uri = data.getData();
            if (uri.toString().contains("file:///")) {
                strDocumentPath = uri.toString().replace("file://", "");
            } else {
                // A gallery content URI is resolved to its file through the media DATA column.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                cursor.moveToFirst();
                strDocumentPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                cursor.close();
            }
            // The text after the last slash, e.g. "/storage/scan.jpg" gives "scan.jpg", which is
            // shown to the member and supplies the extension.
            strDocumentFileName = strDocumentPath.substring(strDocumentPath.lastIndexOf("/") + 1);
            tvDocumentFileName.setText(strDocumentFileName);
        }
    }

    public class AddressProofTypesAsync extends AsyncTask<String, Void, List<Addressprooftype>> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<Addressprooftype> doInBackground(String... params) {
            return dao.getaddressproofstypes();
        }

        @Override
        protected void onPostExecute(List<Addressprooftype> addressprooftypes) {
            // A copy of the server's list, so later spinner positions map to the same entries.
            addressprooftypeList = new ArrayList<>(addressprooftypes);
            List<String> names = new ArrayList<>();
            for (Addressprooftype type : addressprooftypes) {
                names.add(type.getAddressprooftypename());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(UploadDocumentsActivity.this, android.R.layout.simple_spinner_item, names);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spAddressProofTypes.setAdapter(adapter);
            // Only this task hides the bar it showed; the config task never touches it.
            pb.setVisibility(View.GONE);
        }
    }

    public class CompanyconfigAsync extends AsyncTask<String, Void, CompanyConfig> {

        @Override
        protected CompanyConfig doInBackground(String... params) {
            return dao.getcompanyconfig();
        }

        @Override
        protected void onPostExecute(CompanyConfig result) {
            try {
                // A null result is only logged, which leaves the upload location null.
                companyConfigPath = result.getMemberdocumentpath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class UploadDocumentAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            FileUploadRequest uploadRequest = new FileUploadRequest();
            // Epoch milliseconds divided by 1000 and cast to int; for example, 4200 ms becomes
            // "4".
            String timestamps = String.valueOf((int) (new Date().getTime() / 1000));
            // member mobile + "-addressproof" + epoch seconds + the original extension
            String modifiedFileName = sp.getString("membermobile", "").concat("-addressproof") + timestamps
                    + (strDocumentFileName.contains(".") ? strDocumentFileName.substring(strDocumentFileName.lastIndexOf(".")) : "");
            uploadRequest.setFile(new FileSystemResource(strDocumentPath));
            // For example, mobile "98" at 1500 seconds with "scan.jpg" gives
            // "98-addressproof1500.jpg".
            uploadRequest.setFileName(modifiedFileName);
            uploadRequest.setFileUploadLocation(companyConfigPath);
            return dao.fileupload(uploadRequest);
        }

        @Override
        protected void onPostExecute(ServiceStatus result) {
            try {
                if (result.getStatus().equals("1")) {
                    AddMemberDocumentsRequest request = new AddMemberDocumentsRequest();
                    request.setMobile(sp.getString("membermobile", ""));
                    // The type is read at the spinner's position when the upload finishes, so a
                    // change made during the upload is the one recorded.
                    request.setAddressprooftypesid(addressprooftypeList.get(spAddressProofTypes.getSelectedItemPosition()).getId());
                    // The server's message is the stored file's name.
                    request.setFileurl(result.getMessage());
                    new AddMemberDocumentsAsync().execute(request);
                } else {
                    Toast.makeText(UploadDocumentsActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A null result or status ends here with the retry toast.
                Toast.makeText(UploadDocumentsActivity.this, " Please try again later", Toast.LENGTH_SHORT).show();
            }
            // Runs on every path, after the chained task has been started or a toast shown.
            pb.setVisibility(View.GONE);
        }
    }

    private class AddMemberDocumentsAsync extends AsyncTask<AddMemberDocumentsRequest, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(AddMemberDocumentsRequest... params) {
            // Sends the record built in UploadDocumentAsync: mobile, proof type id and stored file
            // name.
            return dao.addmemberdocuments(params[0]);
        }

        @Override
        protected void onPostExecute(ServiceStatus result) {
            try {
                if (result.getStatus().equals("1")) {
                    Toast.makeText(UploadDocumentsActivity.this, "Document Uploaded Successfully.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(UploadDocumentsActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A null result is only logged and shows no toast.
                e.printStackTrace();
            }
            pb.setVisibility(View.GONE);
        }
    }
}
