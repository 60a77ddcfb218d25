/*
 * Collects a person's names, title, gender, e-mail, birth date and two Thai addresses (a current
 * one and a second one) for a KYC record, then checks the identity with a remote service before
 * passing the record on. The record comes in through newInstance and is prefilled into the form in
 * onCreateView, which also starts the first address request. Each address is picked through three
 * cascading spinners: a province choice fetches sub-provinces, and a sub-province choice fetches
 * districts, whose entry also supplies the postcode. The chosen ids are kept in the select...Id
 * fields, and validateInfo reads them when the Next button is tapped. Only after validation passes
 * does checkDopa run, and only its successful reply reaches the host activity's listener.
 */
package com.calmeria.boonterm.wallet.kycdata;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.dialog.CustomDialog;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.kyc.AddressModel;
import com.calmeria.boonterm.wallet.service.kyc.DistrictKycResponse;
import com.calmeria.boonterm.wallet.service.kyc.DopaRequest;
import com.calmeria.boonterm.wallet.service.kyc.DopaResponse;
import com.calmeria.boonterm.wallet.service.kyc.KycService;
import com.calmeria.boonterm.wallet.service.kyc.SubProvinceKycResponse;
import com.calmeria.boonterm.wallet.service.login.bean.ProvinceKycResponse;
import com.calmeria.boonterm.wallet.service.login.bean.UserKycData;
import com.calmeria.boonterm.wallet.service.login.bean.UserKycModel;
import com.calmeria.boonterm.wallet.service.register.RegisterService;
import com.calmeria.boonterm.wallet.setting.profile.SpinnerAdapter;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.layernet.thaidatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every network callback here returns early when the fragment is no longer added, so none of them
 * touch the activity or resources after the user has left the page.
 */
