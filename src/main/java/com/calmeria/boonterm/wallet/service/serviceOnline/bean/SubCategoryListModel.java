/*
 * A subcategory inside a catalogue category, holding a group of services and an image URL. It sits
 * between ServiceOnlineResultModel and ServiceListModel and is parcelled together with its
 * services.
 */
package com.calmeria.boonterm.wallet.service.serviceOnline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryListModel implements Parcelable {
    @SerializedName("id")   private int id;// id ของ sub_category
    @SerializedName("subCategoryName")  private String subCategoryName;//ของ sub_category
    @SerializedName("fileUrl")  private String fileUrl;//ของ sub_category
    @SerializedName("serviceList")   private List<ServiceListModel> serviceList;//ของ sub_category


    public int getId() {
        return id;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public List<ServiceListModel> getServiceList() {
        // Never returns null. A missing list gives a new empty list that is not stored, so adding
        // to it changes nothing on this object.
        return serviceList != null ? serviceList : new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.subCategoryName);
        dest.writeString(this.fileUrl);
        dest.writeTypedList(this.serviceList);
    }

    public SubCategoryListModel() {
    }

    protected SubCategoryListModel(Parcel in) {
        this.id = in.readInt();
        this.subCategoryName = in.readString();
        this.fileUrl = in.readString();
        // A typed-list read through ServiceListModel.CREATOR, matching the writeTypedList call. It
        // must stay last to match the write order.
        this.serviceList = in.createTypedArrayList(ServiceListModel.CREATOR);
    }

    public static final Creator<SubCategoryListModel> CREATOR = new Creator<SubCategoryListModel>() {
        @Override
        public SubCategoryListModel createFromParcel(Parcel source) {
            return new SubCategoryListModel(source);
        }

        @Override
        public SubCategoryListModel[] newArray(int size) {
            return new SubCategoryListModel[size];
        }
    };
}
