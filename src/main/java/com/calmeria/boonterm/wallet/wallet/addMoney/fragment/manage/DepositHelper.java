/*
 * Gathers the inputs of one deposit in a single shared instance and turns them into a
 * DepositParamModel. Screens fill fields through setters, and getParameter reads them all at once,
 * so values persist between deposits until init clears them.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment.manage;

import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.service.wallet.bean.DepositParamModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.OptionsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DepositHelper {
    private static DepositHelper mInstance;
    private double money;
    private String accountNumber;
    private String accountNume;
    private String otpCode;
    private String refCode;
    private String pin;
    private String note;
    public DepositParamModel param;

    /**
     * Created on the first call; the static field then returns the same instance for the life of
     * the process.
     */
    public static DepositHelper getInstance() {
        if (mInstance == null) {
            mInstance = new DepositHelper();
        }
        return mInstance;
    }

    /**
     * Resets money to zero and every string to empty, but leaves param holding the last built
     * model.
     */
    public void init() {
        this.money = 0.00;
        this.accountNumber = "";
        this.otpCode = "";
        this.refCode = "";
        this.pin = "";
        this.note = "";
        this.accountNume = "";
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getMoney() {
        return money;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getOtpCode() {
        return otpCode;
    }

    public String getRefCode() {
        return refCode;
    }

    public String getPin() {
        return pin;
    }

    public String getNote() {
        return note;
    }

    public String getAccountNume(){
        return  accountNume;
    }
    public void setAccountNume(String accountNume) {
        this.accountNume = accountNume;
    }

    /**
     * Builds a new model on each call and also stores it in the public param field.
     */
    public DepositParamModel getParameter() {
        param = new DepositParamModel();
        // Locale.US fixes the decimal point whatever the device locale: 1234.5 becomes "1234.50".
        param.setAmount(String.format(Locale.US, "%.2f", money));
        param.setNote(note);
        List<OptionsModel> list = new ArrayList<>();
        // Options go in this order: password, accountNo, IDNUM, then otpCode and refCode when the
        // amount needs them.
        list.add(new OptionsModel("password", pin));
        list.add(new OptionsModel("accountNo", accountNumber));
        list.add(new OptionsModel("IDNUM", AccountHelper.getInstance().getAccountData().getPersonalID()));
        // Only amounts above 999 carry the OTP pair: 999.00 sends three options, 999.01 sends
        // five.
        if(money>999 ) {
            list.add(new OptionsModel("otpCode", otpCode));
            list.add(new OptionsModel("refCode", refCode));
        }
        param.setOptions(list);
        return param;
    }
}
