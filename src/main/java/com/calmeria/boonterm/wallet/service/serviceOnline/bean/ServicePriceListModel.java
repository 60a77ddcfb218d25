/*
 * A single price option for a service, holding its amount, fee, service code and related data. Its
 * natural ordering compares only the price, and ServiceListModel uses it to sort a service's price
 * list in ascending order. Instances are also parcelled field by field.
 */
package com.calmeria.boonterm.wallet.service.serviceOnline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServicePriceListModel implements Parcelable, Comparable<ServicePriceListModel> {
    @SerializedName("id") private int id;// id ของ price
    @SerializedName("price") private double price;//ของ price
    @SerializedName("serviceCode")   private String serviceCode;//ของ price
    @SerializedName("fee") private double fee;// ค่าธรรมเนียมการทำรายการ
    @SerializedName("service") private int service;// ของ price
    @SerializedName("fileUrl")   private String fileUrl;//ของ price
    @SerializedName("description")    private String description;//ของ price

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Truncates toward zero by casting, for example 99.75 gives 99 and -1.5 gives -1.
     */
    public int getPriceInt() {
        return (int) price;
    }

    public double getFee() {
        return fee;
    }

    public int getService() {
        return service;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getDescription() {
        return description;
    }

    public ServicePriceListModel() {
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor must read in exactly this write order, because doubles and ints
        // share one untyped stream.
        dest.writeInt(this.id);
        dest.writeDouble(this.price);
        dest.writeString(this.serviceCode);
        dest.writeDouble(this.fee);
        dest.writeInt(this.service);
        dest.writeString(this.fileUrl);
        dest.writeString(this.description);
    }

    protected ServicePriceListModel(Parcel in) {
        this.id = in.readInt();
        this.price = in.readDouble();
        this.serviceCode = in.readString();
        this.fee = in.readDouble();
        this.service = in.readInt();
        this.fileUrl = in.readString();
        this.description = in.readString();
    }

    public static final Creator<ServicePriceListModel> CREATOR = new Creator<ServicePriceListModel>() {
        @Override
        public ServicePriceListModel createFromParcel(Parcel source) {
            return new ServicePriceListModel(source);
        }

        @Override
        public ServicePriceListModel[] newArray(int size) {
            return new ServicePriceListModel[size];
        }
    };

    @Override
    public int compareTo(ServicePriceListModel servicePriceListModel) {
        // Compares only price, so two options with equal prices but different fees or codes
        // compare as 0. For example, prices 10.0 and 20.0 return -1. A NaN price is neither
        // greater nor smaller, so it also yields 0.
        if (price > servicePriceListModel.price) {
            return 1;
        } else if (price < servicePriceListModel.price) {
            return -1;
        } else {
            return 0;
        }
    }
}
