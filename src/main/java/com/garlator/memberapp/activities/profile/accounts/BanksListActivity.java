/*
 * Shows the member's saved bank accounts and lets the member delete them one at a time. onCreate
 * reads the member mobile from the default shared preferences and starts BankListAsync, which
 * fetches the accounts through DAO on a background thread. Back on the UI thread it either binds a
 * BanksListAdapter or shows the empty-list layout. Each row's delete icon starts
 * RemoveAccountAsync with that row's id, and on status "1" the activity starts itself again so the
 * list is fetched fresh. Both tasks show the shared progress bar in onPreExecute and hide it at
 * the end of onPostExecute.
 */
package com.garlator.memberapp.activities.profile.accounts;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.BankDetailsResponse;
import com.garlator.memberapp.daos.response.ServiceStatus;

import java.util.ArrayList;
import java.util.List;

public class BanksListActivity extends AppCompatActivity {
    DAO dao = new DAO();
    /**
     * Filled with a fresh copy of the fetched accounts after each load completes.
     */
    List<BankDetailsResponse> bankDetailsResponseList;
    BanksListAdapter adapter;
    ListView lvBanksList;


    LinearLayout llEmptyBanklist;
    LinearLayout llBankList;
    /**
     * Default shared preferences; the "membermobile" key here identifies whose accounts are
     * listed.
     */
    SharedPreferences sp;

    ImageView imgBackgo;

    FloatingActionButton fabAddBankInfo;

