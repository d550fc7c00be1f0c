/*
 * Lists the member's notifications and lets the member open one in a dialog and mark it as read.
 * onCreate starts NotificationService and runs NotifiedListAsync with the mobile stored under
 * "membermobile". That task either fills the list through NotifiedListAdapter or shows the empty
 * layout, and keeps a copy of the result for the click handler. A click saves the item's id and
 * status to default SharedPreferences, and opendialogread reads them back to pick a button. From
 * the dialog, UpdateReadAsync sends the "Read" status and reopens this screen on success. The
 * preference keys "notificationid" and "status" are how the click handler and the dialog share
 * state.
 */
package com.garlator.memberapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.profile.ProfileDashboardActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.UpdateNotificationRequest;
import com.garlator.memberapp.daos.response.NotificationResponse;
import com.garlator.memberapp.daos.response.ServiceStatus;
import com.garlator.memberapp.utilities.NotificationService;

import java.util.ArrayList;
import java.util.List;

public class NotifiedListActivity extends AppCompatActivity {

    DAO dao = new DAO();
    ListView lvNotifiedList;
    /**
     * The activity's own copy of the loaded notifications, which the click handler indexes by list
     * position. It is set only in NotifiedListAsync.onPostExecute, so it stays null until the
     * first load finishes.
     */
    List<NotificationResponse> notificationResponseList;
    NotifiedListAdapter adapter;
    ProgressBar pb;
    ImageView imgBackgo;
    SharedPreferences sp;
    LinearLayout llEmptyNotified;

