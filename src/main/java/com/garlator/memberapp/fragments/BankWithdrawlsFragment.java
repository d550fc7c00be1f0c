/*
 * Shows the signed-in member's bank withdrawals as a list. onCreateView finds the views, reads the
 * member's mobile from default shared preferences and starts BankWithdrawlAsync, which asks DAO
 * for the withdrawals off the main thread. When the result arrives, the task either fills the list
 * through BankWithdrawlAdapter or shows the empty-state layout. The progress bar is hidden at
 * inflation, shown in onPreExecute and hidden again at the end of onPostExecute. The adapter draws
 * each row from one MemberBankWithdrawlResponse and picks the status icon and the date by the
 * row's status.
 */
package com.garlator.memberapp.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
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
import com.garlator.memberapp.daos.response.MemberBankWithdrawlResponse;

import java.util.ArrayList;
import java.util.List;

public class BankWithdrawlsFragment extends Fragment {

    DAO dao = new DAO();
    ListView lvBankWithdrawls;
    LinearLayout llEmptyBankwithdrawls, llWithdrawls;
    ProgressBar pb;
    BankWithdrawlAdapter adapter;
    SharedPreferences sp;
    /**
     * Copy of the last fetched list, rebuilt at the end of each onPostExecute; no other code in
     * this class reads it.
     */
    List<MemberBankWithdrawlResponse> memberBankWithdrawlResponseList;
    public BankWithdrawlsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_bank_withdrawls, container, false);
        pb = (ProgressBar) view.findViewById(R.id.pbListofWithdrawls);
        // Stays hidden until the task's onPreExecute shows it.
        pb.setVisibility(View.GONE);

        sp = PreferenceManager.getDefaultSharedPreferences((getActivity().getApplicationContext()));
        lvBankWithdrawls = (ListView)view.findViewById(R.id.lvBankWithdrawlsList);
        llEmptyBankwithdrawls = (LinearLayout)view.findViewById(R.id.llEmptyBankwithdrawls);
        llWithdrawls = (LinearLayout)view.findViewById(R.id.llWithdrawls);
        // The mobile is stored under "membermobile" and falls back to an empty string, which is
        // still sent to the DAO. A new fetch starts every time the view is created.
        new BankWithdrawlAsync().execute(new String[]{sp.getString("membermobile","")});
        return view;
    }



    /**
     * params[0] is the member mobile; the list from doInBackground is handed to onPostExecute on
     * the main thread.
     */
    public class BankWithdrawlAsync  extends AsyncTask<String, Void, List<MemberBankWithdrawlResponse>> {
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<MemberBankWithdrawlResponse> doInBackground(String... params) {
            List< MemberBankWithdrawlResponse> memberBankWithdrawlResponselist = dao.memberbankwithdrawls(params[0]);
            return memberBankWithdrawlResponselist;
        }

        @Override
        protected void onPostExecute(List<MemberBankWithdrawlResponse> MemberBankWithdrawlList) {
            try {

                // A non-empty list gets a fresh adapter and shows the list container; an empty one
                // shows the empty panel instead. Any exception in this block is reported only as a
                // short toast.
                if (MemberBankWithdrawlList.size() > 0) {
                    adapter = new BankWithdrawlAdapter(getActivity(), MemberBankWithdrawlList);
                    lvBankWithdrawls.setAdapter(adapter);
                    llEmptyBankwithdrawls.setVisibility(View.GONE);
                    llWithdrawls.setVisibility(View.VISIBLE);
                } else {
                    llWithdrawls.setVisibility(View.GONE);
                    llEmptyBankwithdrawls.setVisibility(View.VISIBLE);
                }
            }catch (Exception e)
            {
                Toast.makeText(getActivity()," Please try again later", Toast.LENGTH_SHORT).show();
            }

            memberBankWithdrawlResponseList = new ArrayList<>();
            memberBankWithdrawlResponseList.addAll(MemberBankWithdrawlList);
            // Runs after either branch, so the spinner is cleared whether rows were shown or not.
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the list passed in by onPostExecute and builds one row per element.
     */
    public class BankWithdrawlAdapter extends BaseAdapter {
        private Context context;
        List<MemberBankWithdrawlResponse> responseList;

        LayoutInflater inflater;

        public BankWithdrawlAdapter(Context context, List<MemberBankWithdrawlResponse> response) {

            this.context = context;
            responseList = response;
            inflater = LayoutInflater.from(this.context);

        }

        @Override
        public int getCount() {
            return responseList.size();
        }

        @Override
        public MemberBankWithdrawlResponse getItem(int i) {
            return responseList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports the same id, so ids carry no meaning here.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call; the recycled view passed in is not used.
            View v = inflater.inflate(R.layout.bank_withdrawl_adapter, viewGroup, false);
            TextView tvgetFromname = (TextView) v.findViewById(R.id.tvGetFromnameCashWithdrawl);
            TextView tvPaymentorderId = (TextView) v.findViewById(R.id.tvPaymentorderidWithdrawl);
            TextView tvCreateorderDate = (TextView) v.findViewById(R.id.tvCreateDateCashWithdrawl);
            TextView tvAmount = (TextView) v.findViewById(R.id.tvGetCashAmountCashWithdrawl);
            TextView tvAccntno = (TextView) v.findViewById(R.id.tvAccontnoWithdrawl);
            ImageView imgStatus = (ImageView) v.findViewById(R.id.imgSuccessstatusWithdrawl);
            tvgetFromname.setText("Withdrawl To "+responseList.get(position).getFullname());
            // Status "Pending" shows the pending icon with the withdrawal date; any other status,
            // such as "Success", shows the success icon with the transaction date.
            if((responseList.get(position).getStatus()).equals("Pending")) {
                imgStatus.setImageResource(R.mipmap.pending);
                tvCreateorderDate.setText(String.valueOf(responseList.get(position).getWithdrawaldate()));

            }
            else
            {
                imgStatus.setImageResource(R.mipmap.success);
                tvCreateorderDate.setText(String.valueOf(responseList.get(position).getTransactiondate()));
            }

            // An empty transaction number hides the payment order field and shows the account
            // number instead. Otherwise the transaction number is shown and the account field
            // keeps its layout text.
            if((responseList.get(position).getTransactionno()).equals("")) {
                tvPaymentorderId.setVisibility(View.GONE);
                tvAccntno.setText(String.valueOf(responseList.get(position).getAccountnumber()));
            }else{
                tvPaymentorderId.setVisibility(View.VISIBLE);
                tvPaymentorderId.setText(String.valueOf(responseList.get(position).getTransactionno()));
            }

            tvAmount.setText(String.valueOf(responseList.get(position).getWithdrawalamount()));

            return v;
        }
    }
}
