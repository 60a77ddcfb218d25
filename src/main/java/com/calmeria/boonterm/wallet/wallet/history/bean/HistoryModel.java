/*
 * Holds one wallet history entry: either a single transaction, built by the nine-argument
 * constructor, or the list totals, built by the four-argument one, each leaving the other's fields
 * at their defaults. As a Parcelable it is written by writeToParcel and rebuilt by the Parcel
 * constructor, both handling every field in one fixed order. The nested enums carry getValue()
 * codes that HistoryAdapter uses as label indices, distinct from the ordinals the parcel stores.
 */
package com.calmeria.boonterm.wallet.wallet.history.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryModel implements Parcelable {
    private String name;
    private HistoryType type;
    private HistoryStatus status;
    private double amount;
    private String amountStr;
    private boolean increaseMoney;
    private String toMobile;
    private int totalItem;
    private double totalIncome;
    private double totalExpenditure;
    private int totalNotSuccessItem;
    private String transactionRefId;
    private String transactionStartDate;
    private String transactionEndDate;

    public HistoryModel(String name, HistoryType type, HistoryStatus status, double amount, String amountStr, String transactionRefId, String transactionStartDate, String transactionEndDate, String toMobile) {
        this.name = name;
        this.type = type;
        this.status = status;
        this.amount = amount;
        this.amountStr = amountStr;
        // Incoming means no minus sign in amountStr and a status other than FAIL: "+100" that
        // succeeded gives true, "-40" gives false, and "+100" that failed gives false; amountStr
        // must not be null.
        this.increaseMoney = amountStr.indexOf("-") == -1 && status != HistoryStatus.FAIL;
        this.transactionRefId = transactionRefId;
        this.transactionStartDate = transactionStartDate;
        this.transactionEndDate = transactionEndDate;
        this.toMobile = toMobile;
    }

    /**
     * Leaves name, type, status and amountStr null and increaseMoney false, so a totals object
     * cannot be shown as a transaction.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Stores ordinals with -1 for null, not getValue(): TRANSFER is written as 0 though its
        // value is 1, so reordering enum constants changes how parcels are read back.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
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
    }

    /**
     * Reads must follow the exact order of writeToParcel; a new field has to go in the same place
     * in both methods.
     */
    protected HistoryModel(Parcel in) {
        this.name = in.readString();
        int tmpType = in.readInt();
        // Maps -1 back to null; any other number indexes values() and throws if it is out of
        // range.
        this.type = tmpType == -1 ? null : HistoryType.values()[tmpType];
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : HistoryStatus.values()[tmpStatus];
        this.amount = in.readDouble();
        this.amountStr = in.readString();
        this.increaseMoney = in.readByte() != 0;
        this.toMobile = in.readString();
        this.totalItem = in.readInt();
        this.totalIncome = in.readDouble();
        this.totalExpenditure = in.readDouble();
        this.totalNotSuccessItem = in.readInt();
        this.transactionRefId = in.readString();
        this.transactionStartDate = in.readString();
        this.transactionEndDate = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild single objects and arrays from a Parcel.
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

    /**
     * Each value is one higher than its ordinal, starting at 1.
     */
    public enum HistoryType {
        TRANSFER(1),
        BILL(2),
        TOPUP(3),
        DEPOSIT(4),
        WITHDRAW(5),
        VENDING(6),
        UNKNOWN(7),
        REFUND(8),
        CASHBACK(9),
        LOCKER(10),
        CHARGER(11),
        IBANKING(12),
        TRANSFERPROMPTPAY(13);

        private int value;

        HistoryType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Here each value equals its ordinal, from 0 to 2.
     */
    public enum HistoryStatus {
        SUCCESS(0),
        IN_PROGRESS(1),
        FAIL(2);

        private int value;

        HistoryStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
