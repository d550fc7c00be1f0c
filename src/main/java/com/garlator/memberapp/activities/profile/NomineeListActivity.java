/*
 * Shows the member's nominees, fetched from the DAO using the mobile number stored in default
 * shared preferences under "membermobile", and lets the user add, edit or remove one. Three panels
 * share the screen: an empty-state panel, the list panel and an entry form, and the Add or Update
 * button decides which request the form sends. Each network call runs in an AsyncTask that shows
 * the progress bar in onPreExecute and hides it at the end of onPostExecute. After a successful
 * add, update or delete, this activity starts itself again, so the list is reloaded from the
 * server. Both the back key and the back image open the profile info screen.
 */
package com.garlator.memberapp.activities.profile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.UpdateNomineeDetailsRequest;
import com.garlator.memberapp.daos.response.NomineeDetailsResponse;
import com.garlator.memberapp.daos.response.ServiceStatus;

import java.util.ArrayList;
import java.util.List;

public class NomineeListActivity extends AppCompatActivity {

    /**
     * Single DAO instance shared by every background task below for its nominee calls.
     */
    DAO dao = new DAO();
    /**
     * Default shared preferences. The tasks read the member's mobile number from the
     * "membermobile" key and fall back to an empty string.
     */
    SharedPreferences sp;
    ProgressBar pb;
    ListView lvNomineeList;
    NomineesListAdapter adapter;
    FloatingActionButton fabAddNominee;
    LinearLayout llEmptyNominees,llNomineesList,llAddNewNominee;
    EditText etAddName,etAddRelation;
    Button btnAddNominee,btnUpdateNominee;
    ImageView imgBackgo;

