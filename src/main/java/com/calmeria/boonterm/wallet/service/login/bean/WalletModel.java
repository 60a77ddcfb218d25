/*
 * Holds a wallet summary as Gson reads it: an account name, a file URL, and the balance and used
 * amounts, each kept twice, as a double and as a string. The two forms are separate fields with
 * separate setters, so setting one never updates the other, and nothing here formats or parses
 * between them.
 */
package com.calmeria.boonterm.wallet.service.login.bean;

import com.google.gson.annotations.SerializedName;

public class WalletModel {
    @SerializedName("fileUrl")
    private String fileUrl;
    @SerializedName("accountName")
    private String accountName;
    /**
     * A primitive double stays 0.0 when the JSON omits its key, so a missing balance reads the
     * same as a zero one, while the string forms stay null instead.
     */
    @SerializedName("balanceAmount")
    private double balanceAmount;
    @SerializedName("usedAmount")
    private double usedAmount;
    @SerializedName("balanceAmountStr")
    private String balanceAmountStr;
    @SerializedName("usedAmountStr")
    private String usedAmountStr;

    public String getAccountName() {
        return accountName;
    }

    public double getBalanceAmount() { return balanceAmount; }

    public double getUsedAmount() { return usedAmount; }

    public String getUsedAmountStr() { return usedAmountStr; }

    public String getBalanceAmountStr() { return balanceAmountStr; }

    public String getFileUrl() { return fileUrl; }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBalanceAmount(double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setUsedAmount(double usedAmount) { this.usedAmount = usedAmount; }

    public void setUsedAmountStr(String usedAmountStr){ this.usedAmountStr = usedAmountStr; }

    public void setBalanceAmountStr(String balanceAmountStr){ this.balanceAmountStr = balanceAmountStr; }

    public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }
}
