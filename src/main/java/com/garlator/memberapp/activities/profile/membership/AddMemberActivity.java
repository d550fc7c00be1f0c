/*
 * Collects a new member's details on one form, checks them, registers the member through DAO and
 * then requests an OTP. onCreate wires the views and listeners and starts StateslistAsync.
 * Choosing a state starts CitieslistAsync, and clicking a city suggestion sets the ids the submit
 * step needs. On submit, the field checks run and AddMemberAsync builds a RegistrationRequest in
 * the background; on status "1" it saves the returned message in shared preferences and hands it
 * to SenderOtpAsync, which opens MemberOtpActivity when the OTP call also reports "1". Listeners
 * and tasks share the selection state through the activity's fields.
 */
package com.garlator.memberapp.activities.profile.membership;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.IdRes;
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
import com.garlator.memberapp.activities.MemberOtpActivity;
import com.garlator.memberapp.adapters.CitiesAdapter;
import com.garlator.memberapp.adapters.StateListAdapter;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Cities;
import com.garlator.memberapp.daos.pojo.States;
import com.garlator.memberapp.daos.request.RegistrationRequest;
import com.garlator.memberapp.daos.response.ServiceStatus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddMemberActivity extends AppCompatActivity {
    Button btnAddMember, btnApplyReferalId;
    AutoCompleteTextView autoSlectCity;
    ImageView imgCalender, imgBackgo;
    EditText etFirstname, etfathername, etmobile, etEmail, etAddress, etPincode, etAadhaarno;
    /**
     * Each holds the button last checked in its group and stays null until the user checks one;
     * the submit check reads radioSexButton to tell whether a gender was chosen.
     */
    RadioButton radioSexButton, radioiscompany;
    RadioGroup rgMaleorFemale, rgCompanyorindividual;
    String gender;
    TextView tvDateOFBirth, tvSelectGender, tvSelectCompany, tvSuccessReferralid;
    ProgressBar pb;
    Spinner spSelectState, spSelectCity;
    /**
     * Holds the email text that last matched the pattern in initilizeUI, and is set back to null
     * after any failed match.
     */
    private String valid_email;
    /**
     * Reassigned from the default shared preferences inside AddMemberAsync before each read or
     * write.
     */
    SharedPreferences sp;

    States statesobj;
    List<States> statesList;
    StateListAdapter stateListAdapter;

    /**
     * The state id and name come from the spinner selection. The city id and name come only from a
     * clicked suggestion and are reset to null on every state change. selecteddate is written by
     * the date picker in dd-MM-yyyy form.
     */
    String selectstatename, selectstateid, selectCityName, selectcityid, selecteddate;
    Cities citiesobj;
    List<Cities> citiesList;
    CitiesAdapter citiesListAdapter;

    List<String> statenames;
    /**
     * One DAO instance serves all four tasks below.
     */
    DAO dao = new DAO();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        pb = (ProgressBar) findViewById(R.id.pbNewAddMember);
        pb.setVisibility(View.GONE);

        tvSelectCompany = (TextView) findViewById(R.id.tvSelectfromrbdownline);
        rgMaleorFemale = (RadioGroup) findViewById(R.id.rgMaleorFemale);
        rgCompanyorindividual = (RadioGroup) findViewById(R.id.rgCompanyorindividualdownline);

        etFirstname = (EditText) findViewById(R.id.etEnterFirstname);
        etfathername = (EditText) findViewById(R.id.etEnterFatherName);
        etmobile = (EditText) findViewById(R.id.etEnterMobileNumber);
        etEmail = (EditText) findViewById(R.id.etEnterMemberEmail);
        etAddress = (EditText) findViewById(R.id.etEnterAddress);
        etPincode = (EditText) findViewById(R.id.etEnterPincode);
        etAadhaarno = (EditText) findViewById(R.id.etEnterAadhaarno);
        tvDateOFBirth = (TextView) findViewById(R.id.tvDateOFBirth);
        imgCalender = (ImageView) findViewById(R.id.imgCalender);
        imgBackgo = (ImageView) findViewById(R.id.imgBackgo);

        imgCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calender();
            }
        });

        // initilizeUI looks up etEmail again and attaches the live email-format watcher, so it has
        // to run after setContentView.
        initilizeUI();

        spSelectState = (Spinner) findViewById(R.id.spSlectState);
        autoSlectCity = (AutoCompleteTextView) findViewById(R.id.autoSlectCity);

        spSelectState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // statesList is filled in StateslistAsync.onPostExecute from the same list given
                // to the spinner adapter, so arg2 indexes both the same way. Each new selection
                // clears the city picked for the previous state and starts a city fetch for that
                // state's id.
                selectcityid = null;
                selectCityName = null;
                autoSlectCity.setText("");
                selectstateid = statesList.get(arg2).getId();
                selectstatename = statesList.get(arg2).getStatename();
                statesobj = statesList.get(arg2);
                new CitieslistAsync().execute(statesList.get(arg2).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        rgMaleorFemale.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // The checked id is resolved to its button so that its text can later be sent as
                // the gender.
                radioSexButton = (RadioButton) findViewById(i);
            }
        });
        rgCompanyorindividual.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                radioiscompany = (RadioButton) findViewById(i);
                // The chosen button's text is copied into tvSelectCompany. The submit check and
                // AddMemberAsync both read that text view, not the radio button.
                tvSelectCompany.setText(radioiscompany.getText().toString());
            }
        });


        autoSlectCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The city id and name are set only when a suggestion is clicked, read from the
                // filtered suggestions clicked. The submit check depends on this selection, not on
                // the text in the field.
                selectcityid = ((Cities) parent.getItemAtPosition(position)).getId();
                selectCityName = ((Cities) parent.getItemAtPosition(position)).getCityname();

                citiesobj = ((Cities) parent.getItemAtPosition(position));
            }
        });


        btnAddMember = (Button) findViewById(R.id.btnAddMember);

        btnAddMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Every required field must be filled. A field counts as empty when it is blank or
                // still equals its placeholder text, such as "Full Name" or "DATE OF BIRTH". The
                // Aadhaar field is not part of this check.
                if (!etFirstname.getText().toString().equals("") && !etFirstname.getText().toString().equals("Full Name") &&
                        !etfathername.getText().toString().equals("") && !etfathername.getText().toString().equals("Father Name") &&
                        !etmobile.getText().toString().equals("") && !etmobile.getText().toString().equals("Mobile") &&
                        !tvSelectCompany.getText().toString().equals("") &&
                        !etEmail.getText().toString().equals("") && !etEmail.getText().toString().equals("Email") &&
                        !etAddress.getText().toString().equals("") && !etAddress.getText().toString().equals("Address") &&
                        !etPincode.getText().toString().equals("") && !etPincode.getText().toString().equals("Pincode") &&
                        !tvDateOFBirth.getText().toString().equals("") && !tvDateOFBirth.getText().toString().equals("DATE OF BIRTH") &&
                        radioSexButton != null &&
                        selectCityName != null && !selectCityName.equals("") &&
                        selectstatename != null && !selectstatename.equals("")) {


                    new AddMemberAsync().execute();
                } else {
                    // The else chain reports only the first missing item, in this order: name,
                    // father name, mobile, email, address, pincode, company, date of birth,
                    // gender. Anything left over falls through to the city message, which also
                    // covers a missing state.
                    if (etFirstname.getText().toString().equals("") || etFirstname.getText().toString().equals("Full Name")) {
                        Toast.makeText(getApplicationContext(), "Plz Enter Your Name", Toast.LENGTH_SHORT).show();
                    } else {
                        if (etfathername.getText().toString().equals("") || etfathername.getText().toString().equals("Father Name")) {
                            Toast.makeText(getApplicationContext(), "Plz Enter Your Father Name", Toast.LENGTH_SHORT).show();
                        } else {
                            if (etmobile.getText().toString().equals("") || etmobile.getText().toString().equals("Mobile")) {
                                Toast.makeText(getApplicationContext(), "Plz Enter Your Mobile", Toast.LENGTH_SHORT).show();
                            } else {
                                if (etEmail.getText().toString().equals("") || etEmail.getText().toString().equals("Email")) {
                                    Toast.makeText(getApplicationContext(), "Plz Enter Your Email", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (etAddress.getText().toString().equals("") || etAddress.getText().toString().equals("Address")) {
                                        Toast.makeText(getApplicationContext(), "Plz Enter Your Address", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (etPincode.getText().toString().equals("") || etPincode.getText().toString().equals("Pincode")) {
                                            Toast.makeText(getApplicationContext(), "Plz Enter Your Pincode", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (tvSelectCompany.getText().toString().equals("")) {
                                                Toast.makeText(getApplicationContext(), "Plz Select Company", Toast.LENGTH_SHORT).show();
                                            } else {
                                                if (tvDateOFBirth.getText().toString().equals("") || tvDateOFBirth.getText().toString().equals("DATE OF BIRTH")) {
                                                    Toast.makeText(getApplicationContext(), "Plz Enter Your Date OF Birth", Toast.LENGTH_SHORT).show();
                                                } else if (radioSexButton == null) {
                                                    Toast.makeText(getApplicationContext(), "Plz Select Your Gender", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(getApplicationContext(), "Plz Select Your City", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // The state list is requested only after all listeners are attached, so selections made
        // once it arrives are handled.
        new StateslistAsync().execute();
    }

    private void initilizeUI() {
        etEmail = (EditText) findViewById(R.id.etEnterMemberEmail);
        etEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Is_Valid_Email(etEmail);
            }

            // Marks the field with an error and clears valid_email when the text fails the
            // pattern; otherwise stores the text. It runs after every edit, so the mark tracks the
            // current text.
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

    public void calender() {
        // The dialog opens on today's year, month and day.
        Calendar mcurrentDate = Calendar.getInstance();
        Integer mYear = mcurrentDate.get(Calendar.YEAR);
        final Integer mMonth = mcurrentDate.get(Calendar.MONTH);
        final Integer mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        new DatePickerDialog(AddMemberActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String date;
                // MONTH IS ZERO-BASED
                if (dayOfMonth < 31) {
                    DecimalFormat dformat = new DecimalFormat("00");
                    String day = dformat.format(dayOfMonth);
                    date = day + "-" + ((monthOfYear + 1 < 10) ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "-" + year;

                } else {
                    date = dayOfMonth + "-" + ((monthOfYear + 1 < 10) ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "-" + year;

                }
                // The text view is what AddMemberAsync sends as the date of birth.
                tvDateOFBirth.setText(date);
                selecteddate = date;
            }
        }, mYear, mMonth, mDay).show();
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
        // The listener is set again on every resume, replacing the previous one. The click starts
        // MyDownlineActivity and does not call finish here.
        imgBackgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AddMemberActivity.this, MyDownlineActivity.class));
            }
        });


    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    public class AddMemberAsync extends AsyncTask<String, Void, ServiceStatus> {
        @Override
        protected void onPreExecute() {

            // The bar stays visible until onPostExecute hides it after every outcome.
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ServiceStatus doInBackground(String... strings) {

            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // The request is filled from the current text of the form fields and from the state
            // and city ids picked earlier. The submit check requires a city name, and the city
            // name is only ever set together with its id.
            RegistrationRequest req = new RegistrationRequest();
            req.setFullname(etFirstname.getText().toString());
            req.setFathername(etfathername.getText().toString());
            req.setMobile(etmobile.getText().toString());
            req.setEmailid(etEmail.getText().toString());
            req.setAddress(etAddress.getText().toString());
            req.setState(String.valueOf(selectstateid));
            req.setCity(String.valueOf(selectcityid));
            req.setPincode(etPincode.getText().toString());
            req.setGender(radioSexButton.getText().toString());
            req.setDob(tvDateOFBirth.getText().toString());
            // The Aadhaar value sent is the fixed text "Adhar Number"; etAadhaarno is only cleared
            // after a successful registration.
            req.setAadharno("Adhar Number");
            // The referral id is the mobile number stored under "membermobile", or "" when that
            // key is absent.
            req.setReferalID(sp.getString("membermobile", ""));
            // The text comes from the radio button label. For example, a label ending in "Company"
            // sends true and one ending in "Individual" sends false; any other label leaves the
            // flag unset on the request.
            if (tvSelectCompany.getText().toString().endsWith("Company")) {
                req.setIsCompany(true);
            } else if (tvSelectCompany.getText().toString().endsWith("Individual")) {
                req.setIsCompany(false);
            }

            ServiceStatus str = dao.getregistermember(req);
            return str;
        }

        @Override
        protected void onPostExecute(ServiceStatus s) {
            try {
                // Status "1" means the member was registered. Its message is stored and then used
                // as the OTP target.
                if (s.getStatus().equals("1")) {
                    sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor ed = sp.edit();
                    ed.putString("membermobile123", s.getMessage());
                    // commit writes synchronously, so the value is saved before the OTP task
                    // starts.
                    ed.commit();
                    // Only the text fields are cleared. The gender button, the company text and
                    // the state and city selections keep their values.
                    etFirstname.setText("");
                    etfathername.setText("");
                    etEmail.setText("");
                    etmobile.setText("");
                    etAadhaarno.setText("");
                    etAddress.setText("");
                    etPincode.setText("");
                    tvDateOFBirth.setText("");
                    Toast.makeText(getApplicationContext(), "Successfully Registered", Toast.LENGTH_SHORT).show();

                    new SenderOtpAsync().execute(s.getMessage());

                } else if (s.getStatus().equals("-1")) {
                    Toast.makeText(getApplicationContext(), s.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (s.getStatus().equals("-2")) {
                    Toast.makeText(getApplicationContext(), s.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), s.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            // The bar is hidden after the try block, so it also goes away after the catch runs.
            pb.setVisibility(View.GONE);
        }
    }

    public class SenderOtpAsync extends AsyncTask<String, Void, ServiceStatus> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected ServiceStatus doInBackground(String... strings) {

            // strings[0] is the message returned by a successful registration.
            ServiceStatus str = dao.getsendotp(strings[0]);
            return str;
        }

        @Override
        protected void onPostExecute(ServiceStatus s) {
            try {
                if (s.getStatus().equals("1")) {
                    // The intent carries no extras.
                    startActivity(new Intent(AddMemberActivity.this, MemberOtpActivity.class));
                } else {
                    Toast.makeText(getApplicationContext(), "Failure Sender Otp", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public class StateslistAsync extends AsyncTask<String, Void, List<States>> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected List<States> doInBackground(String... strings) {
            List<States> str = dao.getallstates();
            return str;
        }

        @Override
        protected void onPostExecute(List<States> s) {

            try {
                // An adapter is set only for a non-empty list. An empty list leaves the spinner as
                // it was.
                if (s.size() > 0) {
                    stateListAdapter = new StateListAdapter(getApplicationContext(), s);
                    spSelectState.setAdapter(stateListAdapter);
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            // statesList is rebuilt from the same list given to the adapter, so spinner positions
            // index it directly.
            statesList = new ArrayList<>();
            statesList.addAll(s);

        }
    }

    public class CitieslistAsync extends AsyncTask<String, Void, List<Cities>> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected List<Cities> doInBackground(String... strings) {
            // The state id passed to execute goes to getstatebyid, which returns the cities for
            // that state.
            List<Cities> str = dao.getstatebyid(strings[0]);
            return str;
        }

        @Override
        protected void onPostExecute(List<Cities> s) {
            try {
                if (s.size() > 0) {

                    autoSlectCity.setHint("Enter City Name");
                    // Suggestions start appearing once two characters are typed.
                    autoSlectCity.setThreshold(2);

                    citiesListAdapter = new CitiesAdapter(getApplicationContext(), s);
                    // This replaces the previous state's suggestions with the new city list.
                    autoSlectCity.setAdapter(citiesListAdapter);

                } else {

                    // When a state has no cities, the hint changes and the previous state's
                    // suggestions are removed.
                    autoSlectCity.setHint("No Cities Found");
                    autoSlectCity.setAdapter(null);
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), " Please try again later", Toast.LENGTH_SHORT).show();
            }
            // Keeps a copy of the last fetched city list, built after the adapter update.
            citiesList = new ArrayList<>();
            citiesList.addAll(s);

        }
    }

    /**
     * A BaseAdapter that shows each city's name in the cities_list_adapter row layout.
     * autoSlectCity is given CitiesAdapter instead.
     */
    public class CitiesListAdapter extends BaseAdapter {

        private Context context;
        List<Cities> citiesList;
        LayoutInflater inflater;

        public CitiesListAdapter(Context context, List<Cities> citiesList) {
            this.context = context;
            this.citiesList = citiesList;
            // The inflater comes from the enclosing activity's getSystemService; the context
            // passed in is only stored.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return citiesList.size();
        }

        @Override
        public long getItemId(int pos) {
            // Every position returns id 0, so row ids do not tell items apart.
            return 0;
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            View newView;
            // A new row is inflated on every call, and the recycled view passed in is not reused.
            newView = inflater.inflate(R.layout.cities_list_adapter, viewGroup, false);

            TextView txtStateName = (TextView) newView.findViewById(R.id.tvCityName);
            txtStateName.setText(String.valueOf(citiesList.get(i).getCityname()));

            return newView;
        }

        @Override
        public Cities getItem(int i) {
            // Returns the Cities object itself, so callers can read its id and name.
            return citiesList.get(i);
        }


    }

}
