/*
 * Shows the signed-in member's points transactions between two dates the user picks. Tapping
 * either date label opens a picker that writes the chosen day into that label. Tapping the search
 * icon checks both labels and, when both are set, starts a background task that sends the label
 * text and the stored member mobile to the DAO. The returned list decides which of two layouts is
 * visible, and a non-empty list is bound to the ListView through the inner adapter, which builds
 * one row per transaction. The progress bar stays visible while the request runs.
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.PointsTransactionsRequest;
import com.garlator.memberapp.daos.response.PointsTransactionsResponse;
import com.garlator.memberapp.utilities.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PointsInfoFragment extends Fragment implements View.OnClickListener {

    ListView lvPointsInfo;
    private ProgressBar pb;
    PointsInfoAdapter adapter ;
    SharedPreferences sp;
    DAO dao = new DAO();
    /**
     * Refilled with a fresh copy of the latest result at the end of each search, after the list
     * has been bound.
     */
    List<PointsTransactionsResponse> pointsTransferResponseList;

    TextView tvFromDate, tvToDate;
    /**
     * The year, month and day are overwritten with today's date each time a picker opens, so a
     * picker always starts at today rather than at the date chosen before.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    LinearLayout lvListofinvoices, llEmptypointTransaction;
    ImageView imgfromClock, imgtoClock, imgSearchByDate;

    TextView tvfromdateFailure, tvtodateFailure;

    Button btnSubmit;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_points_info, container, false);
        lvPointsInfo = (ListView) view.findViewById(R.id.lvPointsInfo);
        pb = (ProgressBar) view.findViewById(R.id.pbPointsInfo);
        // The progress bar stays hidden until a search starts; the task shows it in onPreExecute
        // and hides it again in onPostExecute.
        pb.setVisibility(View.GONE);
        lvListofinvoices = (LinearLayout) view.findViewById(R.id.lvListofinvoices);
        llEmptypointTransaction = (LinearLayout) view.findViewById(R.id.llEmptypointTransaction);
        tvFromDate = (TextView) view.findViewById(R.id.tvfromDateInvoicePoints);
        tvToDate = (TextView) view.findViewById(R.id.tvregularToDateInvoicePoints);
        tvfromdateFailure = (TextView)view.findViewById(R.id.tvFromDateFailurepoints);
        tvtodateFailure = (TextView)view.findViewById(R.id.tvToDateFailurepoints);
        imgSearchByDate = (ImageView)view.findViewById(R.id.imgSearchByDate);
        tvFromDate.setOnClickListener(this);
        tvToDate.setOnClickListener(this);

        imgSearchByDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A label counts as unset when it is empty or still shows its placeholder text,
                // "From Date" or "To Date". Each missing side gets its own red "Required Fields"
                // message, and no request is sent until both labels hold a picked date.
                if (tvFromDate.getText().toString().equals("") || tvToDate.getText().toString().equals("") ||
                        tvFromDate.getText().toString().equals("From Date") || tvToDate.getText().toString().equals("To Date")) {
                    if (tvFromDate.getText().toString().equals("") || tvFromDate.getText().toString().equals("From Date")) {
                        tvfromdateFailure.setVisibility(View.VISIBLE);
                        tvfromdateFailure.setTextColor(Color.RED);
                        tvfromdateFailure.setText("Required Fields");
                    }
                    if (tvToDate.getText().toString().equals("") || tvToDate.getText().toString().equals("To Date")) {
                        tvtodateFailure.setVisibility(View.VISIBLE);
                        tvtodateFailure.setTextColor(Color.RED);
                        tvtodateFailure.setText("Required Fields");
                    }
                } else {
                    // A new task object is created on every tap, because an AsyncTask instance can
                    // only be executed once.
                    new PointsTransactionsAsync().execute();
                }
            }
        });
        return view;
    }
    @Override
    public void onClick(View v) {
        // Both date labels share this listener, and the view is matched by reference against the
        // fields set in onCreateView. Separate if statements are used rather than else-if, but
        // only one can match.
        if (v == tvFromDate) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // DatePicker months are zero-based, hence the +1, so monthOfYear 0 for
                            // January is written as 1. No zero padding is added: day 5 of month 3
                            // shows as "5-3-" followed by the year. This exact text is later sent
                            // as the request date.
                            tvFromDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        }
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        }
        if (v == tvToDate) {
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

                            tvToDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                        }
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();

        }
    }
    /**
     * Holds the list it is given by reference, with no copy made, and renders each transaction as
     * one row.
     */
    public class PointsInfoAdapter extends BaseAdapter {

         private Context context;
        List<PointsTransactionsResponse> responseList;

        LayoutInflater inflater;

        public PointsInfoAdapter(Context context, List<PointsTransactionsResponse> responseList) {
            this.context = context;
            this.responseList = responseList;
            inflater = LayoutInflater.from(this.context);


        }


        @Override
        public int getCount() {
            return responseList.size();
        }

        @Override
        public PointsTransactionsResponse getItem(int i) {
            return responseList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, and the recycled view passed in is ignored.
            View v = inflater.inflate(R.layout.points_info_adapter, viewGroup, false);

            TextView tvGetFromname = (TextView) v.findViewById(R.id.tvGetFromnamePoints);
            TextView tvTransactionType= (TextView) v.findViewById(R.id.tvTransactionType);
            TextView tvCreateDate = (TextView) v.findViewById(R.id.tvCreateDatePoints);
            TextView tvGetCashAmount = (TextView) v.findViewById(R.id.tvGetCashAmountPoints);
            TextView tvPaymentOrderId = (TextView) v.findViewById(R.id.tvPaymentorderidpoints);
            ImageView imgSuccessstatus =(ImageView) v.findViewById(R.id.imgSuccessstatusPoints);
            // Only an exact, case-sensitive "Success" gets the bundled success icon. Any other
            // status loads a fixed remote image through ImageLoader. An exception here, such as
            // from a null status, is printed and the row keeps the image from its layout.
            try {
                 if (responseList.get(i).getStatus().equals("Success")){
                     imgSuccessstatus.setImageResource(R.mipmap.success);
                 }
                 else {
                     ImageLoader.load(imgSuccessstatus, "https://az853139.vo.msecnd.net/static/images/not-found.png");

                 }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // "Credit" rows show the points with a plus sign and the sender's mobile, and "Debit"
            // rows show a minus sign and the recipient's mobile. Any other type leaves both the
            // amount and name fields as the layout defines them.
            if (responseList.get(i).getTransactionType().equals("Credit")){
                tvGetCashAmount.setText("+ "+responseList.get(i).getPoints());
                tvGetFromname.setText("Received From " + responseList.get(i).getFromMemberMobile());
            }
            else if (responseList.get(i).getTransactionType().equals("Debit"))
            {
                tvGetCashAmount.setText("- "+responseList.get(i).getPoints());
                tvGetFromname.setText("Sent to " + responseList.get(i).getToMemberMobile());
            }
            // String.valueOf writes "null" for a missing type or date instead of throwing.
            tvTransactionType.setText(String.valueOf(responseList.get(i).getTransactionType()));
            tvPaymentOrderId.setText("Transaction Id " + responseList.get(i).getTransactionId());
            tvCreateDate.setText(String.valueOf(responseList.get(i).getTransactionDate()));
            return v;

        }
    }
    public class PointsTransactionsAsync extends AsyncTask<String, Void, List<PointsTransactionsResponse>> {
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<PointsTransactionsResponse> doInBackground(String... strings) {
            // Runs on the background thread. The member mobile is read from the default
            // preferences under the key "membermobile", and an empty string is used if it was
            // never stored.
            sp = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            PointsTransactionsRequest pointsTransactionsRequest = new PointsTransactionsRequest();
            pointsTransactionsRequest.setMobile(sp.getString("membermobile", ""));
            // Both dates go to the request as the label text shown to the user, in day-month-year
            // form without padding.
            pointsTransactionsRequest.setFromdate(tvFromDate.getText().toString());
            pointsTransactionsRequest.setTodate(tvToDate.getText().toString());
            return dao.getpointstransactions(pointsTransactionsRequest);
        }

        @Override
        protected void onPostExecute(List<PointsTransactionsResponse> getpointstransactionsResponseList) {
            try {
                // A non-empty result is wrapped in a new adapter and the list layout is shown. An
                // empty result hides the list and shows the empty-state layout. Any exception
                // while binding becomes a short toast instead of a crash.
                if (getpointstransactionsResponseList.size() > 0) {
                    adapter = new PointsInfoAdapter(getActivity(), getpointstransactionsResponseList);
                    lvPointsInfo.setAdapter(adapter);
                    lvListofinvoices.setVisibility(View.VISIBLE);
                    llEmptypointTransaction.setVisibility(View.GONE);
                } else {
                    lvListofinvoices.setVisibility(View.GONE);
                    llEmptypointTransaction.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                Toast.makeText(getActivity(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            // The result is copied into the field only after binding, and hiding the progress bar
            // is the last step.
            pointsTransferResponseList = new ArrayList<PointsTransactionsResponse>();
            pointsTransferResponseList.addAll(getpointstransactionsResponseList);
            pb.setVisibility(View.GONE);
        }

    }
}
