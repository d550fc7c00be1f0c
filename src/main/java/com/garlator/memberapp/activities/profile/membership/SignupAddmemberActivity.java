/*
 * Runs a self-signup form for a new member: it loads the states from the DAO, loads the cities of
 * whichever state is picked, and sends the filled form for registration. Each network call runs in
 * an AsyncTask subclass whose onPostExecute updates the views. The listeners store choices in
 * activity fields: state id, city id and the checked radio buttons. The submit check and the
 * registration task both read those fields. A successful registration saves the returned mobile in
 * shared preferences, requests an OTP for it and, if that succeeds, opens the OTP screen.
 */
package com.garlator.memberapp.activities.profile.membership;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.IdRes;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garlator.memberapp.R;
import com.garlator.memberapp.activities.LoginActivity;
import com.garlator.memberapp.activities.OtpPasswordActivity;
import com.garlator.memberapp.adapters.CitiesAdapter;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Cities;
import com.garlator.memberapp.daos.pojo.States;
import com.garlator.memberapp.daos.request.RegistrationRequest;
import com.garlator.memberapp.daos.response.ServiceStatus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Keeps the form state in package-private fields that the listeners and the inner AsyncTask
 * classes read and write directly, since they are all inner classes of this activity.
 */
public class SignupAddmemberActivity extends AppCompatActivity {
    /**
     * One DAO serves every background task; each task calls one of its methods from
     * doInBackground.
     */
    DAO dao = new DAO();
    RadioGroup rgMaleorFemale, rgCompanyorindividual;
    SharedPreferences sp;
    EditText etFirstname, etfathername, etEmail, etAddress, etEnterEmployeeid, etPincode,
            etReferalID, etdate, etmonth, etYear, etAlreadyMoile;
    Button btnAddMember, btnApplyReferalId;
    /**
     * radioSexButton and radioiscompany stay null until a button in the matching group is checked;
     * the submit check tests radioiscompany and the registration task reads both.
     */
    RadioButton radioindividual, radiocompanyorbusiness, radioSexButton, radioiscompany;
    TextView tvSelectGender, tvSuccessReferralid, tvDateOFBirth, tvSelectfromrb;
    ProgressBar pb;
    /**
     * selectstateid and selectCityid are the ids sent with the registration; selectCityid is reset
     * to null whenever the state changes, so a city of an earlier state is not sent with a new
     * state.
     */
    String selectstateid, selectstatename, selecteddate, selectCityid, isChecked,
            selectCityName;
    AutoCompleteTextView autoSlectCitySignup;
    Integer idshecked;
    /**
     * statesList backs the state spinner, so spinner positions index straight into it, including
     * the placeholder at position 0 once states are found.
     */
    List<States> statesList;
    List<States> statesnewlist;
    Boolean iscompany;
    ImageView imgBackgo, imgCalender;
    List<Cities> citieslist;
    Spinner spSelectState, spSelectCity;
    StateListAdapter stateListAdapter;
    Cities citiesobj;
    /**
     * citiesList is replaced by a new list on each city fetch, and the city click listener reads
     * it by the clicked position.
     */
    List<Cities> citiesList;
    CitiesAdapter citiesListAdapter;

