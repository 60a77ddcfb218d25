/*
 * Describes one job entry read by Gson: an id, a job name, a request description and nested
 * SubJobModel entries. It also implements Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * because a parcel is read back by position, not by name.
 */
package com.calmeria.boonterm.wallet.service.webview.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JobModel implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("job")
    private String job;

    @SerializedName("requestDescription")
    private String requestDescription;

    @SerializedName("subjobList")
    private List<SubJobModel> subjobList;

    public String getId() {
        return id;
    }

    public String getJob() {
        return job;
    }

    public String getRequestDescription() {
        return requestDescription;
    }

    public List<SubJobModel> getSubjobList() {
        return subjobList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and a list, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.job);
        dest.writeString(this.requestDescription);
        // writeList stores each SubJobModel through that class's own Parcelable support, so
        // SubJobModel must stay Parcelable.
        dest.writeList(this.subjobList);
    }

    public JobModel() {
    }

    protected JobModel(Parcel in) {
        this.id = in.readString();
        this.job = in.readString();
        this.requestDescription = in.readString();
        // The list is created before readList fills it, so a restored object always has a list,
        // even when it holds no entries.
        this.subjobList = new ArrayList<SubJobModel>();
        in.readList(this.subjobList, SubJobModel.class.getClassLoader());
    }

    /**
     * CREATOR is the static field Android looks up to rebuild JobModel objects and arrays from a
     * parcel, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<JobModel> CREATOR = new Parcelable.Creator<JobModel>() {
        @Override
        public JobModel createFromParcel(Parcel source) {
            return new JobModel(source);
        }

        @Override
        public JobModel[] newArray(int size) {
            return new JobModel[size];
        }
    };
}
