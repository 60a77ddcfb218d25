/*
 * Carries a food type, an icon string and a list of FoodListItem objects, and can be passed
 * between Android components as a Parcelable. The platform rebuilds instances through CREATOR,
 * which calls the Parcel constructor. Field order on the parcel is foodType, icon, foodList.
 */
package com.calmeria.boonterm.wallet.main_new.home.weightscale.dummy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FoodResponse implements Parcelable {

    private String foodType, icon;

    private List<FoodListItem> foodList;

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodList(List<FoodListItem> foodList) {
        this.foodList = foodList;
    }

    public List<FoodListItem> getFoodList() {
        return foodList;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, wrapped in single quotes like the string
        // fields.
        return
                "FoodResponse{" +
                        "foodType = '" + foodType + '\'' +
                        ",foodList = '" + foodList + '\'' +
                        ",icon = '" + icon + '\'' +
                        "}";
    }

    /**
     * Reads fields in the same order writeToParcel writes them, including foodList.
     */
    protected FoodResponse(Parcel in) {
        foodType = in.readString();
        icon = in.readString();
        // The FoodListItem class loader is passed so the list elements written by writeList can be
        // re-created on read.
        foodList = in.readArrayList(FoodListItem.class.getClassLoader());
    }

    public FoodResponse() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(foodType);
        dest.writeString(icon);
        // Written last with writeList, so each element must be a value type that Parcel can write.
        dest.writeList(foodList);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, hence 0.
        return 0;
    }

    public static final Parcelable.Creator<FoodResponse> CREATOR = new Parcelable.Creator<FoodResponse>() {
        @Override
        public FoodResponse createFromParcel(Parcel in) {
            return new FoodResponse(in);
        }

        @Override
        public FoodResponse[] newArray(int size) {
            // Used by the platform to allocate arrays of this type.
            return new FoodResponse[size];
        }
    };
}
