/*
 * Loads the feedback types once on creation, shows their names in a spinner, and on send posts the
 * typed description with the chosen type's id and the member mobile from default preferences. Two
 * AsyncTasks share the progress bar and the feedbackTypesList field: the first fills the list and
 * the spinner together, and the send button reads the list by spinner position. Until the types
 * arrive the list is empty, so a tap only shows the mandatory-fields toast.
 */
package com.garlator.memberapp.activities;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.FeedbackTypes;
import com.garlator.memberapp.daos.request.FeedbackRequest;
import com.garlator.memberapp.daos.response.ServiceStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the member pick a feedback type and send a description, posted as the member stored under
 * "membermobile".
 */
public class FeedbacksActiviy extends AppCompatActivity {

    /**
     * The DAO calls are only made from doInBackground, so network work stays off the main thread.
     */
    DAO dao = new DAO();
    SharedPreferences sp;
    ProgressBar pb;
    Spinner spFeedbackTypes;
    EditText etFeedbackDescription;
    Button btnSendFeedback;
    /**
     * Kept in the same order as the spinner's names, so a spinner position is also an index into
     * this list.
     */
    List<FeedbackTypes> feedbackTypesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedbacks);
        pb = (ProgressBar) findViewById(R.id.pbFeedbacks);
        pb.setVisibility(View.GONE);
        spFeedbackTypes = (Spinner) findViewById(R.id.spFeedbackTypes);
        etFeedbackDescription = (EditText) findViewById(R.id.etFeedbackDescription);
        btnSendFeedback = (Button) findViewById(R.id.btnSendFeedback);
        // Starts empty so that a send tapped before the types load is refused by the isEmpty check
        // instead of indexing an empty list.
        feedbackTypesList = new ArrayList<>();
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        new FeedbackTypesAsync().execute();

        btnSendFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description is compared to "" exactly, so text of only spaces counts as
                // filled in.
                if (feedbackTypesList.isEmpty() || etFeedbackDescription.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "All fields are mandatory.", Toast.LENGTH_SHORT).show();
                } else {
                    // The mobile falls back to "" when nothing is stored; with the third spinner
                    // row selected, position 2 picks feedbackTypesList.get(2).getId().
                    FeedbackRequest request = new FeedbackRequest(sp.getString("membermobile", ""),
                            etFeedbackDescription.getText().toString(),
                            feedbackTypesList.get(spFeedbackTypes.getSelectedItemPosition()).getId());
                    new AddFeedbackAsync().execute(request);
                }
            }
        });
    }

    public class FeedbackTypesAsync extends AsyncTask<String, Void, List<FeedbackTypes>> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<FeedbackTypes> doInBackground(String... params) {
            return dao.getallfeedbacktypes();
        }

        @Override
        protected void onPostExecute(List<FeedbackTypes> feedbackTypes) {
            // Names are built in the same loop order as the copied list, so spinner row i and
            // feedbackTypesList index i are the same type.
            feedbackTypesList = new ArrayList<>(feedbackTypes);
            List<String> names = new ArrayList<>();
            for (FeedbackTypes type : feedbackTypes) {
                names.add(type.getFeedbackType());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(FeedbacksActiviy.this, android.R.layout.simple_spinner_item, names);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFeedbackTypes.setAdapter(adapter);
            pb.setVisibility(View.GONE);
        }
    }

    public class AddFeedbackAsync extends AsyncTask<FeedbackRequest, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(FeedbackRequest... params) {
            return dao.addfeedback(params[0]);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            try {
                // Status "1" counts as sent and the description is cleared so the same text is not
                // posted twice; any other status shows the server's message.
                if (serviceStatus.getStatus().equals("1")) {
                    Toast.makeText(getApplicationContext(), "Feedback sent successfully", Toast.LENGTH_SHORT).show();
                    etFeedbackDescription.setText("");
                } else {
                    Toast.makeText(getApplicationContext(), serviceStatus.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            pb.setVisibility(View.GONE);
        }
    }
}
