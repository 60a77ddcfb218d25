/*
 * Holds one wallet history record in one of two shapes, picked by the public constructor: a single
 * transaction entry or a summary of totals across entries. Fields not set by the chosen
 * constructor stay at Java defaults. Instances implement Parcelable so they can travel between
 * Android components. writeToParcel and the Parcel constructor must handle the fields in exactly
 * the same order, with enums carried as ordinals and -1 standing for null.
 */
package com.calmeria.boonterm.wallet.main_new.history.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calmeria.boonterm.wallet.main_new.history.DynamicModel;

import java.util.ArrayList;
import java.util.List;

public class HistoryModel implements Parcelable {


    /**
     * The four totals are set only by the summary constructor, so a transaction entry carries
     * zeros here.
     */
    private double totalIncome;
    private double totalExpenditure;
    private int totalNotSuccessItem;
    private int totalItem;
    /**
     * Type and status are set only by the entry constructor and remain null on a summary, which is
     * why parceling encodes null as -1.
     */
    private HistoryType type;
    private HistoryStatus status;
    private String name;
    private double amount;
    private String amountStr;
    private boolean increaseMoney;
    private String toMobile;
    private String transactionRefId;
    private String transactionStartDate;
    private String transactionEndDate;
    private String serviceUrl;
    private List<DynamicModel> displayDinamic;
    private String serviceCode;

    /**
     * amountStr must be non-null, because the constructor calls indexOf on it to work out the
     * direction of money.
     */
    public HistoryModel(String name, HistoryType type, HistoryStatus status, double amount, String amountStr, String transactionRefId, String transactionStartDate, String transactionEndDate, String toMobile, String serviceUrl, List<DynamicModel> displayDinamic, String serviceCode) {
        this.name = name;
        this.type = type;
        this.status = status;
        this.amount = amount;
        this.amountStr = amountStr;
        // The direction comes from the text, not from amount: "-50.00" with SUCCESS gives false,
        // "50.00" with FAIL gives false, and "50.00" with IN_PROGRESS gives true.
        this.increaseMoney = amountStr.indexOf("-") == -1 && status != HistoryStatus.FAIL;
        this.transactionRefId = transactionRefId;
        this.transactionStartDate = transactionStartDate;
        this.transactionEndDate = transactionEndDate;
        this.toMobile = toMobile;
        this.serviceUrl = serviceUrl;
        this.displayDinamic = displayDinamic;
        this.serviceCode = serviceCode;
    }

    /**
     * Summary constructor: every per-transaction field stays null, 0 or false.
     */
    public HistoryModel(int totalItem, double totalIncome, double totalExpenditure, int totalNotSuccessItem) {
        this.totalItem = totalItem;
        this.totalIncome = totalIncome;
        this.totalExpenditure = totalExpenditure;
        this.totalNotSuccessItem = totalNotSuccessItem;
    }


    public String getName() {
        return name;
    }

    public HistoryType getType() {
        return type;
    }

    public HistoryStatus getStatus() {
        return status;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isIncreaseMoney() {
        return increaseMoney;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public double getTotalExpenditure() {
        return totalExpenditure;
    }

    public int getTotalNotSuccessItem() {
        return totalNotSuccessItem;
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

    public String getAmountStr() {
        return amountStr;
    }

    public String getToMobile() {
        return toMobile;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public List<DynamicModel> getDisplayDinamic() {
        // When the field is null, a fresh empty list is returned each call, so items added to it
        // are not kept on this object.
        return displayDinamic == null ? new ArrayList<>() : displayDinamic;
    }

    public void setDisplayDinamic(List<DynamicModel> displayDinamic) {
        this.displayDinamic = displayDinamic;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.name);
        // Ordinal is written rather than getValue, so the reader's enum must declare its constants
        // in the same order.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.status != null ? this.status.ordinal() : -1);
        dest.writeDouble(this.amount);
        dest.writeString(this.amountStr);
        dest.writeByte(this.increaseMoney ? (byte) 1 : (byte) 0);
        dest.writeString(this.toMobile);
        dest.writeInt(this.totalItem);
        dest.writeDouble(this.totalIncome);
        dest.writeDouble(this.totalExpenditure);
        dest.writeInt(this.totalNotSuccessItem);
        dest.writeString(this.transactionRefId);
        dest.writeString(this.transactionStartDate);
        dest.writeString(this.transactionEndDate);
        dest.writeString(this.serviceUrl);
        // A null list survives the round trip as null, and getDisplayDinamic then turns it into an
        // empty list.
        dest.writeTypedList(this.displayDinamic);
        dest.writeString(this.serviceCode);
    }

    /**
     * Reads back each value in the order writeToParcel wrote them; any field added there must be
     * read at the same position here.
     */
    protected HistoryModel(Parcel in) {

        this.name = in.readString();
        int tmpType = in.readInt();
        // -1 restores null; any other number indexes values(), so an ordinal outside the enum
        // would throw.
        this.type = tmpType == -1 ? null : HistoryType.values()[tmpType];
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : HistoryStatus.values()[tmpStatus];
        this.amount = in.readDouble();
        this.amountStr = in.readString();
        // The stored flag is restored as written and is not recomputed from amountStr and status.
        this.increaseMoney = in.readByte() != 0;
        this.toMobile = in.readString();
        this.totalItem = in.readInt();
        this.totalIncome = in.readDouble();
        this.totalExpenditure = in.readDouble();
        this.totalNotSuccessItem = in.readInt();
        this.transactionRefId = in.readString();
        this.transactionStartDate = in.readString();
        this.transactionEndDate = in.readString();
        this.serviceUrl = in.readString();
        this.displayDinamic = in.createTypedArrayList(DynamicModel.CREATOR);
        this.serviceCode = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<HistoryModel> CREATOR = new Creator<HistoryModel>() {

        @Override
        public HistoryModel createFromParcel(Parcel source) {

            return new HistoryModel(source);
        }

        @Override
        public HistoryModel[] newArray(int size) {

            return new HistoryModel[size];
        }
    };

    public enum HistoryType {
        /**
         * getValue numbers start at 1 while ordinals start at 0, so BILL has value 2 but ordinal
         * 1; parceling uses the ordinal.
         */
        TRANSFER(1), BILL(2), TOPUP(3), DEPOSIT(4), WITHDRAW(5), VENDING(6), UNKNOWN(7), REFUND(8), CASHBACK(9), LOCKER(10), CHARGER(11);

        private int value;

        HistoryType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum HistoryStatus {
        /**
         * Here each value matches its ordinal, SUCCESS being 0, but parceling still relies only on
         * the ordinal.
         */
        SUCCESS(0), IN_PROGRESS(1), FAIL(2);

        private int value;

        HistoryStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
