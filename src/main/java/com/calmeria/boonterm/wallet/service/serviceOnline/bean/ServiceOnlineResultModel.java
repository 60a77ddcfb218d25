/*
 * A top-level service category with its name, image references and subcategories. It is the first
 * level of the tree category, subcategory, service, price. It is parcelled so a category and
 * everything beneath it can be passed between Android components as one object.
 */
package com.calmeria.boonterm.wallet.service.serviceOnline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceOnlineResultModel implements Parcelable {
    @SerializedName("id") private int id;// id ของ category
    @SerializedName("categoryName")  private String categoryName;// ของ category
    @SerializedName("imgFileId")  private String imgFileId;
    @SerializedName("fileUrl")  private String fileUrl;//url รูป
    @SerializedName("subCategoryList")  private List<SubCategoryListModel> subCategoryList;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImgFileId() {
        return imgFileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public List<SubCategoryListModel> getSubCategoryList() {
        return subCategoryList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.categoryName);
        dest.writeString(this.imgFileId);
        dest.writeString(this.fileUrl);
        // Writing the subcategory list parcels every nested service, form and price in turn, so
        // the whole subtree goes with the category.
        dest.writeTypedList(this.subCategoryList);
    }

    public ServiceOnlineResultModel() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them. The subcategory list is read with
     * SubCategoryListModel.CREATOR and stays null if null was written. Its getter has no
     * empty-list fallback, so callers may receive null.
     */
    protected ServiceOnlineResultModel(Parcel in) {
        this.id = in.readInt();
        this.categoryName = in.readString();
        this.imgFileId = in.readString();
        this.fileUrl = in.readString();
        this.subCategoryList = in.createTypedArrayList(SubCategoryListModel.CREATOR);
    }

    public static final Creator<ServiceOnlineResultModel> CREATOR = new Creator<ServiceOnlineResultModel>() {
        @Override
        public ServiceOnlineResultModel createFromParcel(Parcel source) {
            return new ServiceOnlineResultModel(source);
        }

        @Override
        public ServiceOnlineResultModel[] newArray(int size) {
            return new ServiceOnlineResultModel[size];
        }
    };
}
