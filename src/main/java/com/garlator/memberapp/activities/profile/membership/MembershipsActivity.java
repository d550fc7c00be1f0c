/*
 * Shows a grid of five menu entries for the membership area and opens the matching screen when one
 * is tapped. onCreate starts MembershipDataAsync with the stored member mobile. Its onPostExecute
 * builds the Dashpojo entries in dashpojoList and binds them to the grid through
 * MembershipAdapter, which reuses cells through a Holder. The click listener reads dashpojoList by
 * position and picks the target screen by the entry's label text, so the labels set in
 * onPostExecute and the strings in the listener must match. The back key and the back image both
 * open ProfileDashboardActivity.
 */
package com.garlator.memberapp.activities.profile.membership;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garlator.memberapp.Dashpojo;
import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.profile.ProfileDashboardActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.DashboardResponse;

import java.util.ArrayList;
import java.util.List;

public class MembershipsActivity extends AppCompatActivity {
    GridView  gvMembershipslst ;
    ImageView imgBackgo ;
    ProgressBar pb ;
    String[]  names = {"My Downline","Team Summary","Next Promotion","Membership Levels","Team Business Reports"} ;
    int[]   icons = {R.mipmap.downlines , R.mipmap.team_summarey,R.mipmap.next_promotion,R.mipmap.downlines,R.mipmap.teambusiness_reports} ;
    DAO  dao =new DAO();
    MembershipAdapter adapter ;
    Dashpojo  dashpojo ;
    SharedPreferences sp ;
    /**
     * Filled only in MembershipDataAsync.onPostExecute; until that runs the grid has no cells to
     * tap.
     */
    List<Dashpojo> dashpojoList ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberships);
        pb=(ProgressBar)findViewById(R.id.pbViewMembership);
        imgBackgo=(ImageView)findViewById(R.id.imgBackgo);
        // Hidden until the task's onPreExecute shows it.
        pb.setVisibility(View.GONE);
        dashpojoList = new ArrayList<>();
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // If no "membermobile" value is stored, the empty default is still sent to
        // getdashboarddata. Starting the task before the grid is looked up still works, because
        // onPostExecute is posted to the main thread and cannot run until onCreate returns with
        // gvMembershipslst set.
        new MembershipDataAsync().execute(sp.getString("membermobile",""));
        gvMembershipslst=(GridView)findViewById(R.id.gvMembershipList);
        gvMembershipslst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The branches compare label text, so at most one matches a tap. An entry whose
                // label has no branch opens nothing. The entry labelled "Business Partnership
                // Plan" is the one that leads to MembershipLevelsActivity.
                if(dashpojoList.get(position).getName().equals("Team Business Reports")){
                    Intent i = new Intent(MembershipsActivity.this,TeamBusinessReportsActivity.class);
                    startActivity(i);
                }
                if(dashpojoList.get(position).getName().equals("My Downline")){
                    Intent i = new Intent(MembershipsActivity.this,MyDownlineActivity.class);
                    startActivity(i);
                }
                if(dashpojoList.get(position).getName().equals("Team Summary")){
                    Intent i = new Intent(MembershipsActivity.this,TeamSummaryActivity.class);
                    startActivity(i);
                }
                if(dashpojoList.get(position).getName().equals("Next Promotion")){
                    Intent i = new Intent(MembershipsActivity.this,NextPromotionsActivity.class);
                    startActivity(i);
                }
                if(dashpojoList.get(position).getName().equals("Business Partnership Plan")){
                    Intent i = new Intent(MembershipsActivity.this,MembershipLevelsActivity.class);
                    startActivity(i);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Starts the profile dashboard on top of this screen without finishing it.
        Intent i = new Intent(this, ProfileDashboardActivity.class);
        startActivity(i);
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
        // Set again on every resume, replacing the previous listener.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MembershipsActivity.this, ProfileDashboardActivity.class);
                startActivity(i);
            }
        });
    }
  /**
   * Builds grid cells from a list of Dashpojo entries, each cell showing the entry's icon and
   * label.
   */
  public  class    MembershipAdapter extends BaseAdapter {
      private Context context;
      List<Dashpojo>  list ;

      LayoutInflater inflater ;
      public MembershipAdapter(Context context ,  List<Dashpojo>  list) {
          this.context = context;
          this.list = list ;
          inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      }

      @Override
      public int getCount() {
          return list.size();
      }

      @Override
      public Object getItem(int position) {
          return list.get(position);
      }

      @Override
      public long getItemId(int position) {
          return position;
      }

      @Override
      public View getView(int position, View  convertView, ViewGroup parent) {
          // A fresh Holder is made on each call, but it is replaced by the stored one when
          // convertView is reused. Only a newly inflated cell keeps it as its tag.
          Holder holder = new Holder();
          if(convertView==null) {
              // Inflating with a null parent means layout params from the cell's root are not
              // applied.
              convertView = inflater.inflate(R.layout.accounts_adapter, null);
              holder.imgMenuitem = (ImageView)convertView.findViewById(R.id.imgAccountIcon);
              holder.tvMenuitemName = (TextView)convertView.findViewById(R.id.tvAccountsNames);
              convertView.setTag(holder);
          } else {
              holder = (Holder) convertView.getTag();
          }
          // Set for both new and reused cells, since a reused cell still shows the entry it held
          // before.
          holder.imgMenuitem.setImageResource(list.get(position).getIcons());
          holder.tvMenuitemName.setText(list.get(position).getName());
          return convertView;
      }


      /**
       * Caches the two cell views so a reused cell skips the findViewById lookups.
       */
      public class Holder {
          ImageView imgMenuitem;
          TextView tvMenuitemName;

      }
  }
    public  class    MembershipDataAsync extends AsyncTask<String, Void, DashboardResponse> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected DashboardResponse doInBackground(String... params) {
            // params[0] is the member mobile passed from onCreate.
            return dao.getdashboarddata(params[0]);
        }

        @Override
        protected void onPostExecute(DashboardResponse dashboardResponse) {
            try {
                // The entries come from fixed labels and icons. The order they are added here is
                // the order of the grid positions that the click listener indexes.
                dashpojo = new Dashpojo();

                dashpojo.setName("My Downline");
                dashpojo.setIcons(R.mipmap.downlines);
                // Each run appends to dashpojoList; the single run started from onCreate leaves
                // five entries.
                dashpojoList.add(dashpojo);

                dashpojo = new Dashpojo();
                dashpojo.setName("Team Summary");
                dashpojo.setIcons(R.mipmap.team_summarey);
                dashpojoList.add(dashpojo);

                dashpojo = new Dashpojo();
                dashpojo.setName("Next Promotion");
                dashpojo.setIcons(R.mipmap.next_promotion);
                dashpojoList.add(dashpojo);


                dashpojo = new Dashpojo();
                dashpojo.setName("Business Partnership Plan");
                dashpojo.setIcons(R.mipmap.membershipmipmap);
                dashpojoList.add(dashpojo);

                dashpojo = new Dashpojo();
                dashpojo.setName("Team Business Reports");
                dashpojo.setIcons(R.mipmap.teambusiness_reports);
                dashpojoList.add(dashpojo);
                // The adapter holds dashpojoList itself, so the grid and the click listener read
                // the same list by the same position.
                adapter = new MembershipAdapter(getApplicationContext(), dashpojoList);
                gvMembershipslst.setAdapter(adapter);

            }catch (Exception e){
                e.printStackTrace();
            }
            // Outside the try so the bar is hidden even when building the grid throws.
            pb.setVisibility(View.GONE);
        }
    }
}
