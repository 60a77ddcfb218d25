/*
 * Holds one bank account as shown by AccountAdapter: bank name, account name, account number, logo
 * URL and bank code, all set once in the constructor and read only through getters.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter;

public class AccountModel {

    private String bankName;
    private String accountName;
    /**
     * AccountAdapter masks all but the last four characters of this value, so it must be non-null
     * and at least four characters long.
     */
    private String accountNumber;
    private String bankLogoUrl;
    private String bankCode;

    public AccountModel(String bankName, String accountName, String accountNumber, String bankLogoUrl, String bankCode) {
        this.bankName = bankName;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.bankLogoUrl = bankLogoUrl;
        this.bankCode = bankCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }
}
