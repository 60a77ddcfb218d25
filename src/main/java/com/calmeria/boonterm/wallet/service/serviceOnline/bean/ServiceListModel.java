/*
 * One purchasable service within a subcategory: its id and names, owner, image references,
 * credit-card payment value, the input form the user fills, an interaction type, campaigns and a
 * price list. Most getters return fields as Gson filled them, but the name getter prefers the
 * display name and the price getter sorts the list. The object is parcelled field by field. The
 * parcel constructor must read in exactly the order writeToParcel writes, including the nested
 * parcelable and the typed lists.
 */
package com.calmeria.boonterm.wallet.service.serviceOnline.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calmeria.boonterm.wallet.service.wallet.bean.CampaignListModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServiceListModel implements Parcelable {
    @SerializedName("id")   private int id;// id ของ service
    @SerializedName("serviceName")   private String serviceName;//ของ service
    @SerializedName("displayServiceName")   private String displayServiceName;//ของ service
    @SerializedName("paymentCreditCard") private String paymentCreditCard;
    @SerializedName("inputForm") private InputFormModel inputForm;// input form
    @SerializedName("serviceInteractionType") private ServiceInteractionType serviceInteractionType;// ดูที่ ServiceInteractionType
    @SerializedName("serviceOwner") private String serviceOwner;// ของ service
    @SerializedName("fileUrl") private String fileUrl;//ของ service
    @SerializedName("imgFileId") private String imgFileId;// ของ service
    @SerializedName("campaignList") private List<CampaignListModel> campaignList;//campaign
    @SerializedName("servicePriceList") private List<ServicePriceListModel> servicePriceList;// ราคา price ของ service

    public int getId() {
        return id;
    }

    /**
     * Falls back to serviceName only when displayServiceName is null or empty; for example, a
     * display name of "" returns serviceName. getDisplayServiceName returns the raw field.
     */
    public String getServiceName() {
        if (!TextUtils.isEmpty(displayServiceName)) {
            return displayServiceName;
        } else {
            return serviceName;
        }
    }

    public String getPaymentCreditCard() {
        return paymentCreditCard;
    }

    public void setPaymentCreditCard(String paymentCreditCard){
        this.paymentCreditCard = paymentCreditCard;
    }

    public InputFormModel getInputForm() {
        return inputForm;
    }

    public ServiceInteractionType getServiceInteractionType() {
        return serviceInteractionType;
    }

    public String getServiceOwner() {
        return serviceOwner;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getImgFileId() {
        return imgFileId;
    }

    public List<ServicePriceListModel> getServicePriceList() {
        // A null list is replaced by a new empty list that is not stored, so each later call
        // creates another one.
        List<ServicePriceListModel> list = servicePriceList != null ? servicePriceList : new ArrayList<>();
        // Sorts in place by ascending price through ServicePriceListModel.compareTo. The stored
        // list itself is reordered and returned, not a copy, so prices 50, 10, 20 come back as 10,
        // 20, 50.
        Collections.sort(list);
        return list;
    }

    public List<CampaignListModel> getCampaignList() {
        return campaignList;
    }

    public String getDisplayServiceName() {
        return displayServiceName;
    }

    public ServiceListModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.serviceName);
        dest.writeString(this.displayServiceName);
        dest.writeString(this.paymentCreditCard);
        // The nested form is written with its class name and read back with InputFormModel's class
        // loader, so a null form comes back as null.
        dest.writeParcelable(this.inputForm, flags);
        // The interaction type is stored as its ordinal, with -1 for null, and is restored by
        // indexing values().
        dest.writeInt(this.serviceInteractionType == null ? -1 : this.serviceInteractionType.ordinal());
        dest.writeString(this.serviceOwner);
        dest.writeString(this.fileUrl);
        dest.writeString(this.imgFileId);
        // Both lists use typed-list encoding, which needs the matching CREATOR when reading.
        // Campaigns are written before prices and must be read in that order.
        dest.writeTypedList(this.campaignList);
        dest.writeTypedList(this.servicePriceList);
    }

    protected ServiceListModel(Parcel in) {
        this.id = in.readInt();
        this.serviceName = in.readString();
        this.displayServiceName = in.readString();
        this.paymentCreditCard = in.readString();
        this.inputForm = in.readParcelable(InputFormModel.class.getClassLoader());
        int tmpServiceInteractionType = in.readInt();
        this.serviceInteractionType = tmpServiceInteractionType == -1 ? null : ServiceInteractionType.values()[tmpServiceInteractionType];
        this.serviceOwner = in.readString();
        this.fileUrl = in.readString();
        this.imgFileId = in.readString();
        this.campaignList = in.createTypedArrayList(CampaignListModel.CREATOR);
        this.servicePriceList = in.createTypedArrayList(ServicePriceListModel.CREATOR);
    }

    public static final Creator<ServiceListModel> CREATOR = new Creator<ServiceListModel>() {
        @Override
        public ServiceListModel createFromParcel(Parcel source) {
            return new ServiceListModel(source);
        }

        @Override
        public ServiceListModel[] newArray(int size) {
            return new ServiceListModel[size];
        }
    };
}