    ProgressBar pb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banks_list);
        pb = (ProgressBar) findViewById(R.id.pbBanksList);
        // Kept hidden until a task's onPreExecute shows it.
        pb.setVisibility(View.GONE);

        setTitleColor(R.color.textbrown);

        lvBanksList = (ListView)findViewById(R.id.lvBanksList);
        llEmptyBanklist = (LinearLayout)findViewById(R.id.llEmptyBanklist);
        llBankList= (LinearLayout)findViewById(R.id.llBankList);
        imgBackgo = (ImageView)findViewById(R.id.imgBackgo);
        sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        fabAddBankInfo = (FloatingActionButton)findViewById(R.id.fabAddBankInfo);
        fabAddBankInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ii = new Intent(BanksListActivity.this,AddBankInfoActivity.class);
                startActivity(ii);
            }
        });
        BankListAsync abas = new BankListAsync();
        // When "membermobile" is absent the task receives an empty string, which reaches
        // doInBackground as voids[0].
        abas.execute(sp.getString("membermobile",""));


    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished; AccountsActivity is simply
        // started on top of it.
        Intent ii = new Intent(BanksListActivity.this,AccountsActivity.class);
        startActivity(ii);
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
        // Runs on every resume; setting the listener again replaces the earlier one, so only one
        // handler is ever attached.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ii = new Intent(BanksListActivity.this,AccountsActivity.class);
                startActivity(ii);
            }
        });
    }


    /**
     * Takes the member mobile as its single argument and yields that member's bank accounts.
     */
    public class BankListAsync extends AsyncTask<String ,Void,List<BankDetailsResponse>>{


        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<BankDetailsResponse> doInBackground(String... voids) {

            // The DAO call stays on the background thread; the UI thread only sees the returned
            // list in onPostExecute.
            List<BankDetailsResponse> response =dao.getmemberbankdetails(voids[0]);

            return response;
        }

        @Override
        protected void onPostExecute(List<BankDetailsResponse> strings) {
            try{
                // A non-empty list is bound to the ListView; an empty one hides the list container
                // and shows the empty layout. A null list throws here and lands in the catch,
                // which shows the retry toast.
                if(strings.size()>0){
                    // A new adapter is built on every load rather than refreshing an existing one.
                    adapter = new BanksListAdapter(getApplicationContext(),strings);

                    lvBanksList.setAdapter(adapter);
                    llEmptyBanklist.setVisibility(View.GONE);

                }else{
                    llEmptyBanklist.setVisibility(View.VISIBLE);
                    llBankList.setVisibility(View.GONE);
                }
            } catch (Exception e){

                Toast.makeText(BanksListActivity.this.getApplicationContext()," Please try again later", Toast.LENGTH_SHORT).show();

            }


            // A new list is created each time, so stale entries from an earlier load are not kept.
            bankDetailsResponseList = new ArrayList<>();
            bankDetailsResponseList.addAll(strings);

            pb.setVisibility(View.GONE);
        }
    }


    /**
     * Binds one row per account with name, account number, IFSC code, bank and branch, plus a
     * delete icon.
     */
    public class BanksListAdapter extends BaseAdapter{


        List<BankDetailsResponse> responses;

        private Context context;
        LayoutInflater inflater;

        public BanksListAdapter(Context applicationContext, List<BankDetailsResponse> response) {
            this.context = applicationContext;
            responses=response;
            // The inflater comes from the enclosing activity's getSystemService, not from the
            // context passed in.
            inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return responses.size();
        }

        @Override
        public Object getItem(int i) {
            return responses.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so item ids do not tell rows apart; the delete action uses
            // the account id from the list instead.
            return 0;
        }

        @Override
        public View getView( final int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call; the recycled view argument is not reused.
            View v = inflater.inflate(R.layout.banklist_adapter, viewGroup, false);

            TextView tvAccountPersonname = (TextView) v.findViewById(R.id.tvAccountPersonname);
            TextView tvBankAccountNumber = (TextView) v.findViewById(R.id.tvBankAccountNumber);
            TextView tvIfsccode = (TextView) v.findViewById(R.id.tvIfsccode);
            TextView tvAccountBankName = (TextView) v.findViewById(R.id.tvAccountBankName);
            TextView tvAccountBranchName = (TextView) v.findViewById(R.id.tvAccountBranchName);
            ImageView imgDeleteBankAccountInfo = (ImageView)v.findViewById(R.id.imgDeleteBankAccountInfo);

            tvAccountPersonname.setText(String.valueOf(responses.get(i).getFullname()));
            tvBankAccountNumber.setText(String.valueOf(responses.get(i).getAccountnumber()));
            tvAccountBankName.setText(String.valueOf(responses.get(i).getBankname()));
            tvIfsccode.setText(String.valueOf(responses.get(i).getIfsccode()));
            tvAccountBranchName.setText(String.valueOf(responses.get(i).getBranchname()));

            imgDeleteBankAccountInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The final position i lets the listener look up this row's account id when
                    // the icon is tapped.
                    RemoveAccountAsync abas = new RemoveAccountAsync();
                    abas.execute(responses.get(i).getId());
                }
            });



            return v;
        }
    }


    /**
     * Takes an account id, asks the server to delete it, and yields the service status.
     */
    public class RemoveAccountAsync extends AsyncTask<String,Void,ServiceStatus>{


        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... voids) {


            ServiceStatus serviceStatus = dao.removememberbankdetails(voids[0]);


            return serviceStatus;
        }

        @Override
        protected void onPostExecute(ServiceStatus serviceStatus) {
            try{
                // Status "1" means deleted. Starting BanksListActivity again runs its onCreate,
                // which reloads the list. Any other status shows the server's message, and a null
                // status or field falls into the catch.
                if(serviceStatus.getStatus().equals("1")){
                        Toast.makeText(BanksListActivity.this.getApplicationContext(),"Successfully Deleted", Toast.LENGTH_SHORT).show();
                        Intent ii = new Intent(BanksListActivity.this,BanksListActivity.class);
                        startActivity(ii);


                }
                else{

                    Toast.makeText(BanksListActivity.this.getApplicationContext(),serviceStatus.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }catch (Exception e){
                Toast.makeText(BanksListActivity.this.getApplicationContext()," Please try again later", Toast.LENGTH_SHORT).show();
            }

            // Runs after the try, so the bar is hidden whatever the outcome.
            pb.setVisibility(View.GONE);
        }
    }




}
