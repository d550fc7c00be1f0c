/*
 * Runs as a started service that polls the server for the member's notifications every ten seconds
 * and raises a system notification for each item whose status is "Notified". onCreate posts
 * doPeriodicTask on a Handler, and each run checks for an active connection, starts
 * NotifiedListAsync with the stored member mobile number and reposts itself until onDestroy
 * removes the pending callback. NotifiedListAsync fetches the list off the main thread, then for
 * each notified item shows a notification and starts UpdateAsync to send the status "Unread" for
 * that item.
 */
package com.garlator.memberapp.utilities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.NotifiedListActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.UpdateNotificationRequest;
import com.garlator.memberapp.daos.response.NotificationResponse;
import com.garlator.memberapp.daos.response.ServiceStatus;

import java.util.ArrayList;
import java.util.List;

public class NotificationService extends Service {


    /**
     * One DAO instance serves both background tasks of this service.
     */
    DAO dao=new DAO();
    List<NotificationResponse> notificationResponseList;
    SharedPreferences sp;

    public NotificationService()
    {

    }




    /**
     * Binding is not supported: a bind request gets this exception, so the service works only when
     * started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private Handler mPeriodicEventHandler;

    private final int PERIODIC_EVENT_TIMEOUT =10*1000; // 10 seconds

    /**
     * The repost at the end runs whether or not a fetch was started, so polling carries on while
     * offline.
     */
    private Runnable doPeriodicTask = new Runnable() {
        public void run() {

            // Poll the server for notifications every ten seconds.

            notificationResponseList = new ArrayList<NotificationResponse>();

            ConnectivityManager cmm=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network=cmm.getActiveNetworkInfo();
            if(network!=null){
                network.isConnected();
            }
            if(network!=null&&network.isConnected())
            {
                sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // The mobile number saved under "membermobile" identifies the member; if none is
                // saved, the request is made with an empty string.
                new NotifiedListAsync().execute(sp.getString("membermobile",""));
            }


            sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // Schedule it again.
            mPeriodicEventHandler.postDelayed(doPeriodicTask, PERIODIC_EVENT_TIMEOUT);

        }
    };

    public class NotifiedListAsync extends AsyncTask<String,Void,List<NotificationResponse>>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<NotificationResponse> doInBackground(String... params) {
            List<NotificationResponse> notificationResponseList = null;
            // Returns whatever the DAO returns, null included.
            notificationResponseList=dao.getallnotifications(params[0]);

            if( notificationResponseList!= null) {
                return notificationResponseList;
            }


            return null;
        }

        @Override
        protected void onPostExecute(List<NotificationResponse> notificationResponseList) {

            try {
                // A null list from the background step makes size() throw, which lands in the
                // catch below and shows the retry toast.
                if (notificationResponseList.size() > 0) {
                    for (int i = 0; i < notificationResponseList.size(); i++) {
                        // Only items whose status is exactly "Notified", case included, are shown;
                        // all others are skipped.
                        if (notificationResponseList.get(i).getStatus().equals("Notified")

                                )

                        {
                            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


                            //show the notification...

                            NotificationManager mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


                            Intent resultIntent = new Intent(getApplicationContext(), NotifiedListActivity.class);
                            // Tapping any of these notifications opens NotifiedListActivity; every
                            // call uses request code 0 and no flags.
                            PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, resultIntent, 0);


                            // From Android 8 a notification shows only on one of the app's channels.
                            Notification.Builder builder = new Notification.Builder(getApplicationContext());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Creating a channel that already exists with this ID does not
                                // change its importance, so repeating this for each item keeps the
                                // first setup.
                                mManager.createNotificationChannel(new NotificationChannel("notifications", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
                                builder.setChannelId("notifications");
                            }
                            // The second setContentTitle replaces the first, so the title shown is
                            // the item's date and the text is its message.
                            Notification noti = builder.
                                    setContentTitle("APP NOTIFICATION")
                                    .setContentText(notificationResponseList.get(i).getMessage())
                                    .setContentTitle(notificationResponseList.get(i).getDate())
                                    .setSmallIcon(R.mipmap.notification)
                                    .setSound(uri).setContentIntent(intent).build();
                            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            // hide the notification after its selected
                            noti.flags |= Notification.FLAG_AUTO_CANCEL;

                            // Every notification uses ID 0, so each one replaces the previous;
                            // with several notified items in one poll only the last stays visible.
                            notificationManager.notify(0, noti);

                            // Sends the status "Unread" for this item's ID; a later poll shows the
                            // item again only if the server still reports it as "Notified".
                            new UpdateAsync().execute("Unread",notificationResponseList.get(i).getNotificationsuid());

                        }
                    }
                }

            } catch (Exception e) {
                Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
            }


        }
    }
    public class UpdateAsync extends AsyncTask<String,Void,ServiceStatus> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            ServiceStatus serviceStatus = null;
            UpdateNotificationRequest updateNotificationRequest = new UpdateNotificationRequest();

            updateNotificationRequest.setStatus(params[0]);
            // params[0] is the status and params[1] the notification ID, in the order of the
            // execute call in NotifiedListAsync.
            updateNotificationRequest.setNotificationid(params[1]);


            serviceStatus = dao.updatenotificationstatus(updateNotificationRequest);
            if (serviceStatus != null) {
                return serviceStatus;
            }
            return null;
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {

            // A failed update call (null, or no status) counts as not "1".
            if (serviceStatus != null && "1".equals(serviceStatus.getStatus())) {


            } else {


            }


        }
    }




    @Override
    public void onCreate() {
        super.onCreate();
        // A Handler made with no arguments uses the looper of the thread running onCreate, the
        // main thread, so each poll step runs there.
        mPeriodicEventHandler = new Handler();
        // The first poll comes one interval after start, not at once.
        mPeriodicEventHandler.postDelayed(doPeriodicTask, PERIODIC_EVENT_TIMEOUT);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending repost so polling stops; a task already started still runs to its
        // end.
        mPeriodicEventHandler.removeCallbacks(doPeriodicTask);
    }
}
