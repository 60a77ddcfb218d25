package com.calmeria.boonterm.wallet.wallet.withdrawMoney.manage;

import com.calmeria.boonterm.wallet.service.wallet.bean.OptionsModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.WithdrawParamModel;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.adapter.BankModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Process-wide holder of the pending withdrawal's input, read back through getParameter() when
 * the request is built.
 */
public class WithdrawHelper {

    private static WithdrawHelper mInstance;

    private BankModel bankSelect;
    private double money;
    private String note;
    private String pin, otpCode, refCode;

    public static WithdrawHelper getInstance() {
        if (mInstance == null) {
            mInstance = new WithdrawHelper();
        }
        return mInstance;
    }

    public BankModel getBankSelect() {
        return bankSelect;
    }

    public void setBankSelect(BankModel bankSelect) {
        this.bankSelect = bankSelect;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    /**
     * Builds a new WithdrawParamModel on each call. The amount has two decimals, and the chosen
     * bank account goes as its id. The OTP and reference codes are sent only above 999, as for
     * transfers and deposits.
     */
    public WithdrawParamModel getParameter() {
        WithdrawParamModel param = new WithdrawParamModel();
        param.setAmount(String.format(Locale.US, "%.2f", money));
        param.setNote(note);
        List<OptionsModel> options = new ArrayList<>();
        options.add(new OptionsModel("password", pin));
        options.add(new OptionsModel("bankAccountId", bankSelect.getBankId()));
        if (money > 999) {
            options.add(new OptionsModel("otpCode", otpCode));
            options.add(new OptionsModel("refCode", refCode));
        }
        param.setOptions(options);
        return param;
    }
}
