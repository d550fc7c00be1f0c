/*
 * Shows the list of membership levels loaded through the DAO, one row per level with its name,
 * sequence number, member count, promotional limit and points percentage. onCreate hides the
 * progress bar and starts MembershipLevelsAsync. That task shows the bar, loads the levels off the
 * main thread, and then either binds them to the list through MembershiplevelsAdapter or swaps the
 * list for the empty-state layout. Both the back key and the back image lead to
 * MembershipsActivity.
 */
package com.garlator.memberapp.activities.profile.membership;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.garlator.memberapp.daos.pojo.Levels;

import java.util.List;

public class MembershipLevelsActivity extends AppCompatActivity {
    MembershiplevelsAdapter adapter ;
    ProgressBar pb  ;
    ImageView imgBackgo ;
    List<Levels>  levelsList ;
    ListView  lvMembershiplevels ;
    LinearLayout llEmptyMembershiplevelslist ;
    DAO  dao = new DAO() ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_levels);
        pb=(ProgressBar)findViewById(R.id.pbMembershipLevels);
        imgBackgo=(ImageView)findViewById(R.id.imgBackgo);
        // Kept hidden until the loader's onPreExecute shows it; onPostExecute hides it again.
        pb.setVisibility(View.GONE);
        lvMembershiplevels=(ListView)findViewById(R.id.lvMembershiplevels);
        llEmptyMembershiplevelslist=(LinearLayout)findViewById(R.id.llEmptyMembershiplevelslist);
        // Runs on each creation, so a recreated activity fetches the levels again.
        new MembershipLevelsAsync().execute();
    }

    @Override
    public void onBackPressed() {
        // Back opens the memberships screen and closes this one.
        Intent  i = new Intent(MembershipLevelsActivity.this, MembershipsActivity.class);
        startActivity(i);
        finish();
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
        // Set again on every resume, replacing the previous listener, so only one is attached.
        // Unlike onBackPressed, this path starts MembershipsActivity without finishing this
        // screen.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  i = new Intent(MembershipLevelsActivity.this, MembershipsActivity.class);
                startActivity(i);
            }
        });
    }
  public  class    MembershipLevelsAsync extends AsyncTask<String, Void, List<Levels>>{

      @Override
      protected void onPreExecute() {
          pb.setVisibility(View.VISIBLE);
      }

      @Override
      protected List<Levels> doInBackground(String... params) {
          // Runs on a worker thread; the returned list reaches onPostExecute on the main thread.
          return dao.getallmembershiplevels();
      }

      @Override
      protected void onPostExecute(List<Levels> levelsList) {
        try {
            // A null list throws here and lands in the catch below, which shows the retry toast
            // and leaves both views as they were. With an empty list, the empty-state layout
            // replaces the list view.
            if (levelsList.size() > 0) {
                adapter = new MembershiplevelsAdapter(getApplicationContext(), levelsList);
                lvMembershiplevels.setAdapter(adapter);

            } else {

                llEmptyMembershiplevelslist.setVisibility(View.VISIBLE);
                lvMembershiplevels.setVisibility(View.GONE);
            }
        } catch (Exception ee){
            Toast.makeText(getApplicationContext()," Please try again later",Toast.LENGTH_SHORT).show();
        }
          // Placed outside the try so the bar is hidden after a filled, empty or failed result
          // alike.
          pb.setVisibility(View.GONE);
      }
  }
    /**
     * Binds the level list to rows, holding the list reference it is given.
     */
    public  class  MembershiplevelsAdapter  extends BaseAdapter {
        private Context context;
        List<Levels>  levelsList ;
        LayoutInflater inflater ;
        public MembershiplevelsAdapter(Context context , List<Levels>  levelsList) {
            this.context = context;
            this.levelsList = levelsList ;
            // Taken from the enclosing activity, not from the passed context.
            inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return  levelsList.size();
        }

        @Override
        public Levels getItem(int position) {
            return levelsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call rather than reusing convertView, so every row
            // starts from the layout's defaults.
            View  vi = inflater.inflate(R.layout.membership_lavels_adapter, parent, false);
            TextView tvLevelname=(TextView)vi.findViewById(R.id.tvLevelnameMemberlevels);
            TextView tvSeqno=(TextView)vi.findViewById(R.id.tvSeqno);
            TextView tvMembersCount=(TextView)vi.findViewById(R.id.tvMembersCount);
            TextView tvPromotionLimit=(TextView)vi.findViewById(R.id.tvPromotionLimit);
            TextView tvPointsPercentage=(TextView)vi.findViewById(R.id.tvPointsPercentage);
            // For object-typed getters, String.valueOf shows a null value as the text "null"
            // instead of throwing.
            tvLevelname.setText(String.valueOf(levelsList.get(position).getLevelname()));
            tvSeqno.setText(String.valueOf(levelsList.get(position).getSeqno()));
            tvMembersCount.setText(String.valueOf(levelsList.get(position).getNoofmembers()));
            tvPromotionLimit.setText(String.valueOf(levelsList.get(position).getPromotionallimit()));
            tvPointsPercentage.setText(String.valueOf(levelsList.get(position).getPointspercentage()));
            return vi;
        }
    }
}