    /**
     * Views of the read dialog, reassigned by opendialogread each time a dialog is built, so they
     * always refer to the most recently opened dialog.
     */
    TextView tvStatusnotification, tvDateNotification, tvDescriptionNotify, tvOkread, tvOkunread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notified_list);
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        pb = (ProgressBar) findViewById(R.id.pbNotifiedList);
        lvNotifiedList = (ListView) findViewById(R.id.lvNotifiedList);
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);
        // NotificationService is started every time this screen is created, before the list is
        // fetched.
        Intent intent = new Intent(getApplicationContext(), NotificationService.class);
        startService(intent);
        llEmptyNotified = (LinearLayout) findViewById(R.id.llEmptyNotified);
        NotifiedListAsync getAsync = new NotifiedListAsync();
        // The stored member mobile keys the fetch; an empty string is passed if no mobile has been
        // stored.
        getAsync.execute(sp.getString("membermobile", ""));
        lvNotifiedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                // The item's id and status go into preferences because opendialogread and the
                // unread button read them from there rather than receiving the item. commit()
                // writes synchronously, so the values are in place when opendialogread runs on the
                // next step.
                editor.putString("notificationid",notificationResponseList.get(position).getNotificationsuid());
                editor.putString("status",notificationResponseList.get(position).getStatus());
                editor.commit();

                // This must run before the setText calls below, since it assigns the tv* fields
                // from the freshly inflated dialog view. The text is filled in after
                // builder.show(), on views that are already displayed.
                opendialogread();

                tvStatusnotification.setText(String.valueOf(notificationResponseList.get(position).getStatus()));
                tvDateNotification.setText(String.valueOf(notificationResponseList.get(position).getDate()));
                tvDescriptionNotify.setText(String.valueOf(notificationResponseList.get(position).getMessage()));

            }
        });

    }

    /**
     * Builds and shows the read dialog for the clicked notification. Only a stored status of
     * exactly "Read" shows tvOkread. Any other value, including "Unread" or an empty string, shows
     * tvOkunread instead.
     */
    private void opendialogread() {
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        View notifydialog = LayoutInflater.from(this).inflate(R.layout.notified_layout,null);
        tvStatusnotification = (TextView)notifydialog.findViewById(R.id.tvStatusnotification);
        tvDateNotification = (TextView)notifydialog.findViewById(R.id.tvDateNotification);
        tvDescriptionNotify = (TextView)notifydialog.findViewById(R.id.tvDescriptionNotify);
        tvOkunread = (TextView)notifydialog.findViewById(R.id.tvOkunread);
        tvOkread = (TextView)notifydialog.findViewById(R.id.tvOkread);
        if(sp.getString("status","").equals("Read")) {
            tvOkunread.setVisibility(View.GONE);
            tvOkread.setVisibility(View.VISIBLE);
        }else{
            tvOkunread.setVisibility(View.VISIBLE);
            tvOkread.setVisibility(View.GONE);
        }
        tvOkunread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
               UpdateReadAsync datasync = new UpdateReadAsync();
               // The status goes in as params[0] and the stored notification id as params[1],
               // matching the order UpdateReadAsync reads them.
               datasync.execute("Read",sp.getString("notificationid",""));
            }
        });
        tvOkread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For an already read notification, OK starts a new instance of this screen, which
                // loads the list again.
                startActivity(new Intent(NotifiedListActivity.this,NotifiedListActivity.class));
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(notifydialog);
        builder.show();
    }


    /**
     * Sends a status change for one notification through the DAO. A service status of "1" restarts
     * this screen so the list shows the new state. Any other status gives a "Failure" toast.
     */
    public class UpdateReadAsync extends AsyncTask<String,Void,ServiceStatus>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {

            UpdateNotificationRequest notificationRequest = new UpdateNotificationRequest();
            notificationRequest.setStatus(params[0]);
            notificationRequest.setNotificationid(params[1]);

            return dao.updatenotificationstatus(notificationRequest);
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
         try {
             // If the response or its status is null, the resulting exception is caught below and
             // shown as "Please try again later".
             if(serviceStatus.getStatus().equals("1")) {
                 startActivity(new Intent(NotifiedListActivity.this,NotifiedListActivity.class));
             }else{
                 Toast.makeText(getApplicationContext(),"Failure",Toast.LENGTH_SHORT).show();
             }
         }catch (Exception e){
             Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
         }
        }

    }

    /**
     * Shows the progress bar, loads all notifications for the mobile passed as params[0], then
     * fills the list or shows the empty layout.
     */
    public class NotifiedListAsync extends AsyncTask<String, Void, List<NotificationResponse>> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<NotificationResponse> doInBackground(String... params) {
            return dao.getallnotifications(params[0]);
        }

        @Override
        protected void onPostExecute(List<NotificationResponse> notificationResponseList) {
            try {
                // A non-empty result is handed to a new adapter. An empty result hides the list
                // and shows llEmptyNotified instead.
                if (notificationResponseList.size() > 0) {
                    adapter = new NotifiedListAdapter(getApplicationContext(), notificationResponseList);
                    lvNotifiedList.setAdapter(adapter);
                } else {
                    llEmptyNotified.setVisibility(View.VISIBLE);
                    lvNotifiedList.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            // The activity field is replaced with a fresh copy of the result, so click positions
            // index the same order the adapter displays.
            NotifiedListActivity.this.notificationResponseList = new ArrayList<NotificationResponse>();
            NotifiedListActivity.this.notificationResponseList.addAll(notificationResponseList);
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Adapts the notification list to rows. getView inflates a new row on every call and does not
     * use convertView.
     */
    public class NotifiedListAdapter extends BaseAdapter {

        private Context context;
        LayoutInflater inflater;
        List<NotificationResponse> responseList;

        public NotifiedListAdapter(Context context, List<NotificationResponse> responseList) {
            this.context = context;
            this.responseList = responseList;
            inflater = (LayoutInflater) NotifiedListActivity.this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return responseList.size();
        }

        @Override
        public Object getItem(int position) {
            return responseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = inflater.inflate(R.layout.notified_list_adapter, parent, false);
            TextView tvNotifyDate, tvDescriptionRead, tvNotificationShown;
            LinearLayout lvListofFeedbacks;
            tvDescriptionRead = (TextView) rowView.findViewById(R.id.tvDescriptionRead);
            tvNotifyDate = (TextView) rowView.findViewById(R.id.tvNotifyDate);
            lvListofFeedbacks = (LinearLayout) rowView.findViewById(R.id.lvListofFeedbacks);
            tvNotificationShown = (TextView)rowView.findViewById(R.id.tvNotificationShown);
            // "Read" hides the unread marker. "Unread" shows it and turns the date red. Any other
            // status leaves the row layout's default visibility and colour.
            if(responseList.get(position).getStatus().equals("Read")){
              tvNotificationShown.setVisibility(View.GONE);
            }else if(responseList.get(position).getStatus().equals("Unread")) {
                tvNotificationShown.setVisibility(View.VISIBLE);
                tvNotifyDate.setTextColor(Color.RED);
            }
            tvDescriptionRead.setText(String.valueOf(responseList.get(position).getMessage()));
            tvNotifyDate.setText(String.valueOf(responseList.get(position).getDate()));

            return rowView;

        }

    }

    @Override
    public void onBackPressed() {
        // Back opens ProfileDashboardActivity without calling super, so this screen is not
        // finished and stays in the back stack.
        startActivity(new Intent(this, ProfileDashboardActivity.class));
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
        // The back image listener is attached on every resume and also leads to
        // ProfileDashboardActivity.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NotifiedListActivity.this, ProfileDashboardActivity.class));
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


}
