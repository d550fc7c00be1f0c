/*
 * Lists the member's cash transactions between two dates that the user picks. Tapping either date
 * field opens a DatePickerDialog preset to today, which writes the chosen day back into that field
 * as day-month-year text. The search icon checks both fields and shows "Required Fields" under any
 * field that is still empty or shows its placeholder; it starts CashTransactionsAsync only when
 * both dates are set. The task builds a CashTransactionsRequest from the stored mobile and the two
 * field texts, fetches the list from DAO off the main thread, then shows it through
 * CashInfoAdapter or shows the empty panel. The field texts are sent exactly as written, so the
 * date format the server receives is the one onDateSet produces.
 */
package com.garlator.memberapp.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.CashTransactionsRequest;
import com.garlator.memberapp.daos.response.CashTransactionsResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class CashInfoFragment extends Fragment implements View.OnClickListener {
    DAO dao = new DAO();
    CashInfoAdapter adapter;
    ListView lvCashInfo;
    SharedPreferences sp;
    /**
     * Copy of the last result, rebuilt at the end of each onPostExecute.
     */
    List<CashTransactionsResponse> cashTransferResponseList;
    private ProgressBar pb;
    TextView tvFromDate, tvToDate,tvfromdateFailure,tvtodateFailure;
    LinearLayout llEmptyCashTransaction,lvListofinvoicesCash;
    /**
     * mYear, mMonth and mDay are refreshed to today before each dialog opens and become the
     * dialog's starting date.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    ImageView imgSearchByDate;

    public CashInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_cash_info, container, false);

        lvCashInfo=(ListView)view.findViewById(R.id.lvCashInfo);
        pb=(ProgressBar)view.findViewById(R.id.pbCashInfo);
        // Stays hidden until a search runs.
        pb.setVisibility(View.GONE);
        llEmptyCashTransaction=(LinearLayout)view.findViewById(R.id.llEmptyCashTransaction);

        lvListofinvoicesCash=(LinearLayout)view.findViewById(R.id.lvListofinvoicesCash);
        tvFromDate=(TextView)view.findViewById(R.id.tvfromDateInvoiceCash);
        tvToDate=(TextView)view.findViewById(R.id.tvregularToDateInvoiceCash);
        imgSearchByDate=(ImageView)view.findViewById(R.id.imgSearchByDate);

        tvfromdateFailure=(TextView)view.findViewById(R.id.tvFromDateFailureCash);
        tvtodateFailure=(TextView)view.findViewById(R.id.tvToDateFailureCash);

        // Both date fields share this fragment's onClick, which tells them apart by object
        // identity.
        tvFromDate.setOnClickListener(this);
        tvToDate.setOnClickListener(this);

        imgSearchByDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A date counts as missing when its field is empty or still shows "From Date" or
                // "To Date". If either is missing, each error label is shown or hidden on its own,
                // so fixing one date clears only that date's label; no request is sent until both
                // dates are set.
                if(tvFromDate.getText().toString().equals("") ||
                        tvToDate.getText().toString().equals("")||
                        tvFromDate.getText().toString().equals("From Date") ||
                        tvToDate.getText().toString().equals("To Date"))

                {
                    if(tvFromDate.getText().toString().equals("") ||
                            tvFromDate.getText().toString().equals("From Date"))
                    {
                        tvfromdateFailure.setVisibility(View.VISIBLE);
                        tvfromdateFailure.setTextColor(Color.RED);
                        tvfromdateFailure.setText("Required Fields");

                    }else{
                        tvfromdateFailure.setVisibility(View.GONE);

                    }
                    if(tvToDate.getText().toString().equals("") ||
                            tvToDate.getText().toString().equals("To Date"))
                    {

                        tvtodateFailure.setVisibility(View.VISIBLE);
                        tvtodateFailure.setTextColor(Color.RED);
                        tvtodateFailure.setText("Required Fields");

                    }else{
                        tvtodateFailure.setVisibility(View.GONE);
                    }

                }else{
                    // No arguments are passed; doInBackground reads the mobile and both dates
                    // itself.
                    new CashTransactionsAsync().execute();
                }

            }
        });

        return view;
    }

    @Override
    public void onClick(View view) {

        // Both branches differ only in the field that receives the picked date.
        if (view == tvFromDate) {

            // Get Current Date
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, the same convention DatePickerDialog expects for its
            // month argument.
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            // monthOfYear is zero-based, hence the +1. Day 7 of month index 0
                            // becomes "7-1-" followed by the year, with no zero padding.
                            tvFromDate.setText(dayOfMonth + "-"
                                    + (monthOfYear + 1) + "-" + year);


                        }
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        }

        if (view == tvToDate) {

            // Get Current Date
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            // Same day-month-year format as the from date, so both request dates
                            // share one format.
                            tvToDate.setText(dayOfMonth + "-"
                                    + (monthOfYear + 1) + "-" + year);

                        }
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        }
    }

    /**
     * The String params are never read; the inputs come from the fields and preferences.
     */
    public class CashTransactionsAsync extends AsyncTask<String, Void, List<CashTransactionsResponse>> {


        @Override
        protected void onPreExecute() {

            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<CashTransactionsResponse> doInBackground(String... params) {
            // Preferences are loaded on each run. The request carries the "membermobile" value, or
            // an empty string if it is missing, plus the raw text of both date fields.
            sp = PreferenceManager.getDefaultSharedPreferences((getActivity().getApplicationContext()));

            CashTransactionsRequest cashTransactionsRequest = new CashTransactionsRequest();
            cashTransactionsRequest.setMobile(sp.getString("membermobile", ""));
            cashTransactionsRequest.setFromdate(tvFromDate.getText().toString());
            cashTransactionsRequest.setTodate(tvToDate.getText().toString());

            // The DAO call runs here in the background, so the UI stays responsive while waiting.
            List<CashTransactionsResponse> cashTransactionsResponselist = dao.getcashtransactions(cashTransactionsRequest);

            return cashTransactionsResponselist;
        }

        @Override
        protected void onPostExecute(List<CashTransactionsResponse> cashTransactionList) {
            try {

                // A non-empty list gets a fresh adapter and shows the list container; an empty
                // list shows the empty panel. Any exception in this block produces only a toast.
                if (cashTransactionList.size() > 0) {
                    adapter = new CashInfoFragment.CashInfoAdapter(getActivity(), cashTransactionList);
                    lvCashInfo.setAdapter(adapter);
                    lvListofinvoicesCash.setVisibility(View.VISIBLE);
                    llEmptyCashTransaction.setVisibility(View.GONE);

                } else {
                    lvListofinvoicesCash.setVisibility(View.GONE);
                    llEmptyCashTransaction.setVisibility(View.VISIBLE);

                }
            }catch (Exception e)
            {
                Toast.makeText(getActivity()," Please try again later", Toast.LENGTH_SHORT).show();
            }

            cashTransferResponseList = new ArrayList<>();
            cashTransferResponseList.addAll(cashTransactionList);
            // Runs after either branch, so the spinner always clears here.
            pb.setVisibility(View.GONE);

        }
    }

    /**
     * Builds one row per CashTransactionsResponse from the list given by onPostExecute.
     */
    public class CashInfoAdapter extends BaseAdapter {
        private Context context;
        List<CashTransactionsResponse> responseList;

        LayoutInflater inflater;

        public CashInfoAdapter(Context context, List<CashTransactionsResponse> response) {

            this.context = context;
            responseList = response;
            inflater = LayoutInflater.from(this.context);

        }

        @Override
        public int getCount() {
            return responseList.size();
        }

        @Override
        public CashTransactionsResponse getItem(int i) {
            return responseList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports the same id, so ids carry no meaning here.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call; the recycled view is ignored.
            View v = inflater.inflate(R.layout.cash_info_adapter, viewGroup, false);
            TextView tvgetFromname = (TextView) v.findViewById(R.id.tvGetFromnameCash);
            TextView tvTransactionType = (TextView) v.findViewById(R.id.tvTransactionType);
            TextView tvTransactionId = (TextView) v.findViewById(R.id.tvPaymentorderid);
            TextView tvCreateorderDate = (TextView) v.findViewById(R.id.tvCreateDateCash);
            TextView tvAmount = (TextView) v.findViewById(R.id.tvGetCashAmountCash);
            TextView tvDescription = (TextView) v.findViewById(R.id.tvDescriptioncashwithdrawl);
            ImageView imgStatus = (ImageView) v.findViewById(R.id.imgSuccessstatus);

            // A bank withdrawal is told from a transfer by its description, "Withdrawal to <bank>".
            tvDescription.setText(String.valueOf(responseList.get(position).getDescription()));

            // The order of checks matters. A "Credit" is tested first, so it shows "+ " and the
            // sender even if its description starts with "Withdrawal to ". A non-credit with that
            // description shows "- " and "Withdrawl to bank" with the receiver. Other "Debit" rows
            // show "Sent to". For example, type "Debit" with description "Withdrawal to X" takes
            // the second branch. A row of any other type leaves the amount and name fields with
            // their layout text.
            if(responseList.get(position).getTransactionType().equals("Credit") ){
                tvAmount.setText("+ " + responseList.get(position).getCashAmount());
                tvgetFromname.setText("Received From " + responseList.get(position).getFromMemberMobile());
            } else if(responseList.get(position).getDescription().startsWith("Withdrawal to ")){
                tvAmount.setText("- " + responseList.get(position).getCashAmount());
                tvgetFromname.setText("Withdrawl to bank " + responseList.get(position).getToMemberMobile());

            }else if(responseList.get(position).getTransactionType().equals("Debit" )){
                tvAmount.setText("- " + responseList.get(position).getCashAmount());
                tvgetFromname.setText("Sent to " + responseList.get(position).getToMemberMobile());

            }
            // The id is shown with a "Transaction id " prefix.
            tvTransactionId.setText("Transaction id " + responseList.get(position).getTransactionId());

            tvTransactionType.setText(String.valueOf(responseList.get(position).getTransactionType()));
            tvCreateorderDate.setText(String.valueOf(responseList.get(position).getTransactionDate()));
            // "Success" and "Pending" pick their icons, and any other status keeps the layout's
            // image. A null status throws inside this try; it is printed and the row is still
            // returned.
            try{
                if((responseList.get(position).getStatus()).equals("Success"))
                    imgStatus.setImageResource(R.mipmap.success);
                else if((responseList.get(position).getStatus()).equals("Pending"))
                    imgStatus.setImageResource(R.mipmap.pending);

            }catch(Exception e)
            {
                e.printStackTrace();
            }
            return v;
        }
    }
}
