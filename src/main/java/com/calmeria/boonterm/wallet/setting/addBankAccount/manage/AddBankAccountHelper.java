/*
 * Holds the bank-account details gathered so far in one process-wide instance, so that callers
 * with no reference to each other can set and read them. The details are the chosen bank, the
 * account number and name, and two file paths. Values stay until they are overwritten, because
 * nothing here ever clears them.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.manage;

import com.calmeria.boonterm.wallet.service.wallet.bean.BankAvailableModel;

public class AddBankAccountHelper {
    private static AddBankAccountHelper mInstance;
    /**
     * The selected bank; this and the four string fields below are null until their setters are
     * called.
     */
    private BankAvailableModel bankSelect;
    private String accountNumber;
    private String accountName;
    private String pathFileBankAccount;
    private String pathFilePersonalId;

    /**
     * Creates the single instance on the first call and returns that same object after that, so
     * every caller reads and writes the same fields.
     */
    public static AddBankAccountHelper getInstance() {
        if (mInstance == null) {
            mInstance = new AddBankAccountHelper();
        }
        return mInstance;
    }

    public BankAvailableModel getBankSelect() {
        return bankSelect;
    }

    public void setBankSelect(BankAvailableModel bankSelect) {
        this.bankSelect = bankSelect;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setPathFileBankAccount(String pathFileBankAccount) {
        this.pathFileBankAccount = pathFileBankAccount;
    }

    public void setPathFilePersonalId(String pathFilePersonalId) {
        this.pathFilePersonalId = pathFilePersonalId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getPathFileBankAccount() {
        return pathFileBankAccount;
    }

    public String getPathFilePersonalId() {
        return pathFilePersonalId;
    }
}