public class KycInfoFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the incoming model and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ArrayAdapter<String> adapterCurrentProvince;
    private ArrayAdapter<String> adapterCurrentDistrict;
    private ArrayAdapter<String> adapterCurrentSubProvince;
    private ArrayAdapter<String> adapterProvince;
    private ArrayAdapter<String> adapterSubProvince;
    private ArrayAdapter<String> adapterDistrict;
    /**
     * Each constant carries the lowercase string stored in the model; onCreateView also compares
     * the saved gender against MALE's string without regard to case.
     */
    private enum Gender {
        MALE ("male"), FEMALE("female");
        String value;
        Gender(String val) {value = val;}
    }

    /**
     * Backs the gender spinner; position 0 means male and position 1 means female, matching the
     * listener in onCreateView.
     */
    private SpinnerAdapter adapterGender;

    /**
     * Model read from the arguments in onCreate; it becomes the working model once the view is
     * created.
     */
    private UserKycModel mParam1;
    /**
     * Host activity callback set in onAttach and cleared in onDetach; checkDopa calls it on a
     * successful check.
     */
    private KycPersonalFragment.OnFragmentInteractionListener mListener;

    /**
     * The new instance is only held until onCreateView replaces it with the argument model, so all
     * later setters write into that model.
     */
    private UserKycModel saveKycModel = new UserKycModel();

    @BindView(R.id.spinnerGender)
    Spinner spinnerGender;
    @BindView(R.id.spinnerTitle)
    Spinner spinnerTitle;

    @BindView(R.id.edittext_fname)
    EditText edittextFname;
    @BindView(R.id.edittext_lname)
    EditText edittextLname;
    @BindView(R.id.edittext_fname_en)
    EditText edittextFnameEn;
    @BindView(R.id.edittext_lname_en)
    EditText edittextLnameEn;
    @BindView(R.id.text_email)
    EditText text_email;
    @BindView(R.id.view_date)
    LinearLayout viewDate;
    @BindView(R.id.edittext_birthdate)
    TextView edittextBirthdate;
    @BindView(R.id.view_birthdate)
    LinearLayout viewBirthdate;
    @BindView(R.id.edittextCurrentAddress)
    EditText edittextCurrentAddress;
    @BindView(R.id.spinnerCurrentProvince)
    Spinner spinnerCurrentProvince;
    @BindView(R.id.spinnerCurrentSubProvince)
    Spinner spinnerCurrentSubProvince;
    @BindView(R.id.spinnerCurrentDistrict)
    Spinner spinnerCurrentDistrict;
    @BindView(R.id.edittextCurrentPostcode)
    EditText edittextCurrentPostcode;
    @BindView(R.id.checkCurrentAddress)
    CheckBox checkCurrentAddress;
    @BindView(R.id.edittextAddress)
    EditText edittextAddress;
    @BindView(R.id.spinnerProvince)
    Spinner spinnerProvince;
    @BindView(R.id.spinnerSubProvince)
    Spinner spinnerSubProvince;
    @BindView(R.id.spinnerDistrict)
    Spinner spinnerDistrict;
    @BindView(R.id.edittextPostcode)
    EditText edittextPostcode;
    @BindView(R.id.text_select_date)
    TextView textSelectDate;
    @BindView(R.id.datePicker)
    DatePicker datePicker;
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Last date chosen in the picker, kept as a java.util.Date before it is wrapped in a Joda
     * DateTime.
     */
    private Date date;
    /**
     * Today minus ten years; it is the picker's starting date.
     */
    private Calendar maxCalendar;
    private DateTime dateTime;
    /**
     * Year, zero-based month and day, first taken from maxCalendar and then overwritten by each
     * date the picker returns.
     */
    int mYears, mMonth, mDay;

    /**
     * Gregorian birth date as yyyy-MM-dd; validateInfo treats null or empty as "no birth date
     * chosen".
     */
    private String reverseBirthdate = null;
    /**
     * Buddhist-era birth date as yyyyMMdd with no dashes, sent as the date of birth in the
     * identity check.
     */
    private String bod = null;

    /**
     * Picker dialog built once in onCreateView and shown again on every tap on the birth-date row.
     */
    private DatePickerDialog dpd;

    private ArrayList<String> listGender;
    /**
     * Holds a Gender value string; an empty value fails validation.
     */
    private String kycGender = "";

    /**
     * Ids of the current-address choices; an empty string means "not chosen" and blocks
     * validation.
     */
    private String selectCurrentProvinceId = "";
    private String selectCurrentSubProvinceId = "";
    private String selectCurrentDistrictId = "";
    /**
     * Each level keeps three parallel lists: the raw AddressModel rows, their names (which also
     * feed the spinner) and their ids as strings.
     */
    private List<AddressModel> listCurrentProvinceData = new ArrayList<>();
    private ArrayList<String> listCurrentProvinceName = new ArrayList<>();
    private ArrayList<String> listCurrentProvinceId = new ArrayList<>();

    private List<AddressModel> listCurrentSubProvinceData = new ArrayList<>();
    private ArrayList<String> listCurrentSubProvinceName = new ArrayList<>();
    private ArrayList<String> listCurrentSubProvinceId = new ArrayList<>();

    private List<AddressModel> listCurrentDistrictData = new ArrayList<>();
    private ArrayList<String> listCurrentDistrictName = new ArrayList<>();
    private ArrayList<String> listCurrentDistrictId = new ArrayList<>();

    /**
     * Spinner positions of the current-address choices, including the prompt row, so a real choice
     * is always 1 or higher; the check box reuses them to select the same rows in the second
     * address.
     */
    private int positionProvince = -1;
    private int positionSubProvince = -1;
    private int positionDistrict = -1;
    /**
     * One-shot flags set when the check box is ticked; each level clears its own flag once it has
     * applied the mirrored position, so a later manual choice is not overridden.
     */
    private boolean isCheckP;
    private boolean isCheckSP;
    private boolean isCheckD;

    /**
     * Lists for the second address; the province lists are filled from the same response as the
     * current-address province lists.
     */
    private List<AddressModel> listProvinceData = new ArrayList<>();
    private ArrayList<String> listProvinceName = new ArrayList<>();
    private ArrayList<String> listProvinceId = new ArrayList<>();

    private List<AddressModel> listSubProvinceData = new ArrayList<>();
    private ArrayList<String> listSubProvinceName = new ArrayList<>();
    private ArrayList<String> listSubProvinceId = new ArrayList<>();

    private List<AddressModel> listDistrictData = new ArrayList<>();
    private ArrayList<String> listDistrictName = new ArrayList<>();
    private ArrayList<String> listDistrictId = new ArrayList<>();

    /**
     * Ids chosen for the second address; an empty string blocks validation in the same way as the
     * current-address ids.
     */
    private String selectProvinceId = "";
    private String selectDistrictId = "";
    private String selectSubProvinceId = "";

    /**
     * Title code taken from spinnerMap in onCreateView; the prompt row maps to an empty string,
     * which validation rejects.
     */
    private String titleName = "";

    public KycInfoFragment() {
        // Required empty public constructor
    }

    /**
     * The model is stored as a Serializable under ARG_PARAM1, so a fragment rebuilt by the system
     * still gets it back in onCreate.
     */
    public static KycInfoFragment newInstance(UserKycModel model) {
        KycInfoFragment fragment = new KycInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the model before the view exists; onCreateView depends on mParam1 having been set
     * here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = (UserKycModel) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    /**
     * Binds the views, fills them from the model, wires the gender, title, date and check-box
     * listeners, starts the province request and hooks the Next button to validation and then the
     * identity check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_kyc_info, container, false);
        ButterKnife.bind(this, rootView);

        // From here on the form works directly on the model passed in, not on a copy.
        saveKycModel = mParam1;

        // A missing gender becomes an empty string, so the comparisons below never run on null.
        kycGender = (TextUtils.isEmpty(this.saveKycModel.getGender())) ? "" : this.saveKycModel.getGender();

        // Resets the mirrored positions; 0 is the prompt row, so the check box copies nothing
        // until a current-address choice has been made.
        positionProvince = 0;
        positionSubProvince = 0;
        positionDistrict = 0;

        // The gender entries come from a string array resource; the code assumes male is first and
        // female second.
        final String[] genderArray = getResources().getStringArray(R.array.gender);
        listGender = new ArrayList<String>(Arrays.asList(genderArray));
        adapterGender = new SpinnerAdapter(getContext(), listGender);
        spinnerGender.setAdapter(adapterGender);
        // An empty or "male" value selects row 0; any other non-empty value selects row 1.
        spinnerGender.setSelection(kycGender == null || kycGender.equalsIgnoreCase(Gender.MALE.value) ? 0 : 1);
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Writes the enum value string, not the visible label, so the stored gender does
                // not depend on the display language.
                kycGender = position == 0 ? Gender.MALE.value : Gender.FEMALE.value;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // DO Nothing here
            }
        });


        // The labels and spinnerMap share indices: position 0 is the prompt with code "", and
        // positions 1 to 5 map to the codes boy, girl, mr, ms and mrs.
        final ArrayList<String> listTitle = new ArrayList<>();
        final HashMap<Integer, String> spinnerMap = new HashMap<Integer, String>();
        spinnerMap.put(0, "");
        listTitle.add("กรุณาเลือกคำนำหน้า");
        spinnerMap.put(1, "boy");
        listTitle.add("เด็กชาย");
        spinnerMap.put(2, "girl");
        listTitle.add("เด็กหญิง");
        spinnerMap.put(3, "mr");
        listTitle.add("นาย");
        spinnerMap.put(4, "ms");
        listTitle.add("นางสาว");
        spinnerMap.put(5, "mrs");
        listTitle.add("นาง");
        SpinnerAdapter adapterTitle = new SpinnerAdapter(getContext(), listTitle);
        spinnerTitle.setAdapter(adapterTitle);
        spinnerTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Looks the code up by the spinner's current position, so the prompt row leaves
                // titleName empty.
                titleName = spinnerMap.get(spinnerTitle.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // DO Nothing here
            }
        });

        edittextFname.setText(saveKycModel.getFirstname());
        edittextLname.setText(saveKycModel.getLastname());
        edittextFnameEn.setText(saveKycModel.getFirstNameEn());
        edittextLnameEn.setText(saveKycModel.getLastNameEn());

        // A saved e-mail is shown and the field is locked; without one, the user must type it,
        // because validation requires it.
        if (saveKycModel.getEmail() != null  && !saveKycModel.getEmail().isEmpty()) {
            text_email.setText(saveKycModel.getEmail());
            text_email.setEnabled(false);
        } else {
            text_email.setEnabled(true);
        }

        // Example: on 2024-03-15 this gives 2014-03-15, which is where the picker opens.
        maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.YEAR, -10);
        mYears = maxCalendar.get(Calendar.YEAR);
        mMonth = maxCalendar.get(Calendar.MONTH);
        mDay = maxCalendar.get(Calendar.DAY_OF_MONTH);

        // Prefills the birth date from the model's yyyy-MM-dd value; reverseBirthdate and bod are
        // filled so that validation and the identity check pass without reopening the picker.
        if (saveKycModel.getBirthdate() != null && !saveKycModel.getBirthdate().isEmpty()) {
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
            Date newDate = null;
            Calendar calendar = Calendar.getInstance();
            DateTime dt = null;
            try {
                newDate = spf.parse(saveKycModel.getBirthdate());
                calendar.setTime(newDate);
                dt = new DateTime(calendar.getTime());

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Example: a saved "1990-05-12" gives reverseBirthdate "1990-05-12", a label of "12
            // <month name> 2533" and bod "25330512".
            reverseBirthdate = getDateTimeEN(dt);
            Log.i("======>", reverseBirthdate);
            edittextBirthdate.setText(getDateTextTH(getDateTimeTH(dt)));
            // Removing the dashes gives the yyyyMMdd Buddhist-era form, "25330512" in the example
            // above.
            bod = getDateTimeTH(dt).replace("-", "");
        }

        // Runs when the user confirms a date; it stores the raw parts, rebuilds a Date, and lets
        // updateLabel refresh the label, the model and bod.
        final DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {
                mYears = year;
                mMonth = month;
                mDay = dayOfMonth;
                SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                // The picker's month is zero-based, hence +1; day and month are not zero-padded
                // here, and Joda's formatting in updateLabel pads them again, so year 1990, month
                // 4, day 3 ends up as "1990-05-03".
                String d_m_y = String.format("%d-%d-%d", year, month + 1, dayOfMonth);
                Date date = null;
                try {
                    date = spf.parse(d_m_y);
                    KycInfoFragment.this.date = date;

                    calendar.setTime(KycInfoFragment.this.date);

                    // Joda DateTime is the form that getDateTimeTH, getDateTimeEN and updateLabel
                    // expect.
                    dateTime = new DateTime(calendar.getTime());
                    updateLabel(dateTime);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        };

        // The picker opens ten years back from today instead of at today's date.
        dpd = DatePickerDialog.newInstance(
                dateListener,
                maxCalendar.get(Calendar.YEAR),
                maxCalendar.get(Calendar.MONTH),
                maxCalendar.get(Calendar.DAY_OF_MONTH)
        );

        // The dialog is shown through the activity's framework fragment manager under a fixed tag.
        viewBirthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dpd.show(getActivity().getFragmentManager(), "DatePickerThai");
            }
        });

        // A null address becomes an empty field, so the emptiness checks in validateInfo see an
        // empty string and not null.
        edittextCurrentAddress.setText(saveKycModel.getCurrentAddress() == null ? "" : saveKycModel.getCurrentAddress());
        edittextAddress.setText(saveKycModel.getAddress() != null ? saveKycModel.getAddress() : "");

        // Ticking the box copies the current address text and sets the three one-shot flags;
        // selectProvince then picks the same province row, which in turn fetches sub-provinces and
        // districts and selects the saved positions.
        checkCurrentAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When unticked, only the flags are cleared; the copied text and spinner choices
                // stay as they are.
                if (isChecked) {
                    isCheckP = isChecked;
                    isCheckSP = isChecked;
                    isCheckD = isChecked;
                    edittextAddress.setText(edittextCurrentAddress.getText().toString());
                    // Must come after the flags are set, because selectProvince reads isCheckP to
                    // decide whether to apply positionProvince.
                    selectProvince();
                } else {
                    isCheckP = isChecked;
                    isCheckSP = isChecked;
                    isCheckD = isChecked;
                }
            }
        });

        // Starts the province request; the second address spinner is only set up when this request
        // succeeds.
        selectCurrentProvince();

        // The identity check only runs once every required field has passed validateInfo.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateInfo()) {
                    checkDopa();
                }
            }
        });

        return rootView;
    }

    // Converts to the Thai Buddhist-era year (Gregorian + 543)
    private String getDateTimeTH(DateTime dateTime) {
        // Example: a DateTime on 1990-05-12 gives ["1990","05","12"], and 1990 + 543 gives
        // "2533-05-12".
        String[] dateSplit = dateTime.toString("yyyy-MM-dd").split("-");
        String date = String.format("%d-%s-%s",Integer.parseInt(dateSplit[0]) + 543, dateSplit[1], dateSplit[2]);
        return date;
    }

    /**
     * Gregorian yyyy-MM-dd, the form stored in the model and checked by validation.
     */
    private String getDateTimeEN(DateTime dateTime) {
        return dateTime.toString("yyyy-MM-dd");
    }

    /**
     * Expects a "year-MM-dd" string with a two-digit month; it returns "day monthName year", and
     * an empty string if the month part is not 01 to 12.
     */
    private String getDateTextTH(String dateTimeTH) {
        String[] dateSplit = dateTimeTH.split("-");
        String result = "";
        // The month names are written out in Thai; the year part is left as given, so a
        // Buddhist-era input keeps its Buddhist-era year.
        switch (dateSplit[1]){
            case "01":
                result = dateSplit[2] + " " + "มกราคม" + " " + dateSplit[0];
                break;
            case "02":
                result = dateSplit[2] + " " + "กุมภาพันธ์" + " " + dateSplit[0];
                break;
            case "03":
                result = dateSplit[2] + " " + "มีนาคม" + " " + dateSplit[0];
                break;
            case "04":
                result = dateSplit[2] + " " + "เมษายน" + " " + dateSplit[0];
                break;
            case "05":
                result = dateSplit[2] + " " + "พฤษภาคม" + " " + dateSplit[0];
                break;
            case "06":
                result = dateSplit[2] + " " + "มิถุนายน" + " " + dateSplit[0];
                break;
            case "07":
                result = dateSplit[2] + " " + "กรกฎาคม" + " " + dateSplit[0];
                break;
            case "08":
                result = dateSplit[2] + " " + "สิงหาคม" + " " + dateSplit[0];
                break;
            case "09":
                result = dateSplit[2] + " " + "กันยายน" + " " + dateSplit[0];
                break;
            case "10":
                result = dateSplit[2] + " " + "ตุลาคม" + " " + dateSplit[0];
                break;
            case "11":
                result = dateSplit[2] + " " + "พฤศจิกายน" + " " + dateSplit[0];
                break;
            case "12":
                result = dateSplit[2] + " " + "ธันวาคม" + " " + dateSplit[0];
                break;
        }
        return result;
    }

    /**
     * Updates the visible Thai label, the Gregorian field used by validation, the model's birth
     * date and the yyyyMMdd value used by the identity check, all from one chosen date.
     */
    private void updateLabel(DateTime dateTime) {
        edittextBirthdate.setText(getDateTextTH(getDateTimeTH(dateTime)));
        reverseBirthdate = getDateTimeEN(dateTime);
        Log.i("======>", reverseBirthdate);
        // Only the picker path writes the birth date into the model; a prefilled date is already
        // there.
        saveKycModel.setBirthdate(reverseBirthdate);
        // Example: 1990-05-12 gives "25330512".
        bod = getDateTimeTH(dateTime).replace("-", "");
    }

    /**
     * Builds an adapter over aList itself, so the prompt inserted here becomes row 0 and every
     * real entry moves up by one; this is why the listeners read their id lists at position - 1.
     */
    private ArrayAdapter<String> setSpinnerAdapter(final ArrayList<String> aList, String strDefault, boolean isClear) {
        if (isClear) {
            // With isClear the list is emptied first, so the spinner shows only the prompt; the
            // province and sub-province listeners use this to reset the levels below them.
            aList.clear();
        }
        // Without isClear the prompt is added in front of whatever the list already holds, so each
        // call adds one more row to the list.
        aList.add (0, strDefault);
        ArrayAdapter<String> adapterType = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, aList) {
            @Override
            public boolean isEnabled(int position) {
                // Row 0 is the prompt and cannot be picked from the drop-down.
                if (position == 0) {
                    return false;
                }
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // The prompt row and the real rows are drawn in two different text colors.
                if (position == 0) {
                    tv.setTextColor(getContext().getResources().getColor(R.color.text));
                } else {
                    tv.setTextColor(getContext().getResources().getColor(R.color.text2));
                }
                return view;
            }
        };
        adapterType.setDropDownViewResource(R.layout.spinner_item);
        return adapterType;
    }

    /**
     * Fetches the province list once and uses it for both addresses: it fills the current-address
     * lists, wires that spinner, and then calls selectProvince for the second address.
     */
    private void selectCurrentProvince() {
        DialogHelper.showLoadingDialog(getActivity());
        // Each level uses its own request builder from ServiceGenerator; the province request
        // takes no parameters.
        KycService service = ServiceGenerator.kycProvinceReq(KycService.class);
        Call<ProvinceKycResponse> call = service.getProvince();
        call.enqueue(new Callback<ProvinceKycResponse>() {
            @Override
            public void onResponse(Call<ProvinceKycResponse> call, Response<ProvinceKycResponse> response) {

                ProvinceKycResponse provinceResponse = response.body();
                DialogHelper.hideLoadingDialog();
                // The page may have been left while the request ran.
                if (!isAdded()) return;
                // A null body, for example on an HTTP error, takes the same retry-alert path as a
                // reply that reports failure.
                if (provinceResponse != null && provinceResponse.isSuccess()){
                    listProvinceData.clear();
                    listProvinceName.clear();
                    listProvinceId.clear();
                    listCurrentProvinceName.clear();
                    listCurrentProvinceId.clear();
                    // The raw rows are kept in listProvinceData, while both pairs of name and id
                    // lists are filled from them in the same order.
                    listProvinceData.addAll(provinceResponse.getResult());
                    for (int i = 0; i < listProvinceData.size(); i++) {
                        listCurrentProvinceId.add(String.valueOf(listProvinceData.get(i).getId()));
                        listCurrentProvinceName.add(listProvinceData.get(i).getDescription());

                        listProvinceId.add(String.valueOf(listProvinceData.get(i).getId()));
                        listProvinceName.add(listProvinceData.get(i).getDescription());
                    }

                    // Adds the prompt row in front of listCurrentProvinceName; the id lists get no
                    // prompt, so position p in the spinner matches id index p - 1.
                    adapterCurrentProvince = setSpinnerAdapter(listCurrentProvinceName, "กรุณาเลือกจังหวัด", false);
                    spinnerCurrentProvince.setAdapter(adapterCurrentProvince);

                    spinnerCurrentProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // A real province stores its id and position, then fetches its
                            // sub-provinces; the position is what the check box later copies to
                            // the second address.
                            if (position > 0) {
                                positionProvince = position;
                                // Reads listProvinceId; it has the same order as
                                // listCurrentProvinceId because both were filled in the same loop.
                                selectCurrentProvinceId = listProvinceId.get(position - 1);
                                selectCurrentSubProvince(listCurrentProvinceId.get(position - 1), listCurrentProvinceName.get(position - 1));
                            } else {
                                // Choosing the prompt empties the sub-province and district
                                // spinners down to their prompts and clears their ids and the
                                // postcode, so no stale lower-level choice survives.
                                adapterCurrentSubProvince = setSpinnerAdapter(listCurrentSubProvinceName, "กรุณาเลือกอำเภอ", true);
                                spinnerCurrentSubProvince.setAdapter(adapterCurrentSubProvince);
                                selectCurrentSubProvinceId = "";
                                edittextCurrentPostcode.setText("");

                                adapterCurrentDistrict = setSpinnerAdapter(listCurrentDistrictName, "กรุณาเลือกตำบล", true);
                                spinnerCurrentDistrict.setAdapter(adapterCurrentDistrict);
                                selectCurrentDistrictId = "";
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            // DO Nothing here
                        }
                    });

                    // Sets up the second address province spinner only now, after listProvinceName
                    // has been filled.
                    selectProvince();
                } else {
                    // The alert text is a fixed Thai retry message.
                    DialogHelper.showAlertDialog(getActivity(),
                            getString(R.string.text_dialog_title),
                            "กรุณาลองใหม่อีกครั้ง",
                            null);
                }
            }
            @Override
            public void onFailure(Call<ProvinceKycResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                if (!isAdded()) return;
                // Only this failure path shows the throwable's own message; the other requests
                // show the fixed retry text.
                DialogHelper.showAlertDialogTwoWay(getActivity(),
                        getString(R.string.text_dialog_title),
                        t.getMessage(),
                        null);
            }
        });
    }

    /**
     * Fetches the sub-provinces of one province for the current address and wires the selection
     * that leads on to the districts; provinceName is not read.
     */
    private void selectCurrentSubProvince(String provinceId, String provinceName) {
        DialogHelper.showLoadingDialog(getActivity());
        KycService service = ServiceGenerator.kycSubProvinceReq(KycService.class);
        Call<SubProvinceKycResponse> call = service.getSubProvince(provinceId);
        call.enqueue(new Callback<SubProvinceKycResponse>() {
            @Override
            public void onResponse(Call<SubProvinceKycResponse> call, Response<SubProvinceKycResponse> response) {

                SubProvinceKycResponse subProvinceResponse = response.body();
                DialogHelper.hideLoadingDialog();
                if (!isAdded()) return;
                // The three lists are cleared before refilling, so a second province choice
                // replaces the entries instead of adding to them.
                if (subProvinceResponse != null && subProvinceResponse.isSuccess()){
                    listCurrentSubProvinceData.clear();
                    listCurrentSubProvinceName.clear();
                    listCurrentSubProvinceId.clear();
                    listCurrentSubProvinceData.addAll(subProvinceResponse.getResult());
                    for (int i = 0; i < listCurrentSubProvinceData.size(); i++) {
                        listCurrentSubProvinceId.add(String.valueOf(listCurrentSubProvinceData.get(i).getId()));
                        listCurrentSubProvinceName.add(String.valueOf(listCurrentSubProvinceData.get(i).getDescription()));
                    }
                    // Rebuilding the adapter puts the spinner back on the prompt row.
                    adapterCurrentSubProvince = setSpinnerAdapter(listCurrentSubProvinceName, "กรุณาเลือกอำเภอ", false);
                    spinnerCurrentSubProvince.setAdapter(adapterCurrentSubProvince);

                    spinnerCurrentSubProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Any exception from the lookup is only logged; the previous ids then
                            // stay in place.
                            if (position > 0) {
                                try {
                                    positionSubProvince = position;
                                    selectCurrentSubProvinceId = listCurrentSubProvinceId.get(position - 1);
                                    // A district of the previous sub-province no longer applies.
                                    selectCurrentDistrictId = "";
                                    edittextCurrentPostcode.setText("");
                                    selectCurrentDistrict(listCurrentSubProvinceId.get(position - 1), listCurrentSubProvinceName.get(position - 1));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Choosing the prompt empties the district spinner and clears the
                                // district id and postcode, keeping the province choice.
                                adapterCurrentDistrict = setSpinnerAdapter(listCurrentDistrictName, "กรุณาเลือกตำบล", true);
                                spinnerCurrentDistrict.setAdapter(adapterCurrentDistrict);
                                selectCurrentDistrictId = "";

                                edittextCurrentPostcode.setText("");
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            // DO Nothing here
                        }
                    });
                } else {
                    DialogHelper.showAlertDialog(getActivity(),
                            getString(R.string.text_dialog_title),
                            "กรุณาลองใหม่อีกครั้ง",
                            null);
                }
            }
            @Override
            public void onFailure(Call<SubProvinceKycResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                if (!isAdded()) return;
                DialogHelper.showAlertDialog(getActivity(),
                        getString(R.string.text_dialog_title),
                        "กรุณาลองใหม่อีกครั้ง",
                        null);
            }
        });
    }

    /**
     * Fetches the districts of a current-address sub-province; subProvinceName is not read, and
     * the string id is passed through String.valueOf unchanged.
     */
    private void selectCurrentDistrict(String subProvinceId, String subProvinceName) {
        DialogHelper.showLoadingDialog(getActivity());
        String strSubProvinceId = String.valueOf(subProvinceId);
        KycService service = ServiceGenerator.kycDistrictReq(KycService.class);
        Call<DistrictKycResponse> call = service.getDistrict(strSubProvinceId);
        call.enqueue(new Callback<DistrictKycResponse>() {
            @Override
            public void onResponse(Call<DistrictKycResponse> call, Response<DistrictKycResponse> response) {

                DistrictKycResponse districtResponse = response.body();
                DialogHelper.hideLoadingDialog();
                if (!isAdded()) return;
                // The districts are stored as full AddressModel rows because the postcode is read
                // from them on selection.
                if (districtResponse != null && districtResponse.isSuccess()){
                    listCurrentDistrictId.clear();
                    listCurrentDistrictName.clear();
                    listCurrentDistrictData.clear();
                    listCurrentDistrictData.addAll(districtResponse.getResult());
                    for (int i = 0; i < listCurrentDistrictData.size(); i++) {
                        listCurrentDistrictId.add(String.valueOf(listCurrentDistrictData.get(i).getId()));
                        listCurrentDistrictName.add(listCurrentDistrictData.get(i).getDescription());
                    }
                    adapterCurrentDistrict = setSpinnerAdapter(listCurrentDistrictName, "กรุณาเลือกตำบล", false);
                    spinnerCurrentDistrict.setAdapter(adapterCurrentDistrict);

                    spinnerCurrentDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Choosing the prompt changes nothing here; the id and postcode were
                            // already cleared when the sub-province changed.
                            if (position > 0) {
                                try {
                                    positionDistrict = position;
                                    selectCurrentDistrictId = listCurrentDistrictId.get(position - 1);
                                    // The postcode is filled automatically from the chosen
                                    // district row, example: position 3 reads
                                    // listCurrentDistrictData.get(2).
                                    edittextCurrentPostcode.setText(listCurrentDistrictData.get(position - 1).getPostcode());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            // DO Nothing here
                        }
                    });
                } else {
                    DialogHelper.showAlertDialog(getActivity(),
                            getString(R.string.text_dialog_title),
                            "กรุณาลองใหม่อีกครั้ง",
                            null);
                }
            }
            @Override
            public void onFailure(Call<DistrictKycResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                if (!isAdded()) return;
                DialogHelper.showAlertDialog(getActivity(),
                        getString(R.string.text_dialog_title),
                        "กรุณาลองใหม่อีกครั้ง",
                        null);
            }
        });
    }

    /**
     * Wires the second address province spinner; when the check box flag is set, it also selects
     * the same row as the current-address spinner.
     */
    private void selectProvince() {

        // The adapter is only rebuilt when no mirroring is pending; on the mirrored path the
        // existing adapter is reused, so the list does not get a second prompt row.
        if (!isCheckP) {
            adapterProvince = setSpinnerAdapter(listProvinceName, "กรุณาเลือกจังหวัด", false);
        }

        // Setting an adapter resets the spinner to row 0, so the mirrored selection below must
        // come after it.
        spinnerProvince.setAdapter(adapterProvince);

        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A real province stores its id and fetches its sub-provinces; in the mirrored
                // case this is how the copy reaches the next level.
                if (position > 0) {
                    try {
                        selectProvinceId = listProvinceId.get(position - 1);
                        selectSubProvince(listProvinceId.get(position - 1), listProvinceName.get(position - 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Same reset as for the current address: the sub-province and district
                    // spinners shrink to their prompts, and their ids and the postcode are
                    // cleared.
                    adapterSubProvince = setSpinnerAdapter(listSubProvinceName, "กรุณาเลือกอำเภอ", true);
                    spinnerSubProvince.setAdapter(adapterSubProvince);
                    selectSubProvinceId = "";

                    adapterDistrict = setSpinnerAdapter(listDistrictName, "กรุณาเลือกตำบล", true);
                    spinnerDistrict.setAdapter(adapterDistrict);
                    selectDistrictId = "";

                    edittextPostcode.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // DO Nothing here
            }
        });

        // listProvinceName includes the prompt, so size() - 1 is the last valid position; example:
        // 77 provinces give a size of 78 and valid positions 1 to 77.
        if (isCheckP && positionProvince > 0 && positionProvince <= listProvinceName.size() - 1) {
            isCheckP = false;
            spinnerProvince.setSelection(positionProvince);
        }
    }

    /**
     * Fetches the sub-provinces for the second address; after filling the spinner, it applies the
     * mirrored position when the check-box flag is still set.
     */
    private void selectSubProvince(String provinceId, String provinceName) {
        DialogHelper.showLoadingDialog(getActivity());
        KycService service = ServiceGenerator.kycSubProvinceReq(KycService.class);
        Call<SubProvinceKycResponse> call = service.getSubProvince(provinceId);
        call.enqueue(new Callback<SubProvinceKycResponse>() {
            @Override
            public void onResponse(Call<SubProvinceKycResponse> call, Response<SubProvinceKycResponse> response) {

                // The loading dialog is hidden before the isAdded check, so it is dismissed even
                // when the page has already been left.
                DialogHelper.hideLoadingDialog();
                if (!isAdded()) return;
                SubProvinceKycResponse subProvinceResponse = response.body();
                if (subProvinceResponse != null && subProvinceResponse.isSuccess()){
                    listSubProvinceData.clear();
                    listSubProvinceId.clear();
                    listSubProvinceName.clear();
                    listSubProvinceData.addAll(subProvinceResponse.getResult());
                    for (int i = 0; i < listSubProvinceData.size(); i++) {
                        listSubProvinceId.add(String.valueOf(listSubProvinceData.get(i).getId()));
                        listSubProvinceName.add(String.valueOf(listSubProvinceData.get(i).getDescription()));
                    }
                    // Rebuilding the adapter resets the spinner to the prompt; any mirrored
                    // selection is applied further down.
                    adapterSubProvince = setSpinnerAdapter(listSubProvinceName, "กรุณาเลือกอำเภอ", false);
                    spinnerSubProvince.setAdapter(adapterSubProvince);
                    // Sets the spinner's background drawable each time the list is loaded.
                    spinnerSubProvince.setBackgroundResource(R.drawable.eddiitext_boder);

                    spinnerSubProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (position > 0) {
                                try {
                                    selectSubProvinceId = listSubProvinceId.get(position - 1);
                                    // A district of the previous sub-province no longer applies.
                                    selectDistrictId = "";
                                    edittextPostcode.setText("");
                                    selectDistrict(listSubProvinceId.get(position - 1), listSubProvinceName.get(position - 1));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                adapterDistrict = setSpinnerAdapter(listDistrictName, "กรุณาเลือกตำบล", true);
                                spinnerDistrict.setAdapter(adapterDistrict);
                                selectDistrictId = "";

                                edittextPostcode.setText("");
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            // DO Nothing here
                        }
                    });

                    // Mirrors the current sub-province row only if that index exists in this list
                    // (prompt included); otherwise the flag stays set and the prompt remains
                    // selected.
                    if (isCheckSP && positionSubProvince > 0 && positionSubProvince <= listSubProvinceName.size() - 1) {
                        isCheckSP = false;
                        spinnerSubProvince.setSelection(positionSubProvince);
                    }
                } else {
                    DialogHelper.showAlertDialog(getActivity(),
                            getString(R.string.text_dialog_title),
                            "กรุณาลองใหม่อีกครั้ง",
                            null);
                }
            }
            @Override
            public void onFailure(Call<SubProvinceKycResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                if (!isAdded()) return;
                DialogHelper.showAlertDialog(getActivity(),
                        getString(R.string.text_dialog_title),
                        "กรุณาลองใหม่อีกครั้ง",
                        null);
            }
        });
    }

    /**
     * Fetches the districts for the second address and, if mirroring is pending, selects the same
     * district row as in the current address; subProvinceName is not read.
     */
    private void selectDistrict(String subProvinceId, String subProvinceName) {
        DialogHelper.showLoadingDialog(getActivity());
        String strSubProvinceId = String.valueOf(subProvinceId);
        KycService service = ServiceGenerator.kycDistrictReq(KycService.class);
        Call<DistrictKycResponse> call = service.getDistrict(strSubProvinceId);
        call.enqueue(new Callback<DistrictKycResponse>() {
            @Override
            public void onResponse(Call<DistrictKycResponse> call, Response<DistrictKycResponse> response) {
                DialogHelper.hideLoadingDialog();
                if (!isAdded()) return;
                DistrictKycResponse districtResponse = response.body();
                if (districtResponse != null && districtResponse.isSuccess()){
                    listDistrictId.clear();
                    listDistrictName.clear();
                    listDistrictData.clear();
                    listDistrictData.addAll(districtResponse.getResult());
                    for (int i = 0; i < listDistrictData.size(); i++) {
                        listDistrictId.add(String.valueOf(listDistrictData.get(i).getId()));
                        listDistrictName.add(listDistrictData.get(i).getDescription());
                    }
                    adapterDistrict = setSpinnerAdapter(listDistrictName, "กรุณาเลือกตำบล", false);
                    spinnerDistrict.setAdapter(adapterDistrict);

                    spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (position > 0) {
                                try {
                                    selectDistrictId = listDistrictId.get(position - 1);
                                    edittextPostcode.setText(listDistrictData.get(position - 1).getPostcode());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            // DO Nothing here
                        }
                    });

                    // The last mirrored level: once this runs, all three flags are cleared, and
                    // the postcode is filled by the district listener.
                    if (isCheckD && positionDistrict > 0 && positionDistrict <= listDistrictName.size() - 1) {
                        isCheckD = false;
                        spinnerDistrict.setSelection(positionDistrict);
                    }
                } else {
                    DialogHelper.showAlertDialog(getActivity(),
                            getString(R.string.text_dialog_title),
                            "กรุณาลองใหม่อีกครั้ง",
                            null);
                }
            }
            @Override
            public void onFailure(Call<DistrictKycResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                if (!isAdded()) return;
                DialogHelper.showAlertDialog(getActivity(),
                        getString(R.string.text_dialog_title),
                        "กรุณาลองใหม่อีกครั้ง",
                        null);
            }
        });
    }

    /**
     * Checks the fields in a fixed order and shows only the first problem; when every check
     * passes, it copies all form values into the model and returns true.
     */
    private Boolean validateInfo() {

        // The title is checked first, so an unset title is reported before any other missing
        // field.
        if (titleName.isEmpty()){
            CustomDialog("กรุณาเลือกคำนำหน้า");
            return false;
        } else if (kycGender.isEmpty()){
            CustomDialog("กรุณาเลือกเพศ");
            return false;
        } else if (edittextFname.getText().toString().isEmpty()
                || edittextLname.getText().toString().isEmpty()
                || edittextLnameEn.getText().toString().isEmpty()
                || edittextFnameEn.getText().toString().isEmpty()){
            CustomDialog("กรุณากรอกชื่อ-นามกสุล");
            return false;
        } else if (text_email.getText().toString().isEmpty()){
            CustomDialog("กรุณากรอกอีเมล");
            return false;
        } else if (reverseBirthdate == null || reverseBirthdate.isEmpty()) {
            CustomDialog("กรุณากรอกวันเกิด");
            return false;
        } else if (edittextCurrentAddress.getText().toString().isEmpty()
                || edittextAddress.getText().toString().isEmpty()
                || selectCurrentProvinceId.isEmpty()
                || selectCurrentSubProvinceId.isEmpty()
                || selectCurrentDistrictId.isEmpty()
                || selectProvinceId.isEmpty()
                || selectSubProvinceId.isEmpty()
                || selectDistrictId.isEmpty()
                || titleName.isEmpty()) {
            CustomDialog("กรุณากรอกข้อมูลที่อยู่ให้ครบถ้วน");
            return false;
        } else {
            // Only reached when every check passed, so the model is written only with a complete
            // set of values.
            saveKycModel.setTitleName(titleName);
            saveKycModel.setKycgender(kycGender);
            saveKycModel.setKycfirstname(edittextFname.getText().toString());
            saveKycModel.setFirstNameEn(edittextFnameEn.getText().toString());
            saveKycModel.setKyclastname(edittextLname.getText().toString());
            saveKycModel.setLastNameEn(edittextLnameEn.getText().toString());
            saveKycModel.setEmail(text_email.getText().toString());
            saveKycModel.setCurrentAddress(edittextCurrentAddress.getText().toString());
            // Only the ids are known here, so each place is wrapped in a UserKycData with the
            // other two arguments left empty.
            saveKycModel.setCurrentProvince(new UserKycData(selectCurrentProvinceId, "", ""));
            saveKycModel.setCurrentSubprovince(new UserKycData(selectCurrentSubProvinceId, "", ""));
            saveKycModel.setCurrentDistrict(new UserKycData(selectCurrentDistrictId, "", ""));
            saveKycModel.setAddress(edittextAddress.getText().toString());
            saveKycModel.setKycprovince(new UserKycData(selectProvinceId, "", ""));
            saveKycModel.setKycsubprovince(new UserKycData(selectSubProvinceId, "", ""));
            saveKycModel.setKycdistrict(new UserKycData(selectDistrictId, "", ""));
            // The postcodes are copied as shown; they are not part of the checks above.
            saveKycModel.setPostcode(edittextPostcode.getText().toString());
            saveKycModel.setCurrentPostcode(edittextCurrentPostcode.getText().toString());

            return  true;
        }
    }

    /**
     * Sends the personal id, the laser code, the Thai first and last names and the Buddhist-era
     * birth date to the identity service; only a reply with result code "200" and success set
     * moves the flow on.
     */
    private void checkDopa() {
        DialogHelper.showLoadingDialog(getActivity());
        // This request is built with the stored authorization key, unlike the address lookups.
        RegisterService service = ServiceGenerator.createService(RegisterService.class, Manage.getInstance().getAuthorizationKey());
        DopaRequest dopaRequest = new DopaRequest();

        // Dashes are stripped from both ids, so a formatted id such as "1-2345-..." is sent as
        // plain digits.
        dopaRequest.setPid(saveKycModel.getPersonalID().replace("-", ""));
        dopaRequest.setFirstName(edittextFname.getText().toString().trim());
        dopaRequest.setLastName(edittextLname.getText().toString().trim());
        dopaRequest.setLaser(saveKycModel.getPersonalIDCode().replace("-", ""));
        // bod is the yyyyMMdd Buddhist-era date, for example "25330512" for 1990-05-12.
        dopaRequest.setDob(bod);

        Call<DopaResponse> call = service.checkDopa(dopaRequest);
        call.enqueue(new Callback<DopaResponse>() {
            @Override
            public void onResponse(Call<DopaResponse> call, Response<DopaResponse> response) {
                DopaResponse body = response.body();
                DialogHelper.hideLoadingDialog();
                if (!isAdded()) return;
                // A null body, which Retrofit gives for non-2xx replies, goes to the
                // session-expiry check with the error body.
                if (body != null){
                    // Code "200" with success false and any other code both show the service's
                    // error description.
                    if (body.getResultCode().equalsIgnoreCase("200")) {
                        if (!body.isSuccess()) {
                            DialogHelper.showAlertDialogError(getActivity(),
                                    body.getErrorDescription().toString(),
                                    "",
                                    null);
                        } else {
                            // Passes step 2 and the filled model to the host activity.
                            mListener.onFragmentInteraction(2, saveKycModel);
                        }
                    } else {
                        DialogHelper.showAlertDialogError(getActivity(),
                                body.getErrorDescription().toString(),
                                "",
                                null);
                    }
                } else {
                    // The error body and the original request are handed to the shared
                    // session-expiry check.
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            // A network failure hides the loading dialog and shows a generic retry alert.
            @Override
            public void onFailure(Call<DopaResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                if (!isAdded()) return;
                DialogHelper.showAlertDialog(getActivity(),
                        getString(R.string.text_dialog_title),
                        "กรุณาลองใหม่อีกครั้ง",
                        null);
            }
        });
    }

    /**
     * Shows a warning dialog with an empty title and the given message; both button callbacks do
     * nothing.
     */
    private void CustomDialog(String message) {
        CustomDialog.showNewCustomdialogWarning(getActivity(), "", message, new DialogHelper.AlertDialogCallback() {
            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickOK() {

            }
        });
    }

    /**
     * The host activity must implement the listener from KycPersonalFragment; otherwise attaching
     * fails at once with a RuntimeException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof KycPersonalFragment.OnFragmentInteractionListener) {
            mListener = (KycPersonalFragment.OnFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Dropping the listener reference keeps the fragment from holding on to the detached activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
