/*
 * Collects a name, account number, bank, branch and IFSC code, and marks each empty field with a
 * red "Required Fields" label. Only when all five have text does it send them, with the stored
 * member mobile, to the DAO through a background task. Each text watcher hides its own field's
 * label once that field has any text. A status of "1" shows a success toast and opens the bank
 * list. Any other status shows the server's message. An exception while reading the result shows a
 * retry toast.
 */
package com.garlator.memberapp.activities.profile.accounts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.AddBankDetailsRequest;
import com.garlator.memberapp.daos.response.ServiceStatus;

public class AddBankInfoActivity extends AppCompatActivity {

    DAO dao = new DAO();
    EditText etname, etaccount, etbranchname, etifsc, etEnterBankName;
    Button btnAddAccount;
    /**
     * One error label per input field, paired by the checks in the button handler and the
     * watchers.
     */
    TextView tvnamefailure, tvaccnofailure, tvbranchnaemfailure, tvifsccodefailure, tvbanknamefailure;
    SharedPreferences sp;
    ImageView imgBackgo;
    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_info);

        pb = (ProgressBar) findViewById(R.id.pbAddBank);
        pb.setVisibility(View.GONE);

        // Resolves the color resource to its color value before passing it.
        setTitleColor(getResources().getColor(R.color.textbrown));

        btnAddAccount = (Button) findViewById(R.id.btnAddAccount);

        tvnamefailure = (TextView) findViewById(R.id.tvAddBankNameFailure);
        tvaccnofailure = (TextView) findViewById(R.id.tvAccnoFailure);
        tvifsccodefailure = (TextView) findViewById(R.id.tvIfscFailure);
        tvbanknamefailure = (TextView) findViewById(R.id.tvBankNameFailure);
        tvbranchnaemfailure = (TextView) findViewById(R.id.tvBranchNameFailure);

        etname = (EditText) findViewById(R.id.etEnterFulltnameAddBank);
        etaccount = (EditText) findViewById(R.id.etAccountnoAddBank);
        etbranchname = (EditText) findViewById(R.id.etEnterBranchnameAddBank);
        etifsc = (EditText) findViewById(R.id.etIfscCodeAddBank);
        etEnterBankName = (EditText) findViewById(R.id.etEnterBankName);
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);

        btnAddAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer test is true if any field is empty. The inner checks then flag every
                // empty field at once: with name and IFSC empty, two labels appear and no request
                // is sent. Only exact emptiness is tested, so text made only of spaces counts as
                // filled.
                if (etifsc.getText().toString().equals("") || etname.getText().toString().equals("") || etbranchname.getText().toString().equals("") || etaccount.getText().toString().equals("") || etEnterBankName.getText().toString().equals("")) {
                    if (etname.getText().toString().equals("")) {
                        tvnamefailure.setVisibility(View.VISIBLE);
                        tvnamefailure.setText("Required Fields");
                        tvnamefailure.setTextColor(Color.RED);
                    }
                    if (etaccount.getText().toString().equals("")) {
                        tvaccnofailure.setVisibility(View.VISIBLE);
                        tvaccnofailure.setText("Required Fields");
                        tvaccnofailure.setTextColor(Color.RED);
                    }
                    if (etbranchname.getText().toString().equals("")) {
                        tvbranchnaemfailure.setVisibility(View.VISIBLE);
                        tvbranchnaemfailure.setText("Required Fields");
                        tvbranchnaemfailure.setTextColor(Color.RED);
                    }
                    if (etifsc.getText().toString().equals("")) {
                        tvifsccodefailure.setVisibility(View.VISIBLE);
                        tvifsccodefailure.setText("Required Fields");
                        tvifsccodefailure.setTextColor(Color.RED);
                    }
                    if (etEnterBankName.getText().toString().equals("")) {
                        tvbanknamefailure.setVisibility(View.VISIBLE);
                        tvbanknamefailure.setText("Required Fields");
                        tvbanknamefailure.setTextColor(Color.RED);
                    }
                } else {
                    // Passes no parameters; doInBackground reads the fields directly.
                    new AddBankInfoAsync().execute();
                }
            }
        });

        // The watchers only hide labels. Clearing a field again does not bring its label back
        // until the button is pressed.
        etname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etname.getText().toString().length() > 0) {
                    tvnamefailure.setVisibility(View.GONE);
                }

            }
        });

        etaccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etaccount.getText().toString().length() > 0) {
                    tvaccnofailure.setVisibility(View.GONE);

                }

            }
        });

        etbranchname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etbranchname.getText().toString().length() > 0) {
                    tvbranchnaemfailure.setVisibility(View.GONE);
                }

            }
        });


        etEnterBankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etEnterBankName.getText().toString().length() > 0) {
                    tvbanknamefailure.setVisibility(View.GONE);
                }
            }
        });

        etifsc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etifsc.getText().toString().length() > 0) {
                    tvifsccodefailure.setVisibility(View.GONE);
                }
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back starts the accounts screen and closes this form.
        startActivity(new Intent(this, AccountsActivity.class));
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
        // Unlike onBackPressed, this starts the accounts screen without finishing the form.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddBankInfoActivity.this, AccountsActivity.class));
            }
        });
    }


    public class AddBankInfoAsync extends AsyncTask<String, Void, ServiceStatus> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            // Stores the preferences in the activity field so the mobile can be read below.
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            AddBankDetailsRequest request = new AddBankDetailsRequest();
            // The request carries the field text as it is when the task runs, mapped one field to
            // each setter.
            request.setAccountnumber(etaccount.getText().toString());
            request.setFullname(etname.getText().toString());
            request.setBankname(etEnterBankName.getText().toString());
            request.setBranchname(etbranchname.getText().toString());
            request.setIfsccode(etifsc.getText().toString());
            // Sends an empty string when no mobile is stored.
            request.setMobile(sp.getString("membermobile", ""));
            return dao.addmemberbankdetails(request);
        }

        @Override
        protected void onPostExecute(ServiceStatus status) {

            try {
                // The status is compared as the string "1". A null status object or null status
                // string throws here, and the catch below shows the retry toast.
                if (status.getStatus().equals("1")) {
                    Toast.makeText(getApplicationContext(), "Successfully Added", Toast.LENGTH_SHORT).show();
                    // The form is not finished, so it stays beneath the bank list.
                    startActivity(new Intent(AddBankInfoActivity.this, BanksListActivity.class));
                } else {
                    Toast.makeText(getApplicationContext(), status.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();

            }
            // Hidden whether the request succeeded, was rejected or threw.
            pb.setVisibility(View.GONE);
        }
    }
}
