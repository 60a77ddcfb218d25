/*
 * Activity that inflates the KYC layout and hands its view fields to ButterKnife to fill. It holds
 * no logic of its own beyond finishing when closed.
 */
package com.calmeria.boonterm.wallet.kycdata;

import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;

/**
 * The earlier one-page KYC form: only the views KycActivity_ViewBinding binds and its close
 * handler. Nothing starts it; the KYC job runs through NewKycActivity and its step fragments.
 */
public class KycActivity extends BaseActivity {

    /**
     * These fields are package-private rather than private because the binding class ButterKnife
     * generates sets them directly from the same package; each stays null until bind runs.
     */
    EditText edittextFname;
    EditText edittextLname;
    EditText edittextFnameEn;
    EditText edittextLnameEn;
    TextView edittextBirthdate;
    EditText edittextAddress;
    EditText edittextKycpostcode;
    EditText edittextEmailkyc;
    EditText edittextPersonalID;
    EditText edittextPersonalIDCode;
    ImageView viewImgIdcardviewImgIdcard;
    ImageView signatureImg;
    Spinner spinnerProvince;
    Spinner spinnerSubProvince;
    Spinner spinnerDistrict;
    Spinner spinnerJob;
    Spinner spinnerGender;
    TextView textError;
    Button btnSaveKyc;
    DatePicker datePicker;
    LinearLayout viewDate;
    TextView textSelectDate;
    TextView text_birthdate;
    TextView text_address;
    TextView text_province;
    TextView text_subprovince;
    TextView text_district;
    TextView text_kycpostcode;
    TextView text_job;
    TextView text_email;
    TextView text_personalID;
    TextView text_personalIDCode;
    TextView text_idcard_img1;
    TextView text_idcard_img2;
    TextView text_idcard_img3;
    TextView text_sign;
    TextView text_touch_for_sign;
    EditText edittextOtherJob;
    RelativeLayout containerJob;
    RelativeLayout containerSubJob;
    RelativeLayout containerJobDescription;
    Spinner spinnerSubJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc);
        // Must follow setContentView, because the binding looks the views up in the content view,
        // which does not exist until it is set.
        ButterKnife.bind(this);
    }

    void onClickClose() {
        // Finishes without setting a result, so a caller waiting for one gets RESULT_CANCELED.
        finish();
    }
}
