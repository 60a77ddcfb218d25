/*
 * Holds one bank for BankAdapter: its name, its logo URL and an optional bank code that decides
 * the row colours.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter;

public class BankModel {

    private String bankName;
    private String bankLogoUrl;
    private String bankCode;

    /**
     * Leaves bankCode null, which BankAdapter shows with the default row colours.
     */
    public BankModel(String bankName, String bankLogoUrl) {
        this.bankName = bankName;
        this.bankLogoUrl = bankLogoUrl;
    }

    public BankModel(String bankName, String bankLogoUrl, String bankCode) {
        this.bankName = bankName;
        this.bankLogoUrl = bankLogoUrl;
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public String getBankCode() {
        return bankCode;
    }
}
