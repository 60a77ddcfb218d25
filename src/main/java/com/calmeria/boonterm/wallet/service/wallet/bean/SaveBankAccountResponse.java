/*
 * Wraps the server's reply to saving a bank account: the common success flag, result code and
 * error texts, plus the saved account as a BankAccountModel when present.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class SaveBankAccountResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("developerMessage")
    private String developerMessage;

    /**
     * Null if the JSON has no "result", so read it only after checking isSuccess or testing for
     * null.
     */
    @SerializedName("result")
    private BankAccountModel result;

    public boolean isSuccess() {
        return success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public BankAccountModel getResult() {
        return result;
    }
}
