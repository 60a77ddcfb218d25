/*
 * Compound input field that inflates one layout holding a phone row with a contact button, a
 * number field, an amount field and a free-text field, and shows the one that fits an
 * InputFormItemListModel. setData picks the field from the billing menu type and the model's input
 * format. Every later call (getValue, checkValid, checkValidData, getParam, isPhoneNumber) reads
 * the stored model, so setData must run first. Validation comes in two forms: checkValidData shows
 * an alert dialog itself and returns a boolean, while checkValid returns a message string that is
 * empty when the input passes. Taps on the contact button go to an EdittextListener together with
 * the model's order id.
 */
package com.calmeria.boonterm.wallet.custom.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.bill.manager.BillingHelper;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.EdittextInputFormat;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.InputFormItemListModel;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.adapter.MenuType;

public class ViewInputEdittext extends FrameLayout {

    /**
     * All four fields come from the same inflated layout; setData decides which one is visible,
     * and getValue reads the one that matches the model's input format.
     */
    private EditText editTextTelephoneNumber
            , editTextNumber
            , editTextAmount
            , editTextOther;
    private TextView textViewLabel;
    private RelativeLayout viewTelephone;
    private ImageView btnOpenContact;

    /**
     * Set by setData and null until then, while every getter and validator below dereferences it.
     */
    private InputFormItemListModel detail;
    private EdittextListener listener;

    public ViewInputEdittext(Context context) {
        super(context);
        init();
    }

