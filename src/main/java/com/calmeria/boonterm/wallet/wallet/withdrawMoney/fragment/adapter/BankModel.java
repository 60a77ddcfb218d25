/*
 * Carries one row of the bank list, where type decides which fields matter. A header uses
 * headerName, a content row uses contentName and imgRes, and a bank row uses the URL, names,
 * account number and bankId. Each public constructor sets only its own group and leaves the rest
 * null or 0. The model can pass through a Parcel because writeToParcel and the Parcel constructor
 * handle the same fields in the same order.
 */
package com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.adapter;

import android.os.Parcel;
import android.os.Parcelable;

public class BankModel implements Parcelable {
    private int type;
    private String headerName;
    private String contentName;
    private String imgUrl;
    private String bankName;
    private String accountName;
    private String accountNumber;
    private String bankId;
    private int imgRes;

    public BankModel(int type) {
        this.type = type;
    }

    public BankModel(int type, String headerName) {
        this.type = type;
        this.headerName = headerName;
    }

    public BankModel(int type, String contentName, int imgRes) {
        this.type = type;
        this.contentName = contentName;
        this.imgRes = imgRes;
    }

    public BankModel(int type, String imgUrl, String bankName, String accountName, String accountNumber,String bankId) {
        this.type = type;
        this.imgUrl = imgUrl;
        this.bankName = bankName;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.bankId = bankId;
    }

    public int getType() {
        return type;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getContentName() {
        return contentName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getBankId() {
        return bankId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.headerName);
        dest.writeString(this.contentName);
        dest.writeString(this.imgUrl);
        dest.writeString(this.bankName);
        dest.writeString(this.accountName);
        dest.writeString(this.accountNumber);
        dest.writeString(this.bankId);
        dest.writeInt(this.imgRes);
    }

    /**
     * Null strings left by the partial constructors come back as null, since Parcel's writeString
     * and readString carry null.
     */
    protected BankModel(Parcel in) {
        this.type = in.readInt();
        this.headerName = in.readString();
        this.contentName = in.readString();
        this.imgUrl = in.readString();
        this.bankName = in.readString();
        this.accountName = in.readString();
        this.accountNumber = in.readString();
        this.bankId = in.readString();
        this.imgRes = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild a BankModel from a Parcel and to make typed
     * arrays of it.
     */
    public static final Parcelable.Creator<BankModel> CREATOR = new Parcelable.Creator<BankModel>() {
        @Override
        public BankModel createFromParcel(Parcel source) {
            return new BankModel(source);
        }

        @Override
        public BankModel[] newArray(int size) {
            return new BankModel[size];
        }
    };
}
