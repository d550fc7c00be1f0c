/*
 * Handles the install-referrer broadcast: it takes the value of the "referrer=" parameter from the
 * referrer extra, looks that member up through the DAO off the main thread, and saves the member's
 * membership ID under "referral_id" in the default shared preferences. onReceive starts
 * ValidateMemberAsync, whose onPostExecute writes through the preferences field that onReceive
 * sets.
 */
package com.garlator.memberapp.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.garlator.memberapp.daos.DAO;

public class ReferrerReceiver extends BroadcastReceiver {
    SharedPreferences sharedPreferences;
    DAO dao=new DAO();
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action=intent.getAction();
            if(action!=null&& TextUtils.equals(action,"com.android.vending.INSTALL_REFERRER"))
            {   String referrer=intent.getStringExtra("referrer");
                // The extra is split on "&"; for example "utm_source=x&referrer=12345" gives two
                // parts, and the second one matches. A missing extra makes split throw, which the
                // catch below prints.
                String[] params=referrer.split("&");
                for (int i=0;i<params.length;i++)
                {
                    String keyVal=params[i];
                    // Only the "referrer=<member>" parameter is used, and only the first such one
                    // because of the break.
                    if(keyVal.startsWith("referrer="))
                    {
                        int index=(keyVal.indexOf("="));
                        // indexOf finds the first "=", at index 8, so the substring from 9 gives
                        // "12345".
                        String refno=keyVal.substring(index+1,keyVal.length());

                        new ValidateMemberAsync().execute(refno);
                        // onPostExecute runs on the main thread only after onReceive returns, so
                        // this field is set before the task reads it, even though it is assigned
                        // after execute.
                        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
                        Log.i("ReferrerReceiver",refno);

                        break;
                    }



                }

            }

        }



        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public class ValidateMemberAsync extends AsyncTask<String,Void,String> {


        @Override
        protected String doInBackground(String... params) {
            // String.valueOf turns the membership ID into text whatever its declared type.
            String refid=String.valueOf(dao.getmemberbyphone(params[0]).getMembershipid());
            return refid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {

            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putString("referral_id",s);
            // commit writes synchronously, so the ID is stored by the time it returns.
            editor.commit();


        }


    }
}
