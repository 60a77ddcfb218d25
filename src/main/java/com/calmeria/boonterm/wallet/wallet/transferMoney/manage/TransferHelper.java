/*
 * Collects the amount, phone number, note, PIN and OTP values of a transfer in one shared
 * instance, and getParameter turns them into a TransferParamModel. The setters must run before
 * getParameter, which reads whatever values are stored at that moment.
 */
package com.calmeria.boonterm.wallet.wallet.transferMoney.manage;

import com.calmeria.boonterm.wallet.service.wallet.bean.OptionsModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.TransferParamModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TransferHelper {

    private double money;
    private String telephoneNumber;
    private String note;
    public static TransferHelper mInstance;
    public TransferParamModel param;
    private String pin, otpCode, refCode, type;

    public String getNote() {
        return note;
    }


    /**
     * Creates the instance on the first call and returns the same one afterwards. Values set from
     * one screen stay visible to any later caller until they are overwritten.
     */
    public static TransferHelper getInstance() {
        if (mInstance == null)
            mInstance = new TransferHelper();
        return mInstance;
    }

    public void setTransferMoney(double value) {
        money = value;
    }


    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setOtpCode(String otp) {
        otpCode = otp;
    }

    public void setRefCode(String ref) {
        refCode = ref;
    }

    public String getOtpCode() {
        return otpCode;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Builds a fresh model on each call and also stores it in param, replacing the earlier one.
     */
    public TransferParamModel getParameter() {
        param = new TransferParamModel();
        // Locale.US keeps a dot as the decimal separator and adds no grouping, so 1234.5 becomes
        // "1234.50".
        param.setAmount(String.format(Locale.US, "%.2f", money));
        param.setNote(note);
        List<OptionsModel> options = new ArrayList<>();
        options.add(new OptionsModel("Mobile", telephoneNumber));
        options.add(new OptionsModel("password", pin));
        // The OTP entries are added only when the amount is strictly above 999. At 999.00 only
        // Mobile and password are sent, while 999.01 also sends otpCode and refCode.
        if (money > 999) {
            options.add(new OptionsModel("otpCode", otpCode));
            options.add(new OptionsModel("refCode", refCode));
        }
        param.setOptions(options);
        return param;
    }

    public double getMoney() {
        return money;
    }
}
