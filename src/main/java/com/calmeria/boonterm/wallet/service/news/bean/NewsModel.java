/*
 * Holds one news feed entry that Gson fills from JSON keys, and is Parcelable so it can travel in
 * an Android Intent or Bundle. writeToParcel and the Parcel constructor must handle the same seven
 * fields in the same order.
 */
package com.calmeria.boonterm.wallet.service.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewsModel implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("fileUrl")
    private String fileUrl;

    @SerializedName("newsData")
    private String newsData;

    @SerializedName("name")
    private String name;

    @SerializedName("main")
    private String main;

    @SerializedName("icon")
    private String icon;

    @SerializedName("temp")
    private double temp;

    /**
     * Leaves fileUrl and newsData null. They have no setters, so only Gson or a Parcel can fill
     * them.
     */
    public NewsModel(String title, String name, String main, String icon, double temp) {
        this.title = title;
        this.name = name;
        this.main = main;
        this.icon = icon;
        this.temp = temp;
    }

    /**
     * Sets only the title; the other strings stay null and temp stays 0.0.
     */
    public NewsModel(String title) {
        this.title = title;
    }

    public double getTemp() {
        return temp;
    }

    public void setTemp(double temp) {
        this.temp = temp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getNewsData() {
        return newsData;
    }

    public NewsModel() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes title, fileUrl, newsData, name, main, icon, then temp, the order the Parcel
        // constructor reads them. Changing one side without the other shifts every later value.
        dest.writeString(this.title);
        dest.writeString(this.fileUrl);
        dest.writeString(this.newsData);
        dest.writeString(this.name);
        dest.writeString(this.main);
        dest.writeString(this.icon);
        dest.writeDouble(this.temp);
    }

    protected NewsModel(Parcel in) {
        this.title = in.readString();
        this.fileUrl = in.readString();
        this.newsData = in.readString();
        this.name = in.readString();
        this.main = in.readString();
        this.icon = in.readString();
        this.temp = in.readDouble();
    }

    /**
     * Lets Android rebuild single NewsModel objects and arrays from a Parcel, as the Parcelable
     * contract requires.
     */
    public static final Parcelable.Creator<NewsModel> CREATOR = new Parcelable.Creator<NewsModel>() {
        @Override
        public NewsModel createFromParcel(Parcel source) {
            return new NewsModel(source);
        }

        @Override
        public NewsModel[] newArray(int size) {
            return new NewsModel[size];
        }
    };
}
