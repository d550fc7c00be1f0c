/*
 * Confirms a points transfer using an OTP. Verify only requires the OTP field to be non-empty.
 * PointsOtpAsync then builds a PointsTransferRequest from that OTP and from preference values
 * "membermobile", "points", "tomembermobile" and "description". Those values must already be
 * stored before this screen is used. Status code "1" reports success and opens
 * ProfileDashboardActivity; every other code shows the response's status text.
 */
package com.garlator.memberapp.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.profile.ProfileDashboardActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.PointsTransferRequest;
import com.garlator.memberapp.daos.response.PointsTransferResponse;

public class PointsOtpValidationActivity extends AppCompatActivity {

   Button btnVerifyPoints;
   EditText etEnterOtpPoints;
   DAO dao = new DAO();
   SharedPreferences sp;
   ProgressBar pb;

   ImageView imgBackgo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_otp_validation);
        pb = (ProgressBar)findViewById(R.id.pbValidateOtpPoints);
        pb.setVisibility(View.GONE);
        etEnterOtpPoints = (EditText)findViewById(R.id.etEnterOtpPoints);
        btnVerifyPoints = (Button)findViewById(R.id.btnVerifyPoints);
        imgBackgo = (ImageView)findViewById(R.id.imgBackgo);
        btnVerifyPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // Only emptiness is checked here; the OTP's length and characters are left for the
             // service to judge.
             if(etEnterOtpPoints.getText().toString().equals("")){
                 Toast.makeText(getApplicationContext(),"Please Enter Otp",Toast.LENGTH_SHORT).show();
             }else{
                 PointsOtpAsync pointsOtpAsync = new PointsOtpAsync();
                 pointsOtpAsync.execute();
             }
            }
        });
    }

    public class PointsOtpAsync extends AsyncTask<String,Void,PointsTransferResponse>{

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected PointsTransferResponse doInBackground(String... strings) {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            PointsTransferRequest pointsTransferRequest = new PointsTransferRequest();
       pointsTransferRequest.setOtp(etEnterOtpPoints.getText().toString());
       pointsTransferRequest.setFromMemberMobile(sp.getString("membermobile",""));
       // Points are sent as the stored string, unparsed; a missing key sends an empty string.
       pointsTransferRequest.setPoints(sp.getString("points",""));
       pointsTransferRequest.setToMemberMobile(sp.getString("tomembermobile",""));
       pointsTransferRequest.setTransactionDescription(sp.getString("description",""));
       return dao.transferpoints(pointsTransferRequest);
        }

        @Override
        protected void onPostExecute(PointsTransferResponse pointsTransferResponse) {
              try {
                  // "1" is success. "-1" and any other code both show getStatus(). A null response
                  // or status code lands in the catch.
                  if(pointsTransferResponse.getStatuscode().equals("1")){
                   Toast.makeText(getApplicationContext(),"Successfully Transferred",Toast.LENGTH_SHORT).show();
                      startActivity(new Intent(PointsOtpValidationActivity.this, ProfileDashboardActivity.class));
                      etEnterOtpPoints.setText("");
                  }else if(pointsTransferResponse.getStatuscode().equals("-1")){
                      Toast.makeText(getApplicationContext(),pointsTransferResponse.getStatus(),Toast.LENGTH_SHORT).show();
                  }else{
                      Toast.makeText(getApplicationContext(),pointsTransferResponse.getStatus(),Toast.LENGTH_SHORT).show();
                  }
              }catch (Exception e){
                 Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
              }
              // This sits outside the try, so the progress bar is hidden after every outcome,
              // including an exception.
              pb.setVisibility(View.GONE);
        }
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
       imgBackgo.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
           }
       });
    }
}
