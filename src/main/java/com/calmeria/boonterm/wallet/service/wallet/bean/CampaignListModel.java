/*
 * Describes one campaign applied to a price: detail text, percent type, type, and display strings
 * for discount, fee and cashback. Gson fills it from JSON, and Parcelable lets it be nested inside
 * Campaign's parcel. writeToParcel and the Parcel constructor use the same field order, which
 * differs from the declaration order.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CampaignListModel implements Parcelable {

    @SerializedName("detail")
    private String detail;
    @SerializedName("percentType")
    private String percentType;
    @SerializedName("type")
    private String type;
    @SerializedName("discountStr")
    private String discountStr;
    @SerializedName("feeStr")
    private String feeStr;
    @SerializedName("cashbackStr")
    private String cashbackStr;

    public String getDiscountStr() {
        return discountStr;
    }

    public String getFeeStr() {
        return feeStr;
    }

    /**
     * Strips paragraph tags, carriage returns, newlines and tabs and stores the result back into
     * the field, so later reads and writeToParcel see the stripped text. Example: "<p>Save
     * 5%\r\n</p>" becomes "Save 5%". Other HTML tags are kept, and detail must be non-null.
     */
    public String getDetail() {

        detail = detail.replace("<p>","");
        detail = detail.replace("</p>","");
        detail = detail.replace("\r","");
        detail = detail.replace("\n","");
        detail = detail.replace("\t","");
        return detail;
    }

    public String getPercentType() {
        return percentType;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the cashbackStr display string rather than a number.
     */
    public String getCashback() {
        return cashbackStr;
    }

    public CampaignListModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is discountStr, feeStr, detail, percentType, type, cashbackStr; the
        // constructor below reads in exactly this order.
        dest.writeString(this.discountStr);
        dest.writeString(this.feeStr);
        dest.writeString(this.detail);
        dest.writeString(this.percentType);
        dest.writeString(this.type);
        dest.writeString(this.cashbackStr);
    }

    protected CampaignListModel(Parcel in) {
        this.discountStr = in.readString();
        this.feeStr = in.readString();
        this.detail = in.readString();
        this.percentType = in.readString();
        this.type = in.readString();
        this.cashbackStr = in.readString();
    }

    public static final Parcelable.Creator<CampaignListModel> CREATOR = new Parcelable.Creator<CampaignListModel>() {
        @Override
        public CampaignListModel createFromParcel(Parcel source) {
            return new CampaignListModel(source);
        }

        @Override
        public CampaignListModel[] newArray(int size) {
            return new CampaignListModel[size];
        }
    };
}
