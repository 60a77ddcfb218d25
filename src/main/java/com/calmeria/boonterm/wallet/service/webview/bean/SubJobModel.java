/*
 * Holds one sub-job of a JobModel: an id, a sub-job name and a request description read by Gson.
 * It implements Parcelable so JobModel can write its sub-job list into a parcel and read it back.
 */
package com.calmeria.boonterm.wallet.service.webview.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubJobModel implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("subjob")
    private String subjob;

    @SerializedName("requestDescription")
    private String requestDescription;

    public String getId() {
        return id;
    }

    public String getSubjob() {
        return subjob;
    }

    public String getRequestDescription() {
        return requestDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings are written in this order and read back in the same order by the
        // Parcel constructor, so changing the order on one side alone would put values in the
        // wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.subjob);
        dest.writeString(this.requestDescription);
    }

    public SubJobModel() {
    }

    protected SubJobModel(Parcel in) {
        this.id = in.readString();
        this.subjob = in.readString();
        this.requestDescription = in.readString();
    }

    /**
     * Android uses this CREATOR when JobModel's readList rebuilds each entry, with the class
     * loader JobModel passes in.
     */
    public static final Parcelable.Creator<SubJobModel> CREATOR = new Parcelable.Creator<SubJobModel>() {
        @Override
        public SubJobModel createFromParcel(Parcel source) {
            return new SubJobModel(source);
        }

        @Override
        public SubJobModel[] newArray(int size) {
            return new SubJobModel[size];
        }
    };
}
