/*
 * Holds campaign pricing parsed from JSON: display strings and numeric values for price, fee and
 * price before discount, plus the list of CampaignListModel entries that apply. It implements
 * Parcelable so it can travel in an Android Bundle or Intent. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and the nested list is written and
 * read through CampaignListModel's own CREATOR.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Campaign implements Parcelable {

    @SerializedName("priceStr")
    private String priceStr;
    @SerializedName("feeStr")
    private String feeStr;
    @SerializedName("priceBeforeDiscountStr")
    private String priceBeforeDiscountStr;
    @SerializedName("feeBeforeStr")
    private String feeBeforeStr;
    @SerializedName("price")
    private double price;
    @SerializedName("fee")
    private double fee;
    /**
     * Gson fills this field when the server sends campaignList; the Parcel constructor also
     * fills it.
     */
    @SerializedName("campaignList")
    private List<CampaignListModel> campaignList;

    @SerializedName("priceBeforeDiscount")
    private double priceBeforeDiscount;

    /**
     * Public no-argument constructor, which Gson can use to create an instance before filling its
     * fields.
     */
    public Campaign() {
    }

    public String getPriceStr() {
        return priceStr;
    }

    public String getFeeStr() {
        return feeStr;
    }

    public double getPriceBeforeDiscount() {
        return priceBeforeDiscount;
    }

    public String getPriceBeforeDiscountStr() {
        return priceBeforeDiscountStr;
    }

    public String getFeeBeforeStr() {
        return feeBeforeStr;
    }

    public double getPrice() {
        return price;
    }

    public double getFee() {
        return fee;
    }

    public List<CampaignListModel> getCampaignList() {
        return campaignList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: four strings, then price and fee, then the list, then
        // priceBeforeDiscount. Swapping two writes without the same change in the constructor
        // reads values into the wrong fields.
        dest.writeString(this.priceStr);
        dest.writeString(this.feeStr);
        dest.writeString(this.priceBeforeDiscountStr);
        dest.writeString(this.feeBeforeStr);
        dest.writeDouble(this.price);
        dest.writeDouble(this.fee);
        // writeTypedList writes a length of -1 for a null list, which createTypedArrayList turns
        // back into null, so a Campaign without campaignList survives the round trip.
        dest.writeTypedList(this.campaignList);
        dest.writeDouble(this.priceBeforeDiscount);
    }

    protected Campaign(Parcel in) {
        this.priceStr = in.readString();
        this.feeStr = in.readString();
        this.priceBeforeDiscountStr = in.readString();
        this.feeBeforeStr = in.readString();
        this.price = in.readDouble();
        this.fee = in.readDouble();
        // Each entry is rebuilt by CampaignListModel's Parcel constructor, reading that class's
        // own field order.
        this.campaignList = in.createTypedArrayList(CampaignListModel.CREATOR);
        this.priceBeforeDiscount = in.readDouble();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild Campaign objects; newArray sizes
     * arrays for typed array reads.
     */
    public static final Parcelable.Creator<Campaign> CREATOR = new Parcelable.Creator<Campaign>() {
        @Override
        public Campaign createFromParcel(Parcel source) {
            return new Campaign(source);
        }

        @Override
        public Campaign[] newArray(int size) {
            return new Campaign[size];
        }
    };
}
