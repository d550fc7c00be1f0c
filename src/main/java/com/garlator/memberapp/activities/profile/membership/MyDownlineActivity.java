/*
 * Lists the signed-in member's downline members and offers actions for each: dial their number,
 * view their info, or buy a package for them when the server flags it. onStart runs two tasks with
 * the stored member mobile. DashboardDataAsync decides whether the add-member button shows, and
 * DownlineAsync loads the downline list and binds it through MyDownlinesAdapter or swaps in the
 * empty-state layout. Row actions pass the chosen member's mobile to the next screen through
 * default SharedPreferences keys, committed before that screen starts. The back key and the back
 * image both open MembershipsActivity.
 */
package com.garlator.memberapp.activities.profile.membership;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.DashboardResponse;
import com.garlator.memberapp.daos.response.MemberDownlineResponse;

import java.util.List;

public class MyDownlineActivity extends AppCompatActivity {
    LinearLayout  llEmptylist ;
    /**
     * Shared by all rows; each getView call overwrites it, so it ends up showing the mobile of the
     * last row bound.
     */
    TextView tvDownlineMobile ;
    FloatingActionButton fabAddMember ;
    ListView  lvDownlines ;
    ImageView imgBackgo ;
    List<MemberDownlineResponse>  memberDownlineResponseList ;
    DAO  dao =new DAO();
    MyDownlinesAdapter adapter ;
    ProgressBar pb ;
    SharedPreferences sp ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_downline);
        tvDownlineMobile=(TextView)findViewById(R.id.tvDownlineMobile);
        lvDownlines=(ListView)findViewById(R.id.lvMyDownlinesList);
        pb=(ProgressBar)findViewById(R.id.pbMyDownlinesList);
        imgBackgo=(ImageView)findViewById(R.id.imgBackgo);
        // Only DashboardDataAsync shows and hides this bar; the downline load does not touch it.
        pb.setVisibility(View.GONE);
        fabAddMember=(FloatingActionButton)findViewById(R.id.fabAddMember);
        // The button's visibility is decided later by DashboardDataAsync, from the dashboard
        // response.
        fabAddMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MyDownlineActivity.this, AddMemberActivity.class);
                startActivity(i);
            }
        });
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        llEmptylist=(LinearLayout)findViewById(R.id.llEmptylist);
    }

    @Override
    public void onBackPressed() {
        // Starts MembershipsActivity on top of this screen without finishing it.
        Intent i = new Intent(MyDownlineActivity.this, MembershipsActivity.class);
        startActivity(i);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Placed in onStart rather than onCreate so both loads rerun each time the screen becomes
        // visible again, such as after returning from AddMemberActivity.
        new DashboardDataAsync().execute(sp.getString("membermobile",""));
        // Each task updates only its own views, so the order in which they finish does not matter.
        new DownlineAsync().execute(sp.getString("membermobile",""));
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
                Intent i = new Intent(MyDownlineActivity.this, MembershipsActivity.class);
                startActivity(i);
            }
        });
    }
 public  class    DownlineAsync extends AsyncTask<String, Void, List<MemberDownlineResponse>>{

     @Override
     protected void onPreExecute() {
         super.onPreExecute();
     }

     @Override
     protected List<MemberDownlineResponse> doInBackground(String... params) {
         // params[0] is the stored member mobile, or an empty string if none is stored.
         return dao.getdownlinemembers(params[0]);
     }

     @Override
     protected void onPostExecute(List<MemberDownlineResponse> memberDownlineResponseList) {
         try {
             // A null list throws here and lands in the catch, which shows the retry toast and
             // leaves both views as they were.
             if (memberDownlineResponseList.size() > 0) {
                 // Made visible again, and the empty layout hidden, in case an earlier empty
                 // result swapped them.
                 lvDownlines.setVisibility(View.VISIBLE);
                 llEmptylist.setVisibility(View.GONE);
                 adapter = new MyDownlinesAdapter(getApplicationContext(), memberDownlineResponseList);
                 lvDownlines.setAdapter(adapter);
             } else {

                 llEmptylist.setVisibility(View.VISIBLE);
                 lvDownlines.setVisibility(View.GONE);
             }
         } catch (Exception ee){
             Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
         }
     }
 }
    /**
     * Binds downline members to rows and wires each row's buy-package, view-info and call actions
     * to that row's member.
     */
    public class MyDownlinesAdapter extends BaseAdapter{
    private Context context ;
    List<MemberDownlineResponse>   memberDownlineList ;
    LayoutInflater  inflater ;
     public  MyDownlinesAdapter(Context context , List<MemberDownlineResponse>   memberDownlineList){
         this.context =context ;
         this.memberDownlineList = memberDownlineList ;
         inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     }

        @Override
        public int getCount() {
            return memberDownlineList.size();
        }

        @Override
        public MemberDownlineResponse getItem(int position) {
            return memberDownlineList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call instead of reusing convertView, so the listeners
            // set below belong to this row alone.
            View  vi = inflater.inflate(R.layout.my_downline_adapter, parent, false);
            TextView tvMemberid=(TextView)vi.findViewById(R.id.tvMemberid);
            TextView tvMemberName=(TextView)vi.findViewById(R.id.tvMemberName);
            TextView tvMemberLevelno=(TextView) vi.findViewById(R.id.tvMemberLevelno);
            TextView tvMemberLevelname=(TextView) vi.findViewById(R.id.tvMemberLevelname);
            TextView tvMemberCreateDate=(TextView) vi.findViewById(R.id.tvMemberCreateDate);
            TextView  tvViewInfo = (TextView) vi.findViewById(R.id.tvViewInfo);
            // For object-typed getters, String.valueOf shows a null value as the text "null".
            tvMemberName.setText(String.valueOf(memberDownlineList.get(position).getMemberName()));
            tvMemberLevelno.setText(String.valueOf(memberDownlineList.get(position).getLevelnumber()));
            tvMemberLevelname.setText(String.valueOf(memberDownlineList.get(position).getLevelname()));
            tvMemberCreateDate.setText(String.valueOf(memberDownlineList.get(position).getJoinedDate()));
            TextView tvnewBuyPackage=(TextView)vi.findViewById(R.id.tvnewBuyPackage);
            // Writes into the activity's own mobile number view, not the row
            tvDownlineMobile.setText(memberDownlineList.get(position).getMobilenumber());
            // The buy-package link appears only for members that the response flags for an
            // upgrade.
            if(memberDownlineList.get(position).getShowUpgrade()){
                tvnewBuyPackage.setVisibility(View.VISIBLE);
            }else {
                tvnewBuyPackage.setVisibility(View.GONE);
            }
            // position is final, so each listener reads its own row's member when clicked.
            tvnewBuyPackage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores "plans" as "downlineplans" together with the member's mobile under
                    // "downmembermobile". commit writes synchronously, so both values are saved
                    // before PlansDownlineActivity starts.
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("plans", "downlineplans");
                    editor.putString("downmembermobile", memberDownlineList.get(position).getMobilenumber());
                    editor.commit();
                    Intent i = new Intent(MyDownlineActivity.this, PlansDownlineActivity.class);
                    startActivity(i);
                }
            });

            tvViewInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sp.edit();
                    // Uses the key "downlinemobile", which is distinct from "downmembermobile"
                    // used by the buy-package link.
                    editor.putString("downlinemobile",memberDownlineList.get(position).getMobilenumber());
                    editor.commit();
                    Intent i = new Intent(MyDownlineActivity.this,ViewTeamMemberInfoActivity.class);
                    startActivity(i);
                }
            });
            ImageView imgCallMemberNumber = (ImageView) vi.findViewById(R.id.imgCallMemberNumber);
            tvMemberid.setText(String.valueOf(memberDownlineList.get(position).getMembershipId()));
            imgCallMemberNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phno = memberDownlineList.get(position).getMobilenumber();
                    try {
                        String uri = "tel:" + phno;
                        // ACTION_DIAL opens the dialer with the number filled in, and the user
                        // still places the call. The catch covers startActivity throwing, such as
                        // when no app handles the intent.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Your call has failed...",
                                Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            });
            return vi;
        }
    }

 /**
  * Loads the dashboard data only to decide whether the add-member button is shown.
  */
 private class  DashboardDataAsync extends AsyncTask<String, Void, DashboardResponse> {

     @Override
     protected void onPreExecute() {
         pb.setVisibility(View.VISIBLE);
     }

     @Override
     protected DashboardResponse doInBackground(String... params) {
         return dao.getdashboarddata(params[0]);
     }

     @Override
     protected void onPostExecute(DashboardResponse dashboardResponse) {
         try {
             // A true getViewUpgrade hides the add-member button; false shows it.
             if(dashboardResponse.getViewUpgrade()){
                 fabAddMember.setVisibility(View.GONE);
             }else {
                 fabAddMember.setVisibility(View.VISIBLE);
             }
         }catch (Exception r){

         }
         // Reached even when the check above throws, because the empty catch swallows it and
         // leaves the button as it was.
         pb.setVisibility(View.GONE);
     }
 }
}
