/*
 * Shows a membership registration form prefilled from the shared account data, checks it and posts
 * it through a Retrofit service. On creation it fetches consent data. When that succeeds, it
 * stores the terms, privacy and consent URLs and the consent version, then loads the consent
 * page's HTML through a Volley queue into the news checkbox label. The birth date is kept in two
 * forms: a Buddhist-year date for display, and a Gregorian ddMMyyyy string in reverseBirthdate,
 * which the request sends. The confirm button runs checkWellForm, which stops at the first failing
 * field with a dialog, and only calls registerThe1 when every check passes.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.register.RegisterService;
import com.calmeria.boonterm.wallet.service.register.bean.RequestRegistration;
import com.calmeria.boonterm.wallet.service.register.bean.ResponseConsentTheOne;
import com.calmeria.boonterm.wallet.service.register.bean.ResponseRegistration;
import com.calmeria.boonterm.wallet.setting.term.TermDialogFragmentViewController;
import com.calmeria.boonterm.wallet.utility.DateHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterThe1Fragment extends Fragment {

    /**
     * Each bound view below is filled by ButterKnife.bind in onCreateView through the generated
     * binding class, so none can be used before that call.
     */
    @BindView(R.id.edittext_name)
    EditText edittextName;
    @BindView(R.id.edittext_lastname)
    EditText edittextLastname;
    @BindView(R.id.edittext_identification_number)
    EditText edittextPassport;
    @BindView(R.id.edittext_email)
    EditText edittextEmail;
    @BindView(R.id.btn_accept_condition)
    CheckBox btnAcceptCondition;
    @BindView(R.id.edittext_birthdate)
    TextView edittextBirthdate;
    @BindView(R.id.view_birthdate)
    LinearLayout viewBirthdate;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btn_accept_news_the1)
    CheckBox btnAcceptNewsThe1;
    @BindView(R.id.btn_news_the1)
    TextView btnNewsThe1;
    @BindView(R.id.tv_policy_the1)
    TextView tvPolicyThe1;



    /**
     * Picked birth date with the Buddhist year as chosen in the picker, used only for the
     * on-screen label.
     */
    private DateTime dateSelect;
    /**
     * Same picked date with 543 subtracted to give the Gregorian year; updateLabel formats it into
     * reverseBirthdate.
     */
    private DateTime dateSelect2;
    int years;
    int month;
    int day;
    /**
     * Birth date sent to the server as ddMMyyyy with a Gregorian year, e.g. 20 May 1990 becomes
     * 20051990. It stays null until the account supplies a birth date or the picker sets one, and
     * checkWellForm rejects it while empty.
     */
    private String reverseBirthdate = null;


    /**
     * Date the picker opens on, with a zero-based month as DatePicker uses; it starts at
     * maxCalendar and follows each pick so onResume can restore it.
     */
    int mYears, mMonth, mDay;
    private Calendar maxCalendar;

    /**
     * Volley queue for the consent content request, created in onCreateView and stopped in
     * onDestroy; jsonParse adds to it, so it must exist before the consent response arrives.
     */
    private RequestQueue mQueue;
    /**
     * Page URLs from the consent response; they stay null until that response succeeds, and the
     * two link spans pass the term and privacy URLs on as the htmlUrl extra.
     */
    private String htmlTerm, htmlPrivacy, htmlConsent;



    /**
     * Consent version from the consent response, sent back in the registration request.
     */
    private String consentVersion;

    /**
     * Y when the news checkbox is checked and N otherwise; it starts as N to match an unchecked
     * box.
     */
    private String consentFlag = "N";

    /**
     * Taken when the fragment is constructed and read only for its year in the age check.
     */
    Calendar currentCalendar = Calendar.getInstance();

    /**
     * Receives the account birth date with its year shifted by 543, and the age check reads its
     * year.
     */
    Calendar calendar = Calendar.getInstance();

    DatePickerDialog datePickerDialog;


    @Override
    public void onResume() {
        super.onResume();

        // set datepicker date.
        if (datePickerDialog != null) {
            // Moves the picker back to the stored date, so returning to the screen shows the last
            // pick, or the latest allowed date if nothing was picked.
            datePickerDialog.getDatePicker().init(mYears, mMonth, mDay, null);

        }
    }

    @Override
    public void onDestroy() {
        if (mQueue != null) {
            // Stops the queue's dispatchers so no further queued request is sent once the fragment
            // is gone.
            mQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the consent fetch before the view exists; its callback runs later on the main
        // thread, and its success path relies on mQueue, which onCreateView creates.
        getConsentTheOne();

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Defines the xml file for the fragment
        final View view = inflater.inflate(R.layout.fragment_register_the1, container, false);
        ButterKnife.bind(this, view);

        // The guard keeps one queue across repeated onCreateView calls, such as when the view is
        // recreated.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getContext());
        }
        // Fields are prefilled from the shared account data; the user can still edit them before
        // submitting.
        edittextName.setText(AccountHelper.getInstance().getAccountData().getFirstName());
        edittextLastname.setText(AccountHelper.getInstance().getAccountData().getLastName());
        edittextPassport.setText(AccountHelper.getInstance().getAccountData().getPersonalID());
        edittextEmail.setText(AccountHelper.getInstance().getAccountData().getEmail());

        // A stored birth date is parsed as yyyy-MM-dd and the picker row is disabled, so the date
        // cannot be changed here.
        if (AccountHelper.getInstance().getAccountData().getBirthDate() != null && !AccountHelper.getInstance().getAccountData().getBirthDate().isEmpty()) {
            String date = AccountHelper.getInstance().getAccountData().getBirthDate();
            SimpleDateFormat sdf_en = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date dDate = null;
            DateTime dateTime = null;

            try {
                dDate = sdf_en.parse(date);
                calendar.setTime(dDate);
                // shift to the Buddhist calendar year
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 543);
                // Example: 1990-05-20 gives a calendar year of 2533, which the label shows.
                dateTime = new DateTime(calendar.getTime());

            } catch (ParseException e) {
                e.printStackTrace();
            }
            edittextBirthdate.setText(DateHelper.showBirthDateWithLocal(dateTime, ApplicationConfigData.prefs().getLanguage()));
            // Built from the unshifted parsed date, so the request gets the Gregorian year:
            // 1990-05-20 becomes 20051990.
            reverseBirthdate = new DateTime(dDate).toString("ddMMyyyy");
            viewBirthdate.setEnabled(false);
        }

        // Latest selectable date: today with 533 added to the year, which is ten years before
        // today in Buddhist years (543 minus 10). In 2024 that is today's day and month in 2557,
        // matching the ten-year check in checkWellForm.
        maxCalendar = Calendar.getInstance();
        maxCalendar.set(Calendar.YEAR, maxCalendar.get(Calendar.YEAR) + 533);
        mYears = maxCalendar.get(Calendar.YEAR);
        mMonth = maxCalendar.get(Calendar.MONTH);
        mDay = maxCalendar.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Stored so onResume and later shows of the dialog reopen on this date.
                mYears = year;
                mMonth = month;
                mDay = day;
                // DatePicker months are zero-based while Joda months start at 1, hence month + 1.
                // The picker works in Buddhist years, so dateSelect2 subtracts 543; for example,
                // 2540 gives 1997.
                dateSelect = new DateTime(year, month + 1, day, 0, 0, 0, 0);
                dateSelect2 = new DateTime(year - 543, month + 1, day, 0, 0, 0, 0);
                updateLabel();
            }

        };

        datePickerDialog = new DatePickerDialog(
                getContext(),
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar, dateListener, mYears, mMonth, mDay);
        // Stops the user from picking any date after the ten-years-ago limit set in maxCalendar.
        datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
        datePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        viewBirthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When any check fails, checkWellForm has already shown the dialog for that first
                // failure and nothing is sent.
                if (checkWellForm()) {
                    registerThe1();
                }
            }
        });

        // Keeps consentFlag in step with the checkbox, so the request carries its state at submit
        // time.
        btnAcceptNewsThe1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Here if isChecked is true means the CheckBox is checked else
                // uncheck it

                if (isChecked) {
                    consentFlag = "Y";
                } else {
                    consentFlag = "N";
                }
            }
        });

        final String txt = getString(R.string.msg_term);
        final String spannable = getString(R.string.msg_linkable_term);
        final String txtPolicy = getString(R.string.msg_policy);
        final String spannablePolicy = getString(R.string.msg_linkable_policy);


        // Each link covers only the linkable phrase inside its full sentence: start is where the
        // phrase first occurs and end is start plus its length, e.g. the phrase "terms" in "Accept
        // the terms" gives 11 to 16.
        final int start = txt.indexOf(spannable);
        final int end = start + spannable.length();

        final int startPolicy = txtPolicy.indexOf(spannablePolicy);
        final int endPolicy = startPolicy + spannablePolicy.length();

        SpannableString span1 = new SpannableString(txt);

        span1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Log.i("======> span1", spannable);

                // Opens the consent screen with the term URL from the consent fetch and the phrase
                // as its title.
                Intent intent = new Intent(getActivity(), ConsentThe1Activity.class);
                intent.putExtra("htmlUrl",htmlTerm);
                intent.putExtra("title", spannable);
                RegisterThe1Fragment.this.startActivity(intent);
            }
        }, start, end, 0);

        SpannableString span2 = new SpannableString(txtPolicy);

        span2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Log.i("======> span2", spannablePolicy);



                // Same screen, but with the privacy URL and the policy phrase.
                Intent intent = new Intent(getActivity(), ConsentThe1Activity.class);
                intent.putExtra("htmlUrl",htmlPrivacy);
                intent.putExtra("title", spannablePolicy);
                RegisterThe1Fragment.this.startActivity(intent);

            }
        }, startPolicy, endPolicy, 0);

        // Joins both sentences with a space into one label and keeps their spans.
        tvPolicyThe1.setText(TextUtils.concat(span1, " ", span2));
        // Without a LinkMovementMethod the TextView does not pass touches to the ClickableSpans,
        // so the links would not respond.
        tvPolicyThe1.setMovementMethod(new LinkMovementMethod());


        return view;
    }

    /**
     * Link span that opens the terms page in a dialog hosted by the child fragment manager under
     * the tag "term".
     */
    private class CallToast extends ClickableSpan {

        @Override
        public void onClick(View widget) {

            TermDialogFragmentViewController termDialogFragmentViewController =
                    TermDialogFragmentViewController.newInstance("https://wallet.example", "ข้อกำหนดและเงื่อนไข");

            termDialogFragmentViewController.show(getChildFragmentManager(), "term");
        }
    }

    /**
     * Works like CallToast but opens the privacy page, under the same tag.
     */
    private class CallToast2 extends ClickableSpan {

        @Override
        public void onClick(View widget) {

            TermDialogFragmentViewController termDialogFragmentViewController =
                    TermDialogFragmentViewController.newInstance("https://wallet.example/policy", "นโยบายความเป็นส่วนตัว");

            termDialogFragmentViewController.show(getChildFragmentManager(), "term");
        }
    }


    /**
     * Shows the loading dialog, then posts the form with the stored authorization key. Names,
     * email and national ID are trimmed from the views; birth date, mobile number, consent flag
     * and version come from fields and account data.
     */
    private void registerThe1() {
        DialogHelper.showLoadingDialog(getActivity());
        RegisterService registerService = ServiceGenerator.createService(RegisterService.class, Manage.getInstance().getAuthorizationKey());

        RequestRegistration requestRegistration = new RequestRegistration();
        requestRegistration.setMemberFirstNameThai(edittextName.getText().toString().trim());
        requestRegistration.setMemberLastNameThai(edittextLastname.getText().toString().trim());
        requestRegistration.setDateOfBirth(reverseBirthdate);
        requestRegistration.setEmail(edittextEmail.getText().toString().trim());
        requestRegistration.setNationalID(edittextPassport.getText().toString().trim());
        requestRegistration.setMobileNumber(AccountHelper.getInstance().getAccountData().getMobilePhoneNo());
        requestRegistration.setConsentFlag(consentFlag);
        requestRegistration.setConsentVersion(consentVersion);


        registerService.registrationThe1(requestRegistration).enqueue(new Callback<ResponseRegistration>() {
            @Override
            public void onResponse(Call<ResponseRegistration> call, final Response<ResponseRegistration> response) {
                // Status 200 with success shows the success dialog, whose OK button finishes the
                // hosting activity. Status 200 with an unsuccessful body shows the server's error
                // description, and 200 with no body only hides the loader. Any other status goes
                // to the session-expiry check with the error body.
                DialogHelper.hideLoadingDialog();

                final ResponseRegistration responseRegistration = response.body();

                if (response.code() == 200) {

                    if (responseRegistration != null && responseRegistration.isSuccess()) {

                        showAlertDialog(getActivity(), "สำเร็จ",
                                "คุณได้สมัครสมาชิก The 1", new DialogHelper.AlertDialogCallback() {
                                    @Override
                                    public void onClickOK() {
                                        getActivity().finish();

                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                });

                    } else if (responseRegistration != null) {
                        DialogHelper.showAlertDialog(RegisterThe1Fragment.this.getActivity(), "", responseRegistration.getErrorDescription(), null);

                    }
                } else {
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ResponseRegistration> call, Throwable t) {
                // Network or conversion failures hide the loader and pass the message to the
                // shared failure handler.
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(RegisterThe1Fragment.this.getActivity(), t.getMessage());
            }
        });

    }

    /**
     * Fetches consent data through the session service. Only a 200 with a success flag stores the
     * version and URLs and starts loading the consent content; any other status stores nothing, so
     * those fields stay null.
     */
    private void getConsentTheOne() {
        DialogHelper.showLoadingDialog(getActivity());
        RegisterService registerService = ServiceGenerator.createServiceWithSession(RegisterService.class);

        registerService.getConsentThe1().enqueue(new Callback<ResponseConsentTheOne>() {
            @Override
            public void onResponse(Call<ResponseConsentTheOne> call, Response<ResponseConsentTheOne> response) {
                DialogHelper.hideLoadingDialog();
                final ResponseConsentTheOne responseConsentTheOne = response.body();

                if(response.code() == 200) {
                    if(responseConsentTheOne != null && responseConsentTheOne.getSuccess()) {
                        consentVersion = responseConsentTheOne.getResponseBody().getPrivacy().getConsentVersion();

                        // jsonParse needs only the URL passed in, so it can run before the URL
                        // fields are set; its result arrives later through the queue.
                        jsonParse(responseConsentTheOne.getResponseBody().getPrivacy().getConsentURL());

                        htmlTerm = responseConsentTheOne.getResponseBody().getTerm().getTermURL();
                        htmlPrivacy = responseConsentTheOne.getResponseBody().getPrivacy().getPrivacyURL();
                        htmlConsent = responseConsentTheOne.getResponseBody().getPrivacy().getConsentURL();

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseConsentTheOne> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(RegisterThe1Fragment.this.getActivity(), t.getMessage());
            }
        });
    }

    /**
     * GETs the URL as JSON and renders its content field as HTML in the news label. A missing
     * content key is only logged, while a request error shows its message in a dialog.
     */
    private void jsonParse(String url) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            String content = response.getString("content");

                            // API 24 and up use the overload that takes flags; older versions only
                            // have the one-argument fromHtml.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                btnNewsThe1.setText(Html.fromHtml(content,Html.FROM_HTML_MODE_COMPACT));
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
     * Builds a non-cancelable dialog from the custom layout with a transparent window background,
     * showing only the cancel button, labelled and styled as the confirm action. Pressing it
     * dismisses the dialog and then calls onClickOK, never onClickCancel. If the activity is
     * finishing, the dialog is not shown but its views are still set up.
     */
    public static void showAlertDialog(Activity activity, String title, String message, DialogHelper.AlertDialogCallback callback) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.new_dialog, null);
        dialogBuilder.setCancelable(false);

        dialogBuilder.setView(dialogView);

        AlertDialog mDialog = dialogBuilder.create();

        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        if (!activity.isFinishing() && mDialog != null)
            if (!mDialog.isShowing()) {
                mDialog.show();

            }

        // The views are looked up in dialogView, which was inflated before show, so changes made
        // after show still reach the visible dialog.
        ImageView iconDialog = dialogView.findViewById(R.id.icon_dialog);
        TextView btnOk = dialogView.findViewById(R.id.btn_ok);
        TextView btnCancel = dialogView.findViewById(R.id.btn_cancel);
        TextView titleDialog = dialogView.findViewById(R.id.title);
        TextView contentDialog = dialogView.findViewById(R.id.content);



        btnOk.setVisibility(View.GONE);

        titleDialog.setText(title);
        contentDialog.setText(message);
        btnCancel.setText("ตกลง");

        iconDialog.setImageResource(R.drawable.checked);
        btnCancel.setBackground(activity.getResources().getDrawable(R.drawable.new_button_green_dialog));


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (callback != null) {
                    callback.onClickOK();
                }


            }
        });


    }

    /**
     * Shows the Buddhist-year date in the label and stores the Gregorian date as ddMMyyyy for the
     * request.
     */
    private void updateLabel() {
        edittextBirthdate.setText(DateHelper.showBirthDateWithLocal(dateSelect, ApplicationConfigData.prefs().getLanguage()));
        reverseBirthdate = new DateTime(dateSelect2).toString("ddMMyyyy");
    }

    /**
     * Checks fields in a fixed order and returns false at the first failure after showing one
     * alert: first name, last name, email, birth date present, age, then the terms checkbox.
     */
    private boolean checkWellForm() {
        if (!Utils.checkValidNameTH(edittextName.getText().toString().trim())) {
            DialogHelper.showAlertDialog(getActivity(), "ชื่อไม่ถูกต้อง", getContext().getResources().getString(R.string.text_alert_register_the1), null);
            return false;
        }

        if (!Utils.checkValidNameTH(edittextLastname.getText().toString().trim())) {
            DialogHelper.showAlertDialog(getActivity(), "นามสกุลไม่ถูกต้อง", getContext().getResources().getString(R.string.text_alert_register_the1), null);
            return false;
        }

        // The email must be non-empty and match the platform email pattern.
        if (TextUtils.isEmpty(edittextEmail.getText().toString().trim()) || !Patterns.EMAIL_ADDRESS.matcher(edittextEmail.getText().toString().trim()).matches()) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title), getContext().getResources().getString(R.string.text_alert_enter_email), null);
            return false;
        }

        if (TextUtils.isEmpty(reverseBirthdate)) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title), "กรุณากรอกข้อมูลวันเดือนปีเกิด", null);
            return false;
        }

        // current Buddhist year minus birth year must be at least 10
        if (currentCalendar.get(Calendar.YEAR) + 543 - calendar.get(Calendar.YEAR) < 10) {
            DialogHelper.showAlertDialog(getActivity(), "วันเดือนปีเกิดไม่ถูกต้อง", getContext().getResources().getString(R.string.text_alert_register_the1), null);
            return false;
        }

        // The terms checkbox is checked last, so its alert appears only once every other field is
        // valid.
        if (!btnAcceptCondition.isChecked()) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title), getContext().getResources().getString(R.string.text_alert_accept_condition), null);
            return false;
        }
        return true;

    }
}