    /**
     * Replaced with a fresh copy of the loaded list each time NomineesListAsync finishes.
     */
    List<NomineeDetailsResponse> nomineeDetailsResponseList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nominee_list);


        pb = (ProgressBar) findViewById(R.id.pbListofNominees);
        // Stays hidden until a task's onPreExecute shows it.
        pb.setVisibility(View.GONE);
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        lvNomineeList = (ListView) findViewById(R.id.lvListOfNominees);
        fabAddNominee = (FloatingActionButton) findViewById(R.id.fabAddNominee);
        llEmptyNominees = (LinearLayout) findViewById(R.id.llEmptyNominees);
        llNomineesList = (LinearLayout) findViewById(R.id.llNomineesList);
        llAddNewNominee = (LinearLayout) findViewById(R.id.llAddNewNominee);
        etAddName = (EditText) findViewById(R.id.etEnterNomineeName);
        etAddRelation = (EditText) findViewById(R.id.etEnterRelationship);
        btnAddNominee = (Button) findViewById(R.id.btnAddNominee);
        btnUpdateNominee = (Button) findViewById(R.id.btnUpdateNominee);
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);


        // Loading starts as soon as the views are bound. If no mobile number is stored, an empty
        // string is sent.
        NomineesListAsync nomineesListAsync = new NomineesListAsync();
        nomineesListAsync.execute(sp.getString("membermobile", ""));


        fabAddNominee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to a blank entry form by hiding the list and empty panels. The Update
                // button is hidden and the Add button's visibility is left as it was.
                llEmptyNominees.setVisibility(View.GONE);
                llNomineesList.setVisibility(View.GONE);
                llAddNewNominee.setVisibility(View.VISIBLE);
                btnUpdateNominee.setVisibility(View.GONE);
                fabAddNominee.setVisibility(View.GONE);

            }
        });

        btnUpdateNominee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty. The text is not trimmed, so a field holding only
                // spaces counts as filled.
                if (etAddName.getText().toString().equals("") == false && etAddRelation.getText().toString().equals("") == false) {
                    UpdateAsync updateAsync = new UpdateAsync();
                    updateAsync.execute();
                }else{
                    // Each empty field gets its own toast, so two toasts are queued when both
                    // fields are empty.
                    if(etAddName.getText().toString().equals("")){
                        Toast.makeText(getApplicationContext(),"Please Enter Nominee Name",Toast.LENGTH_SHORT).show();
                    }
                    if(etAddRelation.getText().toString().equals("")){
                        Toast.makeText(getApplicationContext(),"Please Enter Relationship with Your Nominee",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        btnAddNominee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same validation as the Update button but sends an add request instead.
                if (etAddName.getText().toString().equals("") == false && etAddRelation.getText().toString().equals("") == false) {
                    AddnomineeAsync addnomineeAsync = new AddnomineeAsync();
                    addnomineeAsync.execute();
                }else{
                    if(etAddName.getText().toString().equals("")){
                        Toast.makeText(getApplicationContext(),"Please Enter Nominee Name",Toast.LENGTH_SHORT).show();
                    }
                    if(etAddRelation.getText().toString().equals("")){
                        Toast.makeText(getApplicationContext(),"Please Enter Relationship with Your Nominee",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back always starts the profile info screen as a new activity. super.onBackPressed is not
        // called, so this activity is not finished here.
        Intent in = new Intent(NomineeListActivity.this, ProfileInfoActivity.class);
        startActivity(in);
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

        // The listener is set again on every resume, and each call replaces the previous one.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(NomineeListActivity.this, ProfileInfoActivity.class);
                startActivity(in);
            }
        });
    }

    /**
     * Fetches the nominee list for the mobile number passed as the only parameter, then picks the
     * panels to show from the size of the result.
     */
    public class NomineesListAsync extends AsyncTask<String, Void, List<NomineeDetailsResponse>> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<NomineeDetailsResponse> doInBackground(String... params) {
            // Runs off the main thread. The UI work waits for onPostExecute.
            return dao.getnominees(params[0]);
        }

        @Override
        protected void onPostExecute(List<NomineeDetailsResponse> nomineeListResponse) {
            try {
                // A non-empty list gets a new adapter. An empty list hides the ListView and shows
                // the empty panel instead.
                if (nomineeListResponse.size() > 0) {
                    adapter = new NomineesListAdapter(getApplicationContext(), nomineeListResponse);
                    lvNomineeList.setAdapter(adapter);
                    llEmptyNominees.setVisibility(View.GONE);
                    fabAddNominee.setVisibility(View.VISIBLE);

                } else {
                    lvNomineeList.setVisibility(View.GONE);
                    llEmptyNominees.setVisibility(View.VISIBLE);
                }
                // The add button is hidden only when exactly one nominee exists, which overrides
                // the VISIBLE set above. For example, size 1 hides it, while sizes 0 and 2 show
                // it.
                if (nomineeListResponse.size()==1){
                    fabAddNominee.setVisibility(View.GONE);
                }else
                {
                    fabAddNominee.setVisibility(View.VISIBLE);
                }

            } catch (Exception ignored) {
                // Any exception thrown while the panels are updated ends in this generic toast.
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            // The list is copied after the panels are set, whichever branch ran.
            nomineeDetailsResponseList = new ArrayList<>();
            nomineeDetailsResponseList.addAll(nomineeListResponse);
            pb.setVisibility(View.GONE);

        }
    }

    /**
     * Plain adapter over the loaded nominee list. Each row has an edit icon that switches the
     * screen into update mode, and a remove icon that deletes that row's nominee.
     */
    public class NomineesListAdapter extends BaseAdapter {

        /**
         * Stored but not read by the methods shown. The inflater below does not come from it.
         */
        private Context context;
        LayoutInflater inflater;
        List<NomineeDetailsResponse> detailsResponseList;


        public NomineesListAdapter(Context context, List<NomineeDetailsResponse> nomineeDetails) {
            this.context = context;
            this.detailsResponseList = nomineeDetails;
            // The inflater comes from the enclosing activity's getSystemService, not from the
            // context passed in.
            this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return detailsResponseList.size();
        }

        @Override
        public NomineeDetailsResponse getItem(int position) {
            return detailsResponseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. The remove action reads the nominee's own id from the list
            // instead.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, and convertView is not reused.
            View view = inflater.inflate(R.layout.nominees_adapter, parent, false);
            TextView nomineename = (TextView) view.findViewById(R.id.tvNomineeName);
            final TextView relationship = (TextView) view.findViewById(R.id.tvNomineeRelatioship);
            ImageView updateNominee = (ImageView) view.findViewById(R.id.imgUpdateNominee);



            nomineename.setText(detailsResponseList.get(position).getNomineename());
            relationship.setText(detailsResponseList.get(position).getRelationwithnominee());


            // Only the panels change here. The form keeps whatever text it already holds, and
            // nothing from this row is copied into it.
            updateNominee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llAddNewNominee.setVisibility(View.VISIBLE);
                    btnUpdateNominee.setVisibility(View.VISIBLE);
                    btnAddNominee.setVisibility(View.GONE);
                    lvNomineeList.setVisibility(View.GONE);
                    fabAddNominee.setVisibility(View.GONE);
                }
            });
            view.findViewById(R.id.imgRemoveNominee).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured as final, so each row's listener removes the id of the
                    // nominee at that same position.
                    new RemoveNomineeAsync().execute(detailsResponseList.get(position).getId());
                }
            });

            return view;
        }
    }

    /**
     * Sends the form's name and relationship, together with the stored mobile number, as an
     * update. No task parameters are used.
     */
    public class UpdateAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            UpdateNomineeDetailsRequest request = new UpdateNomineeDetailsRequest();
            // The mobile number is the only key sent with the request. No nominee id is set on it.
            request.setMobile(sp.getString("membermobile", ""));
            request.setNomineename(etAddName.getText().toString());
            request.setRelationwithnominee(etAddRelation.getText().toString());
            return dao.updatenominee(request);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            try {
                // A status of "1" means success. On success the form hides and the activity
                // restarts to reload the list; any other status shows a failure toast.
                if (serviceStatus.getStatus().equals("1")) {
                    llAddNewNominee.setVisibility(View.GONE);
                    llNomineesList.setVisibility(View.VISIBLE);

                    // Starting a new instance is what refreshes the list. This instance stays on
                    // the back stack.
                    Intent i = new Intent(NomineeListActivity.this, NomineeListActivity.class);
                    startActivity(i);

                }else{
                    Toast.makeText(getApplicationContext(),  "Failure Update Nominee", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception ignored) {
                // This toast also covers a null response or a null status, since getStatus or
                // equals would throw.
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the same request as UpdateAsync but sends it through addnominee.
     */
    public class AddnomineeAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            UpdateNomineeDetailsRequest request = new UpdateNomineeDetailsRequest();
            request.setMobile(sp.getString("membermobile", ""));
            request.setNomineename(etAddName.getText().toString());
            request.setRelationwithnominee(etAddRelation.getText().toString());
            return dao.addnominee(request);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            try {
                // Status "1" hides the form and restarts the activity, so the new nominee appears
                // after a fresh load.
                if (serviceStatus.getStatus().equals("1")) {
                    llAddNewNominee.setVisibility(View.GONE);
                    llNomineesList.setVisibility(View.VISIBLE);

                    Intent i = new Intent(NomineeListActivity.this, NomineeListActivity.class);
                    startActivity(i);

                }else{
                    Toast.makeText(getApplicationContext(),  "Failure Add Nominee", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception ignored) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes the nominee whose id is the first parameter; a row's remove icon starts this task.
     */
    public class RemoveNomineeAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            // params[0] is the nominee id taken from the tapped row.
            return dao.removenomineesbyid(params[0]);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {

            try {
                // On success a toast confirms the delete and the activity restarts to reload the
                // list. Otherwise the server's own message is shown.
                if(serviceStatus.getStatus().equals("1")){
                    Toast.makeText(getApplicationContext(),"Successfully Deleted",Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(NomineeListActivity.this,NomineeListActivity.class);
                    startActivity(in);
                }else{
                    Toast.makeText(getApplicationContext(),serviceStatus.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }catch (Exception ex){
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }

            // The progress bar is hidden in every case, including after the catch.
            pb.setVisibility(View.GONE);
        }
    }
}