    public ViewInputEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewInputEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ViewInputEdittext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflateLayout();
        initView();

    }

    /**
     * Protected so a subclass can inflate another layout, which still needs every id that initView
     * looks up.
     */
    protected void inflateLayout() {
        inflate(getContext(), R.layout.view_input_ediittext, this);
    }

    private void initView() {
        this.editTextTelephoneNumber = (EditText) findViewById(R.id.edittext_telephone);
        this.textViewLabel = (TextView) findViewById(R.id.textview_input_label);
        this.viewTelephone = (RelativeLayout) findViewById(R.id.container_telephone);
        this.editTextOther = (EditText) findViewById(R.id.edittext_ref);
        this.btnOpenContact = (ImageView) findViewById(R.id.btn_open_contact);
        this.editTextNumber = (EditText) findViewById(R.id.edittext_number);
        this.editTextAmount = (EditText) findViewById(R.id.edittext_amount);
    }

    public void setListener(EdittextListener listener){
        this.listener = listener;
    }

    public void setTelephoneNumber(String telephoneNumber){
        this.editTextTelephoneNumber.setText(telephoneNumber);
    }

    /**
     * Hiding the button also makes the click handler set in setData ignore taps, because that
     * handler checks for VISIBLE.
     */
    public void hideBtnOpenContact(){
        this.btnOpenContact.setVisibility(GONE);
    }

    public void setData(final InputFormItemListModel detail){
        this.detail = detail;

        // The donate menu overrides whatever format the model carries, and the model itself is
        // changed to TYPE_AMOUNT here, so getValue and both validators later read the amount field
        // for it.
        if(BillingHelper.getInstance().getMenuType()== MenuType.DONATE){
            detail.setInputFormat(EdittextInputFormat.TYPE_AMOUNT);
            viewTelephone.setVisibility(GONE);
            editTextNumber.setVisibility(GONE);
            editTextAmount.setVisibility(VISIBLE);
            editTextOther.setVisibility(GONE);
            // This hint is fixed text and ignores the model's hint text.
            editTextAmount.setHint("1.00 - 30,000.00 บาท");
            editTextAmount.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // reformat the entered amount once the field loses focus
                    if(editTextAmount != null && !hasFocus) {
                        try {
                            // Commas are stripped and empty text becomes 0 before Utils.getNumber
                            // rewrites the field. For example, 1,250.5 is parsed as 1250.5 and an
                            // empty field as 0.0.
                            double money = Double.valueOf(!TextUtils.isEmpty(editTextAmount.getText().toString().trim()) ? editTextAmount.getText().toString().trim().replace(",", "") : "0");
                            editTextAmount.setText(Utils.getNumber(money));
                        } catch (NumberFormatException e) {
                            // text that is not a number is left as entered
                        }
                    }
                }
            });
        }
       else {
            // Outside the donate menu the model's own format chooses the field, and any format
            // other than phone or number shows the free-text field.
            if(detail.getInputFormat() == EdittextInputFormat.TYPE_PHONE){
                viewTelephone.setVisibility(VISIBLE);
                editTextOther.setVisibility(GONE);
                editTextNumber.setVisibility(GONE);
                editTextTelephoneNumber.setHint(detail.getHintText());
                btnOpenContact.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The model's order id is passed along, so one handler shared by several
                        // of these views can tell which of them was tapped.
                        if(ViewInputEdittext.this.listener != null && btnOpenContact.getVisibility() == VISIBLE)
                            listener.onClickOpenContact(detail.getOrderId());
                    }
                });
                editTextTelephoneNumber.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
            else if(detail.getInputFormat() == EdittextInputFormat.TYPE_NUMBER)
            {
                viewTelephone.setVisibility(GONE);
                editTextNumber.setVisibility(VISIBLE);
                editTextOther.setVisibility(GONE);
                editTextNumber.setHint(detail.getHintText());
                editTextNumber.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
            else {
                viewTelephone.setVisibility(GONE);
                editTextNumber.setVisibility(GONE);
                editTextOther.setVisibility(VISIBLE);
                editTextOther.setHint(detail.getHintText());
            }
        }


        // The label comes from the model in every branch, the donate menu included.
        this.textViewLabel.setText(detail.getInputLabel());
    }

    /**
     * Reads the model's current format, so after setData in the donate menu this returns false
     * even if the model was a phone input before.
     */
    public boolean isPhoneNumber(){
        if(detail.getInputFormat() == EdittextInputFormat.TYPE_PHONE)
            return true;
        else
            return false;
    }

    public String getParam(){
        return detail.getServerParam();
    }

    public InputFormItemListModel getInputDetail() {
       return detail;
    }

    /**
     * Optional inputs pass without their text being read. Failures show an alert on the context
     * cast to Activity, so the view must live in an Activity. The phone case uses
     * Utils.checkValidPhoneNumber on the trimmed text, while the number and free-text cases reject
     * only empty or whitespace-only text.
     */
    public boolean checkValidData(){
        if(detail.isOptional())
            return true;

        if(detail.getInputFormat() == EdittextInputFormat.TYPE_PHONE) {
            if(!Utils.checkValidPhoneNumber(editTextTelephoneNumber.getText().toString().trim())){
                DialogHelper.showAlertDialog((Activity) getContext(), getResources().getString(R.string.text_dialog_title)
                        , "กรุณากรอก" + detail.getHintText(), null);
                return false;
            }
            else
                return true;
        }
        else if(detail.getInputFormat() == EdittextInputFormat.TYPE_NUMBER){
            if(editTextNumber.getText().toString().trim().length() == 0) {
                DialogHelper.showAlertDialog((Activity) getContext(), getResources().getString(R.string.text_dialog_title)
                        , "กรุณากรอก" + detail.getHintText(), null);
                return false;
            }
            else
                return true;
        }
        else if(detail.getInputFormat() == EdittextInputFormat.TYPE_AMOUNT){
            // Empty counts as 0 and commas are removed before parsing. Any value under 1, such as
            // 0.5, is rejected. Text that is still not a number counts as 0.
            double amount;
            try {
                amount = TextUtils.isEmpty(editTextAmount.getText().toString().trim()) ? 0 : Double.valueOf(editTextAmount.getText().toString().trim().replace(",",""));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if(amount < 1){
                DialogHelper.showAlertDialog((Activity) getContext(), "จำนวนเงินไม่ถูกต้อง"
                        , "สามารถโอนเงินได้ครั้งละ 1.00-30,000.00 บาท", null);
                return false;
            }
            else
                return true;
        }
        else {
            if(editTextOther.getText().toString().trim().length() == 0) {
                DialogHelper.showAlertDialog((Activity) getContext(), getResources().getString(R.string.text_dialog_title)
                        , "กรุณากรอก" + detail.getHintText(), null);
                return false;
            }
            else
                return true;
        }
    }

    /**
     * Runs the same format checks as checkValidData but returns the message instead of showing it,
     * with an empty string meaning valid. The amount is parsed up front for every format, and
     * empty or non-numeric text counts as 0.
     */
    public String checkValid(){
        double amount;
        try {
            amount = TextUtils.isEmpty(editTextAmount.getText().toString().trim()) ? 0 : Double.valueOf(editTextAmount.getText().toString().trim().replace(",",""));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if(detail.isOptional())
            return "";

        if(detail.getInputFormat() == EdittextInputFormat.TYPE_PHONE) {
            if(!Utils.checkValidPhoneNumber(editTextTelephoneNumber.getText().toString().trim())){
                return getContext().getString(R.string.text_alert_please_enter_value)+detail.getHintText();
            }
            else
                return "";
        }
        else if(detail.getInputFormat() == EdittextInputFormat.TYPE_NUMBER){
            if(editTextNumber.getText().toString().trim().length() == 0) {
                return getContext().getString(R.string.text_alert_please_enter_value)+detail.getHintText();
            }
            else
                return "";
        }
        else if(detail.getInputFormat() == EdittextInputFormat.TYPE_AMOUNT){
            // Only an amount of exactly 0 fails here, so for example 0.5 returns an empty string,
            // whereas checkValidData rejects anything under 1.
            if(amount == 0){
                return getContext().getString(R.string.text_alert_enter_bill_money);
            }
            else
                return "";
        }
        else {
            if(editTextOther.getText().toString().trim().length() == 0) {
                return getContext().getString(R.string.text_alert_please_enter_value)+detail.getHintText();
            }
            else
                return "";
        }
    }

    /**
     * Returns the trimmed text of the field for the model's format. Commas in the amount are not
     * removed here, unlike in the parsing done by the validators.
     */
    public String getValue(){
        if(detail.getInputFormat() == EdittextInputFormat.TYPE_PHONE)
            return editTextTelephoneNumber.getText().toString().trim();
        else if(detail.getInputFormat() == EdittextInputFormat.TYPE_NUMBER)
            return editTextNumber.getText().toString().trim();
        else if(detail.getInputFormat() == EdittextInputFormat.TYPE_AMOUNT)
            return editTextAmount.getText().toString().trim();
        else
            return editTextOther.getText().toString().trim();
    }

    /**
     * Implemented by the screen that hosts this view to handle the contact button; the click
     * handler in setData calls it only when it has been set.
     */
    public interface EdittextListener{
        void onClickOpenContact(int orderId);
    }


}