    States statesobj;
    /**
     * Holds the last text that matched the email pattern, or null after a failed match; only the
     * email watcher writes it.
     */
    private String valid_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_addmember);
        pb = (ProgressBar) findViewById(R.id.pbNewAddMemberSignup);
        // The progress bar is shown while the referral and registration tasks run and hidden again
        // when they finish.
        pb.setVisibility(View.GONE);
        tvSelectGender = (TextView) findViewById(R.id.tvSelectGenderSignup);


        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);
        rgMaleorFemale = (RadioGroup) findViewById(R.id.rgMaleorFemaleSignup);
        rgCompanyorindividual = (RadioGroup) findViewById(R.id.rgCompanyorindividual);
        etFirstname = (EditText) findViewById(R.id.etEnterFirstnameSignup);
        etfathername = (EditText) findViewById(R.id.etEnterFatherNameSignup);
        etEmail = (EditText) findViewById(R.id.etEnterMemberEmailSignup);
        etAddress = (EditText) findViewById(R.id.etEnterAddressSignup);
        etdate = (EditText) findViewById(R.id.etdate);
        etmonth = (EditText) findViewById(R.id.etmonth);
        etYear = (EditText) findViewById(R.id.etYear);

        etPincode = (EditText) findViewById(R.id.etEnterPincodeSignup);
        etEnterEmployeeid = (EditText) findViewById(R.id.etEnterEmployeeid);
        etReferalID = (EditText) findViewById(R.id.etReferalIDSignup);
        tvSuccessReferralid = (TextView) findViewById(R.id.tvSuccessReferralidSignup);
        btnApplyReferalId = (Button) findViewById(R.id.btnApplyReferalIdSignup);
        // Default shared preferences hold referral_id, which is read here, plus statename,
        // cityname and membermobile, which are written later.
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Apply a stored referral id automatically
        if (!sp.getString("referral_id", "").equals("")) {
            // A referral id saved earlier is put in the field and verified as soon as the screen
            // opens, the same way as pressing apply.
            etReferalID.setText(sp.getString("referral_id", ""));
            new ReferralidAsync().execute(sp.getString("referral_id", ""));
        }


        statesList = new ArrayList<>();
        citieslist = new ArrayList<>();
        // initilizeUI binds etEmail again and attaches the live email check before the submit
        // listener is set up.
        initilizeUI();
        // The mobile field is bound after initilizeUI; both the submit check and the registration
        // request read it.
        etAlreadyMoile = (EditText) findViewById(R.id.etAlreadyMoile);


        btnApplyReferalId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Verifies whatever is typed at the moment; on success the field and this button
                // are hidden.
                new ReferralidAsync().execute(etReferalID.getText().toString());
            }
        });

        rgMaleorFemale.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The checked button is kept so that the registration can send its label as the
                // gender, and the label also fills tvSelectGender, which the submit check tests
                // for emptiness.
                radioSexButton = (RadioButton) findViewById(checkedId);
                tvSelectGender.setText(radioSexButton.getText().toString());
            }
        });


        rgCompanyorindividual.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The checked button is kept in radioiscompany, and its label later decides
                // isCompany in the request, so the labels must stay "Individual" and
                // "Company/Business".
                radioiscompany = (RadioButton) group.findViewById(checkedId);
                isChecked = String.valueOf(radioiscompany.isChecked());
                idshecked = checkedId;
                // Each case only shows an explanatory dialog; the choice is already stored above,
                // so dismissing the dialog does not change it.
                switch (checkedId) {
                    case R.id.radioindividual:
                        final AlertDialog.Builder builder1 = new AlertDialog.Builder(SignupAddmemberActivity.this);
                        builder1.setTitle("Read Message Carefully:");
                        builder1.setMessage("Individual Registration will allow search for products,services and businesses, " +
                                "so that sell you can buy them.There are other benefits also,which will be explained by our customer care executive.");
                        builder1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                builder1.setCancelable(true);
                            }
                        });
                        builder1.show();
                        break;
                    case R.id.radiocompanyorbusiness:
                        final AlertDialog.Builder builder = new AlertDialog.Builder(SignupAddmemberActivity.this);
                        builder.setTitle("Read Message Carefully:");
                        builder.setMessage("Business Registration will allow you in listing your products and Mobile App.you can also sell your products through e-commerce enabled listing package.");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                builder.setCancelable(true);
                            }
                        });
                        builder.show();
                        break;
                }
            }

        });

        spSelectState = (Spinner) findViewById(R.id.spSlectStateSignup);
        autoSlectCitySignup = (AutoCompleteTextView) findViewById(R.id.autoSlectCitySignup);
        spSelectState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions map into statesList because StateListAdapter was built from that same
                // list, with the placeholder at position 0 when states were found.
                selectstateid = statesList.get(position).getId();
                selectstatename = statesList.get(position).getStatename();
                statesobj = statesList.get(position);
                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("statename", selectstatename);
                // commit writes synchronously, so the state name is stored before the city request
                // starts.
                editor.commit();
                // Every state selection rebuilds the city list from scratch and clears the city
                // picked for the previous state.
                selectCityid = null;
                selectCityName = null;
                autoSlectCitySignup.setText("");
                // The cities of the new state load in the background, and their result replaces
                // the autocomplete adapter.
                new CitieslistAsync().execute(selectstateid);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        autoSlectCitySignup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is read against citiesList, the list given to the current
                // city adapter; the id chosen here is what the submit check and the request use.
                selectCityid = citiesList.get(position).getId();
                selectCityName = citiesList.get(position).getCityname();

                sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("cityname", selectCityName);
                editor.commit();
            }
        });

        btnAddMember = (Button) findViewById(R.id.btnAddMemberSignup);
        btnAddMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                etEmail.getText().toString();

                // The literal hint texts ("Full Name", "Father Name", "Email", "Address",
                // "Pincode") count as empty, as well as a truly blank field. State and city count
                // once picked from their lists; referral id and date of birth are not checked here.
                if (etFirstname.getText().toString().equals("") ||
                        etFirstname.getText().toString().equals("Full Name") ||
                        etfathername.getText().toString().equals("") ||
                        etfathername.getText().toString().equals("Father Name") ||
                        etAlreadyMoile.getText().toString().equals("")
                        ||
                        tvSelectGender.getText().toString().equals("")
                        ||
                        etEmail.getText().toString().equals("")
                        ||
                        etEmail.getText().toString().equals("Email")
                        ||
                        etAddress.getText().toString().equals("")
                        ||
                        etAddress.getText().toString().equals("Address")
                        ||
                        etPincode.getText().toString().equals("")
                        ||
                        etPincode.getText().toString().equals("Pincode")
                        ||
                        radioiscompany == null
                        ||
                        selectstateid == null
                        ||
                        selectCityid == null
                        ) {
                    // The Snackbar is anchored to the pressed button's view, while the cascade
                    // below marks a single field.
                    Snackbar.make(v, "Please Check Values", Snackbar.LENGTH_LONG).show();
                    // Only the first missing field in this order gets an error mark: name, father
                    // name, mobile, email, address, pincode, gender, individual/company, then
                    // state and city. Gender comes after pincode here although the combined check
                    // tests it before email.
                    if (etFirstname.getText().toString().equals("") || etFirstname.getText().toString().equals("Full Name")) {
                        etFirstname.setError("Please Enter Your Name");
                    } else if (etfathername.getText().toString().equals("") || etfathername.getText().toString().equals("Father Name")
                            ) {
                        etfathername.setError("Please Enter Father Name");
                    } else if (etAlreadyMoile.getText().toString().equals("")) {
                        etAlreadyMoile.setError(" Please Enter Your Mobile");
                    }
                    else if (etEmail.getText().toString().equals("") || etEmail.getText().toString().equals("Email")) {
                        etEmail.setError("Please Enter Your Email");
                    } else if (etAddress.getText().toString().equals("") || etAddress.getText().toString().equals("Address")) {
                        etAddress.setError("Please Enter Your Address");
                    } else if (etPincode.getText().toString().equals("") || etPincode.getText().toString().equals("Pincode")) {
                        etPincode.setError("Please Enter Your Pincode");
                    } else if (tvSelectGender.getText().toString().equals("")) {
                        tvSelectGender.setError("Select Gender");
                    } else if (radioiscompany == null) {
                        ((RadioButton) findViewById(R.id.radioindividual)).setError("Select Individual or Company/Business");
                    } else {
                        // Reached when only the state or the city is missing; both share one error
                        // shown on the city field.
                        autoSlectCitySignup.setError("Please Select Your State and City");
                    }
                } else {
                    // All checks passed; the request is built from the current field values inside
                    // the task.
                    new AddMemberAsync().execute();
                }
            }
        });

        // States load last, after every listener is set, so the spinner's selection listener is in
        // place when the adapter arrives.
        new StateslistAsync().execute();
    }


    /**
     * Attaches a live email check. After each edit the text is matched against Android's
     * EMAIL_ADDRESS pattern, an error shows while the match fails, and valid_email follows the
     * result.
     */
    private void initilizeUI() {


        etEmail = (EditText) findViewById(R.id.etEnterMemberEmailSignup);
        etEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

                Is_Valid_Email(etEmail);
            }

            public void Is_Valid_Email(EditText edt) {
                if (edt.getText().toString() == null) {
                    edt.setError("Invalid Email Address");
                    valid_email = null;
                } else if (isEmailValid(edt.getText().toString()) == false) {
                    edt.setError("Invalid Email Address");
                    valid_email = null;
                } else {
                    valid_email = edt.getText().toString();
                }
            }

            boolean isEmailValid(CharSequence email) {
                return Patterns.EMAIL_ADDRESS.matcher(email).matches();
            }
        });
    }


    /**
     * Lists city names with one row per position, labelled from getCityname.
     */
    public class CitiesListAdapter extends BaseAdapter {
        List<Cities> citiesList;
        LayoutInflater inflater;
        private Context context;

        public CitiesListAdapter(Context context, List<Cities> citiesList) {
            this.context = context;
            this.citiesList = citiesList;
            // getSystemService here is the activity's own, reachable because this is an inner
            // class; the context argument is only stored.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return citiesList.size();
        }

        @Override
        public Cities getItem(int position) {
            return citiesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so callers have to go by position, as the listeners in this
            // activity do.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View rowView = inflater.inflate(R.layout.cities_list_adapter, parent, false);
            TextView tvCityName = (TextView) rowView.findViewById(R.id.tvCityName);
            tvCityName.setText(String.valueOf(citiesList.get(position).getCityname()));
            return rowView;
        }
    }

    /**
     * Works the same way as the city adapter, but for the state spinner: one row per States entry,
     * labelled with its state name.
     */
    public class StateListAdapter extends BaseAdapter {
        List<States> statesList;
        LayoutInflater inflater;
        private Context context;

        public StateListAdapter(Context context, List<States> statesList) {
            this.context = context;
            this.statesList = statesList;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return statesList.size();
        }

        @Override
        public States getItem(int position) {
            return statesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = inflater.inflate(R.layout.state_list_adapter, parent, false);
            TextView tvstateName = (TextView) rowView.findViewById(R.id.tvStateName);
            // If getStatename returns null, String.valueOf shows the text "null" instead of
            // throwing.
            tvstateName.setText(String.valueOf(statesList.get(position).getStatename()));
            return rowView;
        }
    }


    /**
     * Opens a date picker preset to today and writes the picked date as dd-MM-yyyy into
     * tvDateOFBirth and selecteddate. For example, 5 March 1990 arrives as day 5 and month 2
     * (zero-based) and becomes "05-03-1990".
     */
    public void calender() {


        Calendar cal = Calendar.getInstance();
        Integer y = cal.get(Calendar.YEAR);
        Integer m = cal.get(Calendar.MONTH);
        Integer d = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(SignupAddmemberActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {
                        String date;
                        // Days 1 to 30 pass through DecimalFormat("00") to get a leading zero; day
                        // 31 already has two digits and is used as it is.
                        if (day < 31) {
                            DecimalFormat mFormat = new DecimalFormat("00");
                            String days = mFormat.format(day);
                            // month is zero-based, so 1 is added and a zero is put in front below
                            // 10: month 8 gives "09" and month 9 gives 10.
                            date = days + "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1)) + "-" + year;
                        } else {
                            date = day + "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1)) + "-" + year;
                        }
                        tvDateOFBirth.setText(date);
                        selecteddate = date;
                    }
                }, y, m, d);
        datePickerDialog.show();

    }


    /**
     * Fetches the cities of one state id through dao.getstatebyid and puts them into the city
     * autocomplete.
     */
    public class CitieslistAsync extends AsyncTask<String, Void, List<Cities>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Cities> doInBackground(String... params) {
            return dao.getstatebyid(params[0]);
        }

        @Override
        protected void onPostExecute(List<Cities> cities) {
            try {
                // Both branches install a new adapter and differ only in the hint, so an empty
                // result also replaces the old state's cities and shows "No Cities Found".
                if (cities.size() > 0) {
                    citiesList = new ArrayList<>();
                    autoSlectCitySignup.setHint("Enter City Name");
                    citiesList.addAll(cities);
                    // Suggestions appear once two characters have been typed.
                    autoSlectCitySignup.setThreshold(2);
                    citiesListAdapter = new CitiesAdapter(getApplicationContext(), citiesList);
                    autoSlectCitySignup.setAdapter(citiesListAdapter);
                } else {
                    citiesList = new ArrayList<>();
                    autoSlectCitySignup.setHint("No Cities Found");
                    citiesList.addAll(cities);
                    autoSlectCitySignup.setThreshold(2);
                    citiesListAdapter = new CitiesAdapter(getApplicationContext(), citiesList);
                    autoSlectCitySignup.setAdapter(citiesListAdapter);
                }

            } catch (Exception e) {
                // A null result fails at cities.size() and ends here, which leaves the previous
                // adapter and citiesList in place.
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Verifies a referral id through the DAO while the progress bar shows, and on success swaps
     * the input and apply button for the success text.
     */
    public class ReferralidAsync extends AsyncTask<String, Void, ServiceStatus> {
        @Override
        protected void onPreExecute() {

            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {

            return dao.verifyreferalmember(params[0]);
        }

        @Override
        protected void onPostExecute(ServiceStatus result) {

            try {

                // Only status "1" counts as verified; any other status keeps the field visible so
                // that another id can be tried.
                if (result.getStatus().equals("1")) {
                    Toast.makeText(getApplicationContext(), "Successfully Applied Referral Id", Toast.LENGTH_SHORT).show();
                    etReferalID.setVisibility(View.GONE);
                    tvSuccessReferralid.setVisibility(View.VISIBLE);
                    btnApplyReferalId.setVisibility(View.GONE);

                } else {
                    Toast.makeText(getApplicationContext(), "Failure Applied Referral Id", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A null result or a null status throws and is caught here; the progress bar is
                // still hidden afterwards.
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a RegistrationRequest from the form and the stored selections, sends it through the
     * DAO, and handles the status codes the server returns.
     */
    public class AddMemberAsync extends AsyncTask<String, Void, ServiceStatus> {
        @Override
        protected void onPreExecute() {

            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            RegistrationRequest registrationRequest = new RegistrationRequest();
            registrationRequest.setFullname(etFirstname.getText().toString());
            registrationRequest.setFathername(etfathername.getText().toString());
            registrationRequest.setMobile(etAlreadyMoile.getText().toString());
            registrationRequest.setEmailid(etEmail.getText().toString());
            registrationRequest.setAddress(etAddress.getText().toString());
            registrationRequest.setState(String.valueOf(selectstateid));
            registrationRequest.setCity(String.valueOf(selectCityid));
            registrationRequest.setPincode(etPincode.getText().toString());
            // Gender is the label of the gender button checked last, not the text of
            // tvSelectGender.
            registrationRequest.setGender(radioSexButton.getText().toString());
            // Date of birth is joined from the three fields as day/month/year, for example 5, 03
            // and 1990 give "5/03/1990", with no padding or range check.
            registrationRequest.setDob(etdate.getText().toString() + "/" + etmonth.getText().toString() + "/" + etYear.getText().toString());
            // The aadhar number is sent as the string "0".
            registrationRequest.setAadharno(String.valueOf(0));
            // The referral field is sent as typed, whether it was verified or not.
            registrationRequest.setReferalID(etReferalID.getText().toString());

            // The button label chooses the flag; a label that matches neither leaves isCompany
            // unset on the request.
            if (radioiscompany.getText().toString().equals("Individual")) {
                registrationRequest.setIsCompany(false);
            } else if (radioiscompany.getText().toString().equals("Company/Business")) {
                registrationRequest.setIsCompany(true);
            }
            return dao.getregistermember(registrationRequest);
        }

        @Override
        protected void onPostExecute(ServiceStatus result) {

            try {

                // On status "1" the message holds the member's mobile, which is saved and then
                // used for the OTP request.
                if (result.getStatus().equals("1")) {
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("membermobile", result.getMessage());
                    editor.commit();
                    etFirstname.setText("");
                    etfathername.setText("");

                    etEmail.setText("");
                    etAlreadyMoile.setText("");
                    etAddress.setText("");
                    etPincode.setText("");
                    Toast.makeText(getApplicationContext(), "Successfully Registered", Toast.LENGTH_SHORT).show();
                    // The OTP request reads the mobile back from preferences, which is the value
                    // committed just above.
                    new SenderOtpAsync().execute(sp.getString("membermobile", ""));

                } else if (result.getStatus().equals("-1")) {
                    Toast.makeText(SignupAddmemberActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (result.getStatus().equals("-2")) {
                    Toast.makeText(getApplicationContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Failure Registered", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Failures here are only printed and no toast appears, but the progress bar is
                // still hidden below.
                e.printStackTrace();
            }
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the DAO to send an OTP to the given mobile. On status "1" it opens OtpPasswordActivity
     * with an intent that carries no extras, while the mobile stays in preferences under
     * membermobile.
     */
    public class SenderOtpAsync extends AsyncTask<String, Void, ServiceStatus> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ServiceStatus doInBackground(String... params) {
            return dao.getsendotp(params[0]);
        }

        @Override
        protected void onPostExecute(ServiceStatus result) {
            try {

                if (result.getStatus().equals("1")) {
                    startActivity(new Intent(SignupAddmemberActivity.this, OtpPasswordActivity.class));
                } else {
                    Toast.makeText(getApplicationContext(), "Failure Sender Otp", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads every state through the DAO and installs them in the state spinner, putting a
     * placeholder first when the list is not empty.
     */
    public class StateslistAsync extends AsyncTask<String, Void, List<States>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<States> doInBackground(String... params) {
            return dao.getallstates();
        }

        @Override
        protected void onPostExecute(List<States> states) {
            try {
                if (states.size() > 0) {
                    statesList = new ArrayList<>();

                    // Placeholder entry shown first in the spinner
                    States newstates = new States();
                    // Only the name is set on the placeholder; when it is selected, its getId()
                    // value goes into selectstateid and a city fetch starts with it.
                    newstates.setStatename("Select State");
                    statesList.add(newstates);
                    statesList.addAll(states);
                    stateListAdapter = new StateListAdapter(getApplicationContext(), statesList);
                    spSelectState.setAdapter(stateListAdapter);
                } else {
                    // With no states there is no placeholder, and the adapter is built from the
                    // result itself.
                    statesList.addAll(states);
                    stateListAdapter = new StateListAdapter(getApplicationContext(), states);
                    spSelectState.setAdapter(stateListAdapter);
                }

            } catch (Exception e) {
                // A null result throws at states.size() and shows a retry toast, and the spinner
                // keeps its previous adapter.
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * These lifecycle overrides only call super; onResume also wires the back button.
     */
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
        // The back listener is set again on every resume; it starts LoginActivity without
        // finishing this activity.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignupAddmemberActivity.this, LoginActivity.class));
            }
        });
    }



}
