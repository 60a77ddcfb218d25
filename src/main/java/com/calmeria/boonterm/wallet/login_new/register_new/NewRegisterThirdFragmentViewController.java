/*
 * Drives the third registration page: it validates identity, name, birth date and email input,
 * runs remote checks, then stores the values for the next page. onClickNext starts a chain in
 * which checkWellForm, checkDopa and checkUniquePersonIdEmail must each succeed before nextPage
 * writes the shared register data and posts RegisterNextEvent on RxBus. An optional the1 block is
 * shown or hidden from a Firebase Remote Config value, and its checkboxes write flags into
 * RegisterInformation.prefs() that checkWellForm and nextPage read back. The birth date picker
 * keeps the date both in Gregorian form for the register data and in Buddhist Era form for
 * checkDopa.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.dialog.CustomDialog;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.main.RegisterDataUtil;
import com.calmeria.boonterm.wallet.main_new.home.ConsentThe1Activity;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.kyc.DopaRequest;
import com.calmeria.boonterm.wallet.service.kyc.DopaResponse;
import com.calmeria.boonterm.wallet.service.otpRequest.OtpService;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.CheckUniqueParam;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.CheckUniqueUserResponse;
import com.calmeria.boonterm.wallet.service.register.RegisterService;
import com.calmeria.boonterm.wallet.service.register.bean.RequestVerificationMember;
import com.calmeria.boonterm.wallet.service.register.bean.ResponseConsentTheOne;
import com.calmeria.boonterm.wallet.service.register.bean.ResponseVerificationMember;
import com.calmeria.boonterm.wallet.setting.profile.SpinnerAdapter;
import com.calmeria.boonterm.wallet.setting.term.TermDialogFragmentViewController;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.layernet.thaidatetimepicker.date.DatePickerDialog;
import com.redmadrobot.inputmask.MaskedTextChangedListener;
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Third page for register wallet
 */
public class NewRegisterThirdFragmentViewController extends BaseFragment implements OnClickListener {

