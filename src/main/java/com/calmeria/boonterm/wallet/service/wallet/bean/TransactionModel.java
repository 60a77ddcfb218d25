/*
 * Represents one wallet transaction from the history list, filled by Gson and also Parcelable so
 * it can travel between screens. Amounts come both as numbers and as server-formatted text.
 * writeToParcel and the Parcel constructor must list the fields in exactly the same order and with
 * the same types, because a Parcel holds no field names. The nested campaign and the display rows
 * are written through their own Parcelable implementations.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calmeria.boonterm.wallet.main_new.history.DynamicModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TransactionModel implements Parcelable {

    @SerializedName("serviceName")
    private String serviceName;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private String status;

    /**
     * The numeric amount and amountStr are separate server values; this class never formats one
     * from the other. The same holds for the transactionAmount and transactionFee pairs.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("amountStr")
    private String amountStr;

    @SerializedName("transactionRefId")
    private String transactionRefId;

    @SerializedName("transactionStartDate")
    private String transactionStartDate;

    @SerializedName("transactionEndDate")
    private String transactionEndDate;

    @SerializedName("source")
    private String source;

    @SerializedName("transactionAmount")
    private double transactionAmount;

    @SerializedName("transactionAmountStr")
    private String transactionAmountStr;

    @SerializedName("transactionFee")
    private double transactionFee;

    @SerializedName("transactionFeeStr")
    private String transactionFeeStr;

    @SerializedName("failedMessage")
    private String failedMessage;

    @SerializedName("transactionRemark")
    private String transactionRemark;

    @SerializedName("mobileNo")
    private String mobileNo;

    /**
     * Written with writeParcelable, which requires Campaign to be Parcelable; it is read back with
     * Campaign's class loader.
     */
    @SerializedName("campaign")
    private Campaign campaign;

    @SerializedName("note")
    private String note;

    @SerializedName("transferToMember")
    private String transferToMember;

    @SerializedName("transferFromMember")
    private String transferFromMember;

    @SerializedName("serviceUrl")
    private String serviceUrl;

    @SerializedName("serviceCode")
    private String serviceCode;

    @SerializedName("billReference1")
    private String billReference1;

    @SerializedName("billReference2")
    private String billReference2;

    @SerializedName("billReference3")
    private String billReference3;

    /**
     * Package-private and spelled displayDinamic; the JSON key is "displayDetails", so only the
     * annotation ties it to the server data.
     */
    @SerializedName("displayDetails")
    List<DynamicModel> displayDinamic;

    public String getBillReference1() {
        return billReference1;
    }

    public void setBillReference1(String billReference1) {
        this.billReference1 = billReference1;
    }

    public String getBillReference2() {
        return billReference2;
    }

    public void setBillReference2(String billReference2) {
        this.billReference2 = billReference2;
    }

    public String getBillReference3() {
        return billReference3;
    }

    public void setBillReference3(String billReference3) {
        this.billReference3 = billReference3;
    }

    public List<DynamicModel> getDisplayDinamic() {
        // Never returns null. When the field is null, it returns a new empty list on every call,
        // so anything added to that list is lost and never stored in the field.
        return displayDinamic == null ? new ArrayList<>() : displayDinamic;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public double getAmount() {
        return amount;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public String getTransactionRefId() {
        return transactionRefId;
    }

    public String getTransactionStartDate() {
        return transactionStartDate;
    }

    public String getTransactionEndDate() {
        return transactionEndDate;
    }

    public String getSource() {
        return source;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionAmountStr() {
        return transactionAmountStr;
    }

    public double getTransactionFee() {
        return transactionFee;
    }

    public String getTransactionFeeStr() {
        return transactionFeeStr;
    }

    public String getFailedMessage() {
        return failedMessage;
    }

    public String getTransactionRemark() {
        return transactionRemark;
    }

    public String getNote() {
        return note;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public String getTransferToMember() {
        return transferToMember;
    }

    public String getTransferFromMember() {
        return transferFromMember;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    /**
     * Public no-arg constructor so Gson, and any other caller, can create an empty instance.
     */
    public TransactionModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serviceName);
        dest.writeString(this.type);
        dest.writeString(this.status);
        dest.writeDouble(this.amount);
        dest.writeString(this.amountStr);
        dest.writeString(this.transactionRefId);
        dest.writeString(this.transactionStartDate);
        dest.writeString(this.transactionEndDate);
        dest.writeString(this.source);
        dest.writeDouble(this.transactionAmount);
        dest.writeString(this.transactionAmountStr);
        dest.writeDouble(this.transactionFee);
        dest.writeString(this.transactionFeeStr);
        dest.writeString(this.failedMessage);
        dest.writeString(this.transactionRemark);
        dest.writeString(this.mobileNo);
        // The flags are passed through so Campaign sees the same write flags as this object.
        dest.writeParcelable(this.campaign, flags);
        dest.writeString(this.note);
        dest.writeString(this.transferToMember);
        dest.writeString(this.transferFromMember);
        dest.writeString(this.serviceUrl);
        dest.writeString(this.serviceCode);
        dest.writeString(this.billReference1);
        dest.writeString(this.billReference2);
        dest.writeString(this.billReference3);
        dest.writeTypedList(this.displayDinamic);
    }

    /**
     * Reads the fields back in writeToParcel's order: readDouble exactly where writeDouble was
     * used, and the campaign and display rows through their own readers.
     */
    protected TransactionModel(Parcel in) {
        this.serviceName = in.readString();
        this.type = in.readString();
        this.status = in.readString();
        this.amount = in.readDouble();
        this.amountStr = in.readString();
        this.transactionRefId = in.readString();
        this.transactionStartDate = in.readString();
        this.transactionEndDate = in.readString();
        this.source = in.readString();
        this.transactionAmount = in.readDouble();
        this.transactionAmountStr = in.readString();
        this.transactionFee = in.readDouble();
        this.transactionFeeStr = in.readString();
        this.failedMessage = in.readString();
        this.transactionRemark = in.readString();
        this.mobileNo = in.readString();
        // Uses Campaign's class loader so the Parcel can find the Campaign class when it recreates
        // the object. It returns null if null was written.
        this.campaign = in.readParcelable(Campaign.class.getClassLoader());
        this.note = in.readString();
        this.transferToMember = in.readString();
        this.transferFromMember = in.readString();
        this.serviceUrl = in.readString();
        this.serviceCode = in.readString();
        this.billReference1 = in.readString();
        this.billReference2 = in.readString();
        this.billReference3 = in.readString();
        // Rebuilds the list with DynamicModel.CREATOR; the result is null if the list was null
        // when written.
        this.displayDinamic = in.createTypedArrayList(DynamicModel.CREATOR);
    }

    /**
     * Android finds this static CREATOR field to rebuild TransactionModel objects and arrays, for
     * example when one is read back from Intent extras.
     */
    public static final Creator<TransactionModel> CREATOR = new Creator<TransactionModel>() {
        @Override
        public TransactionModel createFromParcel(Parcel source) {
            return new TransactionModel(source);
        }

        @Override
        public TransactionModel[] newArray(int size) {
            return new TransactionModel[size];
        }
    };
}
