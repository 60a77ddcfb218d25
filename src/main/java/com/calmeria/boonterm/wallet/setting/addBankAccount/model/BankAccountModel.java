/*
 * Represents one row in a list of bank accounts. viewType picks among an add-money row, a header
 * and an account row, and the other fields describe the bank, the account name and number, a
 * status code, its text and a logo. The class is Parcelable, so a row can be packed into a Parcel
 * and rebuilt through CREATOR and the protected Parcel constructor.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BankAccountModel implements Parcelable {

    /**
     * Values for viewType that tell an add-money row, a header row and a bank-account row apart.
     */
    public static final int TYPE_ADD_MONEY = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_BANK_ACCOUNT = 2;

    /**
     * Values for bankAccountStatus; accountStatusStr carries the status text separately, and
     * nothing here keeps the two consistent.
     */
    public static final int ACCOUNT_STATUS_SUCCESS = 0;
    public static final int ACCOUNT_STATUS_IN_PROGRESS = 1;
    public static final int ACCOUNT_STATUS_FAIL = 2;

    private int viewType;
    private String bankId;
    private String bankName;
    private String bankAccountName;
    private String bankAccountNumber;
    private int bankAccountStatus;
    private String bankLogo;
    private String accountStatusStr;

    /**
     * Used for rows that carry no account data, such as TYPE_HEADER: every string stays null and
     * bankAccountStatus stays 0, which equals ACCOUNT_STATUS_SUCCESS.
     */
    public BankAccountModel(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Watch the argument order: accountStatusStr comes before bankLogo, while the fields and the
     * parcel order list bankLogo first.
     */
    public BankAccountModel(int viewType, String bankId, String bankName,
                            String bankAccountName, String bankAccountNumber, int bankAccountStatus, String accountStatusStr, String bankLogo) {
        this.viewType = viewType;
        this.bankId = bankId;
        this.bankName = bankName;
        this.bankAccountName = bankAccountName;
        this.bankAccountNumber = bankAccountNumber;
        this.bankAccountStatus = bankAccountStatus;
        this.bankLogo = bankLogo;
        this.accountStatusStr = accountStatusStr;
    }

    public int getViewType() {
        return viewType;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public int getBankAccountStatus() {
        return bankAccountStatus;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public String getAccountStatusStr() {
        return accountStatusStr;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the eight fields in a fixed order that the Parcel constructor reads back in the
        // same order; adding, removing or reordering a field means changing both, or values land
        // in the wrong fields.
        dest.writeInt(this.viewType);
        dest.writeString(this.bankId);
        dest.writeString(this.bankName);
        dest.writeString(this.bankAccountName);
        dest.writeString(this.bankAccountNumber);
        dest.writeInt(this.bankAccountStatus);
        dest.writeString(this.bankLogo);
        dest.writeString(this.accountStatusStr);
    }

    /**
     * Reads in exactly writeToParcel's order; null strings come through because Parcel's
     * writeString and readString carry null.
     */
    protected BankAccountModel(Parcel in) {
        this.viewType = in.readInt();
        this.bankId = in.readString();
        this.bankName = in.readString();
        this.bankAccountName = in.readString();
        this.bankAccountNumber = in.readString();
        this.bankAccountStatus = in.readInt();
        this.bankLogo = in.readString();
        this.accountStatusStr = in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR; Android uses it to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<BankAccountModel> CREATOR = new Parcelable.Creator<BankAccountModel>() {
        @Override
        public BankAccountModel createFromParcel(Parcel source) {
            return new BankAccountModel(source);
        }

        @Override
        public BankAccountModel[] newArray(int size) {
            return new BankAccountModel[size];
        }
    };
}