    /**
     * Tapping this row opens the explanation dialog in onClick; the fragment itself is registered
     * as its listener in onActivityCreated.
     */
    @BindView(R.id.msg_warning)
    LinearLayout msgWarning;
    @BindView(R.id.edittext_email)
    EditText edittextEmail;
    @BindView(R.id.edittext_lastname)
    EditText edittextLastname;
    /**
     * Holds the 13-digit identification number that checkID validates and that checkDopa,
     * checkUniquePersonIdEmail and verificationThe1 send to their services.
     */
    @BindView(R.id.edittext_identification_number)
    EditText edittextPassport;
    @BindView(R.id.edittext_name)
    EditText edittextName;
    /**
     * Code from the back of the ID card; the input mask from setupPrefixSample and an upper-casing
     * watcher both act on it, and checkDopa sends it with the dashes removed.
     */
    @BindView(R.id.edittext_back_id)
    EditText editTextBackId;
    @BindView(R.id.edittext_name_en)
    EditText editTextNameEN;
    @BindView(R.id.edittext_last_name_en)
    EditText edittextLastnameEN;
    /**
     * Display-only label for the picked birth date as Thai text; the values actually submitted are
     * reverseBirthdate and bod.
     */
    @BindView(R.id.edittext_birthdate)
    TextView edittextBirthdate;
    @BindView(R.id.view_birthdate)
    LinearLayout viewBirthdate;
    /**
     * Must be checked for checkWellForm to pass.
     */
    @BindView(R.id.btn_accept_condition)
    CheckBox btnAcceptCondition;
    /**
     * Mirrors its state into RegisterInformation.prefs().setRegisterTheOne, which checkWellForm
     * requires while btnthe1 is checked.
     */
    @BindView(R.id.btn_accept_condition_the1)
    CheckBox btnAcceptConditionThe1;
    /**
     * Sets the consent flag to Y when checked and back to N when cleared.
     */
    @BindView(R.id.btn_accept_news_the1)
    CheckBox btnAcceptNewsThe1;
    /**
     * Opts into the the1 block; checking it validates the ID number and calls verificationThe1,
     * and any failure along the way unchecks it again.
     */
    @BindView(R.id.btnthe1)
    CheckBox btnthe1;
    @BindView(R.id.btn_next)
    ButtonOrange btnNext;
    @BindView(R.id.email_text)
    TextView emailText;
    @BindView(R.id.birth_text)
    TextView birthText;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.lastNameText)
    TextView lastNameText;
    @BindView(R.id.titleNameLabel)
    TextView titleNameLabel;
    @BindView(R.id.spinnerTitle)
    Spinner spinnerTitle;
    @BindView(R.id.id_text)
    TextView idText;
    @BindView(R.id.back_id_text)
    TextView backIdText;

    @BindView(R.id.btn_condition)
    TextView btnCondition;
    @BindView(R.id.tv_policy_the1)
    TextView tvPolicyThe1;
    /**
     * Filled with HTML from the consent URL by jsonParse.
     */
    @BindView(R.id.btn_news_the1)
    TextView btnNewsThe1;
    @BindView(R.id.layout_term_the1)
    LinearLayout layoutTermThe1;
    /**
     * The whole the1 block, hidden whenever the remote config value read into the1_name is empty.
     */
    @BindView(R.id.layout_register_the1)
    LinearLayout layoutRegisterThe1;
    @BindView(R.id.layout_condition_the1)
    LinearLayout layoutConditionThe1;
    @BindView(R.id.layout_news_the1)
    LinearLayout layoutNewsThe1;
    /**
     * Today minus ten years; both the picker's starting date and the latest birth date it allows.
     */
    private Calendar maxCalendar;
    private DatePickerDialog dpd;
    /**
     * Gregorian yyyy-MM-dd birth date, null until a date is picked; checkWellForm treats null as
     * missing and nextPage stores it in the register data.
     */
    private String reverseBirthdate = null;
    /**
     * Buddhist Era birth date as yyyyMMdd, sent as the dob in checkDopa; null until a date is
     * picked.
     */
    private String bod = null;
    private DateTime dateTime;
    private Date date;
    /**
     * Last picked year, zero-based month and day, seeded with the picker's starting date.
     */
    int mYears, mMonth, mDay;
    private static final String MENU_THE1_NAME = "the1_name";
    /**
     * Remote config value read by fetchMenuHot; an empty value hides the the1 block, a non-empty
     * one triggers getConsentTheOne.
     */
    private String the1_name;
    /**
     * Formatted back-ID text, set by the mask listener only while the mask is completely filled
     * and empty otherwise; checkWellForm rejects an empty value.
     */
    String cardId = "";
    /**
     * Consent version from getConsentTheOne, saved to prefs in nextPage; it stays null if that
     * request never succeeded.
     */
    private String consentVersion;
    /**
     * Term, privacy and consent URLs from getConsentTheOne; the term and privacy links pass them
     * to ConsentThe1Activity and they are null until that request succeeds.
     */
    private String htmlTerm;
    private String htmlPrivacy;
    private String htmlConsent;
    private FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Volley queue used by jsonParse, created in onActivityCreated and stopped in onDestroyView.
     */
    private RequestQueue mQueue;
    /**
     * Code of the selected title prefix from the spinner map; the prompt entry maps to an empty
     * string, which checkWellForm rejects.
     */
    private String titleName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches on empty areas of this page instead of letting them
        // reach views underneath.
        view.setClickable(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_fragment_register_third, container, false);
    }

    @Override
    public void onContentViewCreated(View rootView, Bundle savedInstanceState) {
        super.onContentViewCreated(rootView, savedInstanceState);
        // Binding has to happen here, once the content view exists, because onActivityCreated uses
        // the bound views.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears any the1 acceptance left from an earlier visit, so the the1 rule in checkWellForm
        // only passes after a fresh acceptance on this page.
        RegisterInformation.prefs().setRegisterTheOne(false);
        // Created before fetchMenuHot, whose callback can lead to jsonParse adding a request to
        // this queue.
        mQueue = Volley.newRequestQueue(getContext());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Developer mode is off, so fetchMenuHot always picks the one-hour cache expiration.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        // Defaults give getString a value before any fetched config has been activated.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        // Has to run before the check below: it assigns the1_name synchronously from the active or
        // default config, and the field starts out null.
        fetchMenuHot();
        // Hides the block at once from the cached or default value; the fetch callback repeats
        // this check with the fetched value.
        if (the1_name.isEmpty()){
            layoutRegisterThe1.setVisibility(View.GONE);
        }
        btnCondition.setPaintFlags(btnCondition.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // OnSingleClickListener routes taps to onClickNext, which starts local validation and then
        // the remote checks.
        btnNext.setContent(getContext().getString(R.string.text_regis_next), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onClickNext();
            }
        });
        // Each label gets an orange asterisk through the inline HTML to mark the field as
        // required.
        idText.setText(Html.fromHtml("เลขที่บัตรประจำตัวประชาชน<font color = '#fd8200'>*</font>"));
        backIdText.setText(Html.fromHtml("รหัสหลังบัตรประชาชน<font color = '#fd8200'>*</font>"));
        titleNameLabel.setText(Html.fromHtml("คำนำหน้า<font color = '#fd8200'>*</font>"));
        nameText.setText(Html.fromHtml("ชื่อ (ภาษาไทย)<font color = '#fd8200'>*</font>"));
        lastNameText.setText(Html.fromHtml("นามสกุล (ภาษาไทย)<font color = '#fd8200'>*</font>"));
        birthText.setText(Html.fromHtml("วัน/เดือน/ปี เกิด<font color = '#fd8200'>*</font>"));
        emailText.setText(Html.fromHtml("อีเมล<font color = '#fd8200'>*</font>"));

        msgWarning.setOnClickListener(this);

        maxCalendar = Calendar.getInstance();
        // Subtracting ten years makes this both the picker's starting date and its maximum, so a
        // birth date less than ten years ago cannot be chosen.
        maxCalendar.add(Calendar.YEAR, -10);

        mYears = maxCalendar.get(Calendar.YEAR);
        mMonth = maxCalendar.get(Calendar.MONTH);
        mDay = maxCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
                        mYears = year;
                        mMonth = month;
                        mDay = day;

                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();

                        // The picker's month is zero-based, so one is added; the format does not
                        // pad, for example 2010, 2, 5 gives 2010-3-5, which the yyyy-MM-dd parser
                        // still reads as 5 March 2010.
                        String time = String.format("%d-%d-%d", mYears, mMonth + 1, mDay);
                        try {

                            date = formatter.parse(time);

                            calendar.setTime(date);

                            dateTime = new DateTime(calendar.getTime());

                            // updateLabel derives the label, reverseBirthdate and bod from this
                            // one value.
                            updateLabel(dateTime);

                        } catch (ParseException e) {
                            // A parse failure only logs, leaving the label and both stored date
                            // strings as they were.
                            e.printStackTrace();
                        }
                    }
                },
                maxCalendar.get(Calendar.YEAR),
                maxCalendar.get(Calendar.MONTH),
                maxCalendar.get(Calendar.DAY_OF_MONTH)
        );

        dpd.setMaxDate(maxCalendar);

        viewBirthdate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown through the activity's framework fragment manager rather than this
                // fragment's child manager.
                dpd.show(getActivity()
                        .getFragmentManager(), "Datepickerdialog");
            }
        });

        edittextPassport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String input = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btnthe1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Consent is reset to N whenever the box is checked; it can become Y only through
                // btnAcceptNewsThe1, which is shown after verification succeeds.
                if (isChecked) {
                    RegisterInformation.prefs().setConsentFlag("N");
                    if (edittextPassport.getText().toString().isEmpty()) {
                        DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                                getContext().getResources().getString(R.string.text_alert_enter_identification_number), null);
                        // Unchecking here re-enters this listener with isChecked false, which
                        // clears both acceptance boxes and hides their layouts.
                        btnthe1.setChecked(false);
                    } else if (!NewRegisterThirdFragmentViewController.checkID(edittextPassport.getText().toString().trim())) {
                        DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                                getContext().getResources().getString(R.string.text_alert_check_identification_number), null);
                        btnthe1.setChecked(false);
                    } else {
                        // The term, condition and news layouts stay hidden until verificationThe1
                        // reports success.
                        verificationThe1();
                    }
                } else {
                    // Unchecking resets both acceptance boxes and both prefs flags, so a later
                    // check has to go through verification and acceptance again.
                    btnAcceptConditionThe1.setChecked(false);
                    btnAcceptNewsThe1.setChecked(false);
                    layoutConditionThe1.setVisibility(View.GONE);
                    layoutNewsThe1.setVisibility(View.GONE);
                    RegisterInformation.prefs().setConsentFlag("N");
                    RegisterInformation.prefs().setRegisterTheOne(false);
                }
            }
        });

        btnAcceptConditionThe1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This flag is what checkWellForm reads while btnthe1 is checked.
                RegisterInformation.prefs().setRegisterTheOne(isChecked);
            }
        });

        btnAcceptNewsThe1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    RegisterInformation.prefs().setConsentFlag("Y");
                } else {
                    RegisterInformation.prefs().setConsentFlag("N");
                }
            }
        });

        // Each link text must occur inside its message string; indexOf returns -1 otherwise, and
        // setSpan rejects a negative start.
        String mystring = getString(R.string.msg_term);

        String linkable = getString(R.string.msg_linkable_term);

        String mystring2 = getString(R.string.msg_policy);
        String linkable2 = getString(R.string.msg_linkable_policy);

        int indexStartOfLink = mystring.indexOf(linkable);
        int indexEndOfLink = indexStartOfLink + linkable.length();
        int indexStartOfLink2 = mystring2.indexOf(linkable2);
        int indexEndOfLink2 = indexStartOfLink2 + linkable2.length();
        int linkableLengthCorrect = linkable.length();
        int linkableLengthCorrect2 = linkable2.length();

        SpannableString spannable1 = new SpannableString(mystring);

        spannable1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("======> span1", linkable);
                Intent intent = new Intent(getActivity(), ConsentThe1Activity.class);
                // htmlTerm is assigned by getConsentTheOne; a tap before that request succeeds
                // sends a null URL.
                intent.putExtra("htmlUrl", htmlTerm);
                intent.putExtra("title", linkable);
                startActivity(intent);
            }
        }, indexStartOfLink, indexEndOfLink, 0);

        SpannableString spannable2 = new SpannableString(mystring2);
        spannable2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("======> span2", linkable2);
                Intent intent = new Intent(getActivity(), ConsentThe1Activity.class);
                // htmlPrivacy, like htmlTerm, is null until getConsentTheOne succeeds.
                intent.putExtra("htmlUrl", htmlPrivacy);
                intent.putExtra("title", linkable2);
                startActivity(intent);
            }
        }, indexStartOfLink2, indexEndOfLink2, 0);

        // Both messages share one TextView, joined with a space; LinkMovementMethod is what lets
        // the ClickableSpans respond to taps.
        tvPolicyThe1.setText(TextUtils.concat(spannable1, " ", spannable2));
        tvPolicyThe1.setMovementMethod(new LinkMovementMethod());

        String word = "อ่านรายละเอียดเพิ่มเติมที่ หนังสือให้ความยินยอมในการเปิดเผยข้อมูลส่วนบุคคล";

        // word.indexOf(word) is 0, so this span covers the whole sentence.
        int indexStartOfTerm = word.indexOf(word);
        int indexEndOfTerm = indexStartOfTerm + word.length();

        SpannableString spannableTerm = new SpannableString(word);
        spannableTerm.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens a fixed policy page in a dialog, not one of the URLs returned by
                // getConsentTheOne.
                TermDialogFragmentViewController termDialogFragmentViewController = TermDialogFragmentViewController.newInstance("https://wallet-policy.example/policy.html", "หนังสือให้ความยินยอมในการเปิดเผยข้อมูลส่วนบุคคล");
                termDialogFragmentViewController.show(getChildFragmentManager(), "term");
            }
        }, 0, indexEndOfTerm, 0);

        String word2 = "และยอมรับ เงื่อนไขและข้อตกลง";

        int indexStartOfCondition = word2.indexOf("เงื่อนไขและข้อตกลง");
        int indexEndOfCondition = indexStartOfCondition + "เงื่อนไขและข้อตกลง".length();

        SpannableString spannableCondition = new SpannableString(word2);

        // The span starts at a fixed 10, which equals indexStartOfCondition here because the
        // linked phrase follows a nine-character word and a space; changing word2 means changing
        // that start too.
        spannableCondition.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The condition link opens the term from Manage's web info data.
                TermDialogFragmentViewController termDialogFragmentViewController = TermDialogFragmentViewController.newInstance(Manage.getInstance().getWebInfoData().getTrem());
                termDialogFragmentViewController.show(getChildFragmentManager(), "term");
            }
        }, 10, indexEndOfCondition, 0);

        btnCondition.setText(TextUtils.concat(spannableTerm, " ", spannableCondition));
        btnCondition.setMovementMethod(new LinkMovementMethod());

        // Installs the mask on editTextBackId before the upper-casing watcher below is added.
        setupPrefixSample();

        editTextBackId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText re-runs this watcher, but the second pass sees text that is already
                // upper case and does nothing, so it does not loop; the cursor is then put back at
                // the end.
                String originString = s.toString();
                if (!originString.equals(originString.toUpperCase())) {
                    String upperString = originString.toUpperCase();
                    editTextBackId.setText(upperString);
                    editTextBackId.setSelection(editTextBackId.length());
                }
            }
        });

        // List positions and spinnerMap keys must stay aligned: position n shows titleNameList
        // entry n and yields spinnerMap value n.
        List<String> titleNameList = new ArrayList();
        final HashMap<Integer, String> spinnerMap = new HashMap();
        // Position 0 is the prompt entry and maps to an empty code, so leaving it selected fails
        // checkWellForm.
        spinnerMap.put(0, "");
        titleNameList.add("กรุณาเลือกคำนำหน้า");

        spinnerMap.put(1, "boy");
        titleNameList.add("เด็กชาย");

        spinnerMap.put(2, "girl");
        titleNameList.add("เด็กหญิง");

        spinnerMap.put(3, "mr");
        titleNameList.add("นาย");

        spinnerMap.put(4, "ms");
        titleNameList.add("นางสาว");

        spinnerMap.put(5, "mrs");
        titleNameList.add("นาง");

        SpinnerAdapter dataAdapter = new SpinnerAdapter(getContext(), titleNameList);

        spinnerTitle.setAdapter(dataAdapter);
        spinnerTitle.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View selectedItemView, int position, long id) {
                // Reads the position from the spinner itself; it equals the position argument for
                // this callback.
                titleName = spinnerMap.get(spinnerTitle.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Installs an input mask on editTextBackId whose pattern is two letters and a digit, seven
     * digits, then two digits: 12 characters with two dashes, for example AB1-2345678-90. The
     * value listener keeps cardId at the formatted text only while the mask is completely filled,
     * so a partly typed code leaves cardId empty and checkWellForm rejects it. The hint shows the
     * mask's placeholder in upper case.
     */
    private void setupPrefixSample() {
        List<String> affineFormats = new ArrayList<>();
        affineFormats.add("[AA0]-[0000000]-[00]");
        MaskedTextChangedListener listener = MaskedTextChangedListener.Companion.installOn(
                editTextBackId,
                "[AA0]-[0000000]-[00]",
                affineFormats,
                AffinityCalculationStrategy.PREFIX,
                new MaskedTextChangedListener.ValueListener() {
                    @Override
                    public void onTextChanged(boolean maskFilled, String extractedValue, String s1) {

                        if (maskFilled) {
                            // The third argument is the formatted text, dashes included.
                            cardId = s1;
                        } else {
                            cardId = "";
                        }

                    }
                }
        );

        editTextBackId.setHint(listener.placeholder().toUpperCase());
    }

    /**
     * Fetches the the1 consent data using the stored authorization key. On HTTP 200 with a
     * successful body it keeps the consent version and the term, privacy and consent URLs, and
     * passes the consent URL to jsonParse to fill btnNewsThe1; other 200 replies show the body's
     * error description, and non-200 replies go to the session-expiry check. It is called only
     * from the fetchMenuHot callback when the1_name is not empty.
     */
    private void getConsentTheOne() {
        DialogHelper.showLoadingDialog(getActivity());
        RegisterService service = ServiceGenerator.createService(RegisterService.class, Manage.getInstance().getAuthorizationKey());
        Call<ResponseConsentTheOne> call = service.getConsentThe1();

        call.enqueue(new Callback<ResponseConsentTheOne>() {
            @Override
            public void onResponse(Call<ResponseConsentTheOne> call, Response<ResponseConsentTheOne> response) {
                DialogHelper.hideLoadingDialog();

                ResponseConsentTheOne responseConsentTheOne = response.body();

                if (response.code() == 200) {
                    if (responseConsentTheOne != null && responseConsentTheOne.getSuccess()) {
                        // Kept for nextPage, which saves it to the register prefs.
                        consentVersion = responseConsentTheOne.getResponseBody().getPrivacy().getConsentVersion();
                        jsonParse(responseConsentTheOne.getResponseBody().getPrivacy().getConsentURL());
                        htmlTerm = responseConsentTheOne.getResponseBody().getTerm().getTermURL();
                        htmlPrivacy = responseConsentTheOne.getResponseBody().getPrivacy().getPrivacyURL();
                        htmlConsent = responseConsentTheOne.getResponseBody().getPrivacy().getConsentURL();
                    } else {
                        DialogHelper.showAlertDialog(getActivity(), "", responseConsentTheOne.getErrorDescription(), null);
                    }
                } else {
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ResponseConsentTheOne> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * Loads a JSON object from strURL through mQueue and renders its content field as HTML in
     * btnNewsThe1. A reply without a content field only logs the JSONException; a request error
     * shows its message in an alert.
     */
    private void jsonParse(String strURL) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, strURL, null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String content = response.getString("content");
                            // The flags overload of Html.fromHtml exists only from API 24, so
                            // older devices use the single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                btnNewsThe1.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                btnNewsThe1.setText(Html.fromHtml(content));
                            }
                        } catch (JSONException e) {
                            Log.i("======>", e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }, error -> {
            DialogHelper.showAlertDialog(getActivity(), "", error.getMessage(), null);
            error.printStackTrace();
        });
        mQueue.add(request);
    }

    /**
     * Handles taps for views registered with this fragment as listener; msgWarning is the one
     * registered, and it opens a dialog that explains the back-of-card code with an image. The
     * dialog's button listener adds nothing beyond closing behaviour that CustomDialog may
     * provide.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msg_warning:
                CustomDialog.displayCustomDialog(getContext(),
                        "เลขหลังบัตรประจำตัวประชาชนคือ",
                        "เลขหลังบัตรประชาชน 12 หลัก",
                        "ขึ้นต้นด้วยตัวอักษร 2 ตัว ตามด้วยเลข 10 หลัก",
                        getContext().getResources().getDrawable(R.drawable.ic_back_idcard),
                        new OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }
                );
                break;
        }
    }

    /**
     * Reads the1_name from the currently active config straight away, then starts a fetch whose
     * callback activates new values on success and reads the name again. An empty name hides the
     * the1 block; a non-empty one calls getConsentTheOne. The listener is tied to the activity, so
     * it is removed if the activity stops before the fetch completes.
     */
    private void fetchMenuHot() {

        the1_name = mFirebaseRemoteConfig.getString(MENU_THE1_NAME);

        boolean developerModeEnabled = mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled();

        // Developer mode was turned off in onActivityCreated, so this is 3600 seconds: a cached
        // fetch younger than an hour is reused instead of contacting the server.
        long cacheExpiration = developerModeEnabled ? 0 : 3600;

        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                try {
                    if (task.isSuccessful()) {
                        mFirebaseRemoteConfig.activateFetched();
                    }
                    // If the fetch failed, this reads the previously active or default value
                    // again.
                    the1_name = mFirebaseRemoteConfig.getString(MENU_THE1_NAME);
                    if (the1_name.isEmpty()){
                        layoutRegisterThe1.setVisibility(View.GONE);
                    } else {
                        getConsentTheOne();
                    }
                } catch (Exception ex) {

                }
            }
        });

    }

    /**
     * Formats the date as yyyy-MM-dd with the year moved to the Buddhist Era by adding 543, for
     * example 2010-03-05 becomes 2553-03-05; month and day stay zero-padded.
     */
    private String getDateTimeTH(DateTime dateTime) {
        String[] rawDate = dateTime.toString("yyyy-MM-dd").split("-");
        String date = "";
        date = String.format("%d-%s-%s", Integer.parseInt(rawDate[0]) + 543, rawDate[1], rawDate[2]);
        return date;
    }

    /**
     * Plain Gregorian yyyy-MM-dd, for example 2010-03-05.
     */
    private String getDateTimeEN(DateTime dateTime) {
        String date = "";
        date = dateTime.toString("yyyy-MM-dd");
        return date;
    }

    /**
     * Turns a yyyy-MM-dd string into day, Thai month name and year, keeping the year as given, for
     * example 2553-03-05 becomes 05, the month name for 03, then 2553. The month must be two
     * digits from 01 to 12; any other value returns an empty string.
     */
    private String getDateTextTH(String date) {
        String[] rawDate = date.split("-");
        String txt = "";
        switch (rawDate[1]) {
            case "01":
                txt = rawDate[2] + " มกราคม " + rawDate[0];
                break;
            case "02":
                txt = rawDate[2] + " กุมภาพันธ์ " + rawDate[0];
                break;
            case "03":
                txt = rawDate[2] + " มีนาคม " + rawDate[0];
                break;
            case "04":
                txt = rawDate[2] + " เมษายน " + rawDate[0];
                break;
            case "05":
                txt = rawDate[2] + " พฤษภาคม " + rawDate[0];
                break;
            case "06":
                txt = rawDate[2] + " มิถุนายน " + rawDate[0];
                break;
            case "07":
                txt = rawDate[2] + " กรกฎาคม " + rawDate[0];
                break;
            case "08":
                txt = rawDate[2] + " สิงหาคม " + rawDate[0];
                break;
            case "09":
                txt = rawDate[2] + " กันยายน " + rawDate[0];
                break;
            case "10":
                txt = rawDate[2] + " ตุลาคม " + rawDate[0];
                break;
            case "11":
                txt = rawDate[2] + " พฤศจิกายน " + rawDate[0];
                break;
            case "12":
                txt = rawDate[2] + " ธันวาคม " + rawDate[0];
                break;
        }
        return txt;
    }

    /**
     * From one picked date it sets three values: the Thai label in edittextBirthdate,
     * reverseBirthdate in Gregorian yyyy-MM-dd, and bod as the Buddhist Era date without dashes.
     * For 5 March 2010 these are 05 followed by the Thai month name and 2553, then 2010-03-05,
     * then 25530305.
     */
    private void updateLabel(DateTime dateTime) {
        String dateText = getDateTextTH(getDateTimeTH(dateTime));
        edittextBirthdate.setText(dateText);
        reverseBirthdate = getDateTimeEN(dateTime);
        Log.i("======>", reverseBirthdate);
        bod = getDateTimeTH(dateTime).replace("-", "");
        Log.i("======>", bod);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Keeps the attaching activity in mActivity; nextPage and checkUniquePersonIdEmail use it to
     * run UI work on the main thread and skip that work while it is null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    /**
     * Stopping the queue halts Volley's dispatchers, so no further queued requests from jsonParse
     * are dispatched once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mQueue != null) {
            mQueue.stop();
        }
    }

    private class CallToast2 extends ClickableSpan {
        @Override
        public void onClick(View tv) {
        }
    }

    /**
     * Creates the fragment with an empty argument bundle; nothing on this page reads arguments.
     */
    public static NewRegisterThirdFragmentViewController newInstance() {
        NewRegisterThirdFragmentViewController fragmentViewController = new NewRegisterThirdFragmentViewController();
        Bundle bundle = new Bundle();
        fragmentViewController.setArguments(bundle);
        return fragmentViewController;
    }

    /**
     * Starts the remote chain only when every local check passes; checkDopa then leads to
     * checkUniquePersonIdEmail and nextPage, each only on success.
     */
    public void onClickNext() {
        if (checkWellForm()) {
            checkDopa();
        }
    }

    /**
     * Sends the ID number, trimmed Thai first and last names, back-ID code and bod to the service.
     * Dashes are removed from the back-ID code, so AB1-2345678-90 goes as AB1234567890, and dob is
     * the Buddhist Era yyyyMMdd form. Only a non-null body with result code 200 and success moves
     * on to checkUniquePersonIdEmail; otherwise the body's error description is shown, and a null
     * body goes to the session-expiry check.
     */
    private void checkDopa() {
        DialogHelper.showLoadingDialog(getActivity());
        RegisterService service = ServiceGenerator.createService(RegisterService.class, Manage.getInstance().getAuthorizationKey());
        DopaRequest dopaRequest = new DopaRequest();
        dopaRequest.setPid(edittextPassport.getText().toString().trim());
        dopaRequest.setFirstName(edittextName.getText().toString().trim());
        dopaRequest.setLastName(edittextLastname.getText().toString().trim());
        dopaRequest.setLaser(editTextBackId.getText().toString().replace("-", ""));
        dopaRequest.setDob(bod);
        Call<DopaResponse> call = service.checkDopa(dopaRequest);

        call.enqueue(new Callback<DopaResponse>() {
            @Override
            public void onResponse(Call<DopaResponse> call, Response<DopaResponse> response) {
                DopaResponse dopaResponse = response.body();
                DialogHelper.hideLoadingDialog();
                if (dopaResponse != null) {
                    // The result code in the body is compared as a string, case-insensitively,
                    // separately from the HTTP status.
                    if (dopaResponse.getResultCode().equalsIgnoreCase("200")) {
                        if (!dopaResponse.isSuccess()) {
                            DialogHelper.showAlertDialogError(getActivity(), dopaResponse.getErrorDescription().toString(), "", null);
                        } else {
                            checkUniquePersonIdEmail();
                        }
                    } else {
                        DialogHelper.showAlertDialogError(getActivity(), dopaResponse.getErrorDescription().toString(), "", null);
                    }
                } else {
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<DopaResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * Copies the form into the shared register data on the main thread, then posts
     * RegisterNextEvent. It stores the title code, trimmed names, ID number, back-ID code with its
     * dashes, Gregorian birth date and English names; email is set only when not blank, and the
     * consent version goes to the register prefs. Nothing happens while mActivity is null.
     */
    private void nextPage() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.hideKeyboard(NewRegisterThirdFragmentViewController.this);
                    RegisterDataUtil.getInstance().getRegisterData().setTitleName(titleName);
                    RegisterDataUtil.getInstance().getRegisterData().setFirstName(edittextName.getText().toString().trim());
                    RegisterDataUtil.getInstance().getRegisterData().setLastName(edittextLastname.getText().toString().trim());
                    if (!TextUtils.isEmpty(edittextEmail.getText().toString().trim()))
                        RegisterDataUtil.getInstance().getRegisterData().setEmail(edittextEmail.getText().toString().trim());
                    RegisterDataUtil.getInstance().getRegisterData().setPersonalID(edittextPassport.getText().toString().trim());
                    RegisterDataUtil.getInstance().getRegisterData().setPersonalIDCode(editTextBackId.getText().toString().trim());
                    RegisterDataUtil.getInstance().getRegisterData().setBirthDate(reverseBirthdate);
                    RegisterDataUtil.getInstance().getRegisterData().setFirstNameEN(editTextNameEN.getText().toString().trim());
                    RegisterDataUtil.getInstance().getRegisterData().setLastNameEN(edittextLastnameEN.getText().toString().trim());
                    RegisterInformation.prefs().setConsentVersion(consentVersion);
                    RxBus.getInstance().send(new NewRegisterFragmentViewController.RegisterNextEvent());
                }
            });
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing one alert for it
     * and returning false. The order is: ID present, back-ID typed and mask complete, title
     * chosen, Thai first and last names, English first and last names, ID checksum, birth date
     * picked, email present and well formed, main condition accepted, and, only when btnthe1 is
     * checked, the the1 condition accepted.
     */
    private boolean checkWellForm() {

        if (edittextPassport.getText().toString().isEmpty()) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_identification_number), null);
            return false;
        } else if (editTextBackId.getText().toString().isEmpty() || cardId.isEmpty()) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_back_identification_number), null);
            return false;
        } else if (titleName.isEmpty()) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                    "กรุณาเลือกคำนำหน้า", null);
            return false;
        } else if (edittextName.getText().toString().isEmpty()) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_name), null);
            return false;
        } else if (edittextLastname.getText().toString().isEmpty()) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_lastname), null);
            return false;
        } else if (editTextNameEN.getText().toString().isEmpty()) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_name_en), null);
            return false;
        } else if (edittextLastnameEN.getText().toString().isEmpty()) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_lastname_en), null);
            return false;
        } else if (!NewRegisterThirdFragmentViewController.checkID(edittextPassport.getText().toString().trim())) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_check_identification_number), null);
            return false;
        } else if (TextUtils.isEmpty(reverseBirthdate)) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                    "กรุณากรอกข้อมูลวันเกิด", null);
            return false;
        } else if (TextUtils.isEmpty(edittextEmail.getText().toString().trim()) ||
                !Patterns.EMAIL_ADDRESS.matcher(edittextEmail.getText().toString().trim()).matches()) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_email), null);
            return false;
        } else if (!btnAcceptCondition.isChecked()) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_accept_condition), null);
            return false;
        } else if (btnthe1.isChecked() && !RegisterInformation.prefs().isRegisterTheOne()) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                    "กรุณากดยอมรับเงื่อนไขข้อตกลงของ The 1", null);
            return false;
        }
        return true;
    }

    /**
     * Accepts only exactly 13 digits whose last digit matches a weighted checksum. The first 12
     * digits are multiplied by weights 13 down to 2 and summed, and the check digit is (11 - sum %
     * 11) % 10. For twelve 1s the sum is 90, 90 % 11 is 2 and 11 - 2 is 9, so 1111111111119 passes
     * and 1111111111110 fails. A remainder of 0 gives check digit 1, a remainder of 1 gives 0.
     */
    public static boolean checkID(String id) {
        // matches requires the whole string to be 13 digits, so the charAt calls below stay in
        // range and each parseInt gets one digit.
        if (!Pattern.compile("[0-9]{13}").matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            sum += Integer.parseInt("" + id.charAt(i)) * (13 - i);
        }
        if ((11 - sum % 11) % 10 == Integer.parseInt("" + id.charAt(12))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Asks the service whether the ID number and email are still free, and calls nextPage only for
     * a successful body. Otherwise the error description comes from the returned body, or, when
     * the body is null, from the error body converted into the same response type through
     * Retrofit's converter; an IOException from that conversion goes to the general failure
     * handler.
     */
    private void checkUniquePersonIdEmail() {
        DialogHelper.showLoadingDialog(getActivity());
        OtpService service = ServiceGenerator.createService(OtpService.class, Manage.getInstance().getAuthorizationKey());
        final CheckUniqueParam checkUniqueUserParam = new CheckUniqueParam(edittextPassport.getText().toString().trim(), edittextEmail.getText().toString().trim());

        Call<CheckUniqueUserResponse> call = service.checkAvailableIdEmail(checkUniqueUserParam);

        call.enqueue(new Callback<CheckUniqueUserResponse>() {
            @Override
            public void onResponse(Call<CheckUniqueUserResponse> call, Response<CheckUniqueUserResponse> response) {
                CheckUniqueUserResponse checkUniqueUserResponse = response.body();
                // The loading dialog is hidden on the main thread before either outcome is
                // handled.
                mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                if (checkUniqueUserResponse != null && checkUniqueUserResponse.isSuccess()) {
                    nextPage();
                } else {
                    Converter<ResponseBody, CheckUniqueUserResponse> converter =
                            ServiceGenerator.getRetrofit().
                                    responseBodyConverter(CheckUniqueUserResponse.class, new Annotation[0]);

                    try {
                        // A body that is present but unsuccessful is used as is; only a missing
                        // body needs converting.
                        CheckUniqueUserResponse data = checkUniqueUserResponse != null ? checkUniqueUserResponse : converter.convert(response.errorBody());
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), data.getErrorDescription(), null);
                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> ServiceUtils.handleFailure(getActivity(), e.getMessage()));
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<CheckUniqueUserResponse> call, Throwable t) {
                // Hiding the loading dialog and reporting the failure both run on the main thread,
                // and only while mActivity is set.
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();

                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
                }
            }
        });
    }

    /**
     * Checks the entered ID number with the member verification service. Success shows the the1
     * term, condition and news layouts so the user can accept them; an unsuccessful reply shows
     * its error and unchecks btnthe1 when OK is pressed. A non-200 reply or a network failure
     * unchecks btnthe1 at once, which through its listener also clears the acceptance boxes and
     * flags.
     */
    private void verificationThe1() {
        DialogHelper.showLoadingDialog(getActivity());
        RegisterService service = ServiceGenerator.createService(RegisterService.class, Manage.getInstance().getAuthorizationKey());

        Call<ResponseVerificationMember> call = service.verificationThe1(new RequestVerificationMember(edittextPassport.getText().toString()));

        call.enqueue(new Callback<ResponseVerificationMember>() {
            @Override
            public void onResponse(Call<ResponseVerificationMember> call, Response<ResponseVerificationMember> response) {
                DialogHelper.hideLoadingDialog();
                ResponseVerificationMember verificationMember = response.body();

                if (response.code() == 200) {
                    // A 200 reply with no body changes nothing here, so btnthe1 stays checked and
                    // the layouts stay hidden.
                    if (verificationMember != null) {
                        if (verificationMember.isSuccess()) {
                            layoutTermThe1.setVisibility(View.VISIBLE);
                            layoutConditionThe1.setVisibility(View.VISIBLE);
                            layoutNewsThe1.setVisibility(View.VISIBLE);
                        } else {
                            DialogHelper.showAlertDialog(getActivity(), "", verificationMember.getErrorDescription(), new DialogHelper.AlertDialogCallback() {
                                @Override
                                public void onClickOK() {
                                    btnthe1.setChecked(false);
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });

                        }
                    }
                } else {
                    // Unchecking before the session check resets the the1 state through the
                    // btnthe1 listener.
                    btnthe1.setChecked(false);
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ResponseVerificationMember> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                btnthe1.setChecked(false);
                ServiceUtils.handleFailure(getActivity(), t.getMessage());
            }
        });
    }

    public static class RegisterThirdEvent {

    }

    private class CallToast extends ClickableSpan {
        @Override
        public void onClick(View tv) {
        }
    }
}
