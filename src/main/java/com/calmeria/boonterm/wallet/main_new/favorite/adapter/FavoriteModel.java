/*
 * Holds one list row of the favorites screen: a service's name, image, group id and category, plus
 * flags for header, favorite, active and selection. Gson maps the annotated fields, with serviceId
 * under the key "id"; isSelect and isHeaderEdit carry no annotations. Each constructor sets a
 * different subset of fields, and the rest keep Java defaults, except isActive, which starts true.
 */
package com.calmeria.boonterm.wallet.main_new.favorite.adapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FavoriteModel implements Serializable {

    private boolean isSelect;
    @SerializedName("isActive")
    @Expose
    private boolean isActive = true;
    @SerializedName("imageRes")
    @Expose
    private int imageRes;

    @SerializedName("isHeader")
    @Expose
    private boolean isHeader;

    @SerializedName("imagePath")
    @Expose
    private String imagePath;

    @SerializedName("isFavorite")
    @Expose
    private boolean isFavorite;

    @SerializedName("id")
    @Expose
    private int serviceId;

    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    @SerializedName("serviceName")
    @Expose
    private String serviceName;

    private boolean isHeaderEdit;

    /**
     * Leaves categoryName null, so a header shown for such a row has no text.
     */
    public FavoriteModel(int serviceId, boolean isHeader, String serviceName) {
        this.serviceId = serviceId;
        this.isHeader = isHeader;
        this.serviceName = serviceName;
    }

    public FavoriteModel(int serviceId, boolean isFavorite, String serviceName, String imagePath) {
        this.serviceId = serviceId;
        this.isFavorite = isFavorite;
        this.serviceName = serviceName;
        this.imagePath = imagePath;
    }

    public FavoriteModel(int serviceId, boolean isHeader, boolean isFavorite, String serviceName, String imagePath) {
        this.serviceId = serviceId;
        this.isHeader = isHeader;
        this.isFavorite = isFavorite;
        this.serviceName = serviceName;
        this.imagePath = imagePath;
    }

    /**
     * FavoriteListActivity builds every row with this constructor, both when filling the list and
     * when replacing a row after a tap.
     */
    public FavoriteModel(int serviceId, boolean isHeader, boolean isFavorite,String categoryName, String serviceName, String imagePath) {
        this.serviceId = serviceId;
        this.isHeader = isHeader;
        this.isFavorite = isFavorite;
        this.categoryName = categoryName;
        this.serviceName = serviceName;
        this.imagePath = imagePath;
    }

    /**
     * Sets no id, so serviceId stays 0 and the row falls under group 0.
     */
    public FavoriteModel(String serviceName ,String imagePath, boolean isHeaderEdit) {
        this.serviceName = serviceName;
        this.imagePath = imagePath;
        this.isHeaderEdit = isHeaderEdit;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isHeaderEdit() {
        return isHeaderEdit;
    }

    public void setHeaderEdit(boolean headerEdit) {
        isHeaderEdit = headerEdit;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
