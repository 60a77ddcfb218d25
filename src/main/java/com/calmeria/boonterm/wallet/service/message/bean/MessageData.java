/*
 * Maps one inbox message from JSON through Gson, and can also be written to and rebuilt from a
 * Parcel to reach the detail screen; the parcel constructor and writeToParcel must keep the same
 * field order.
 */
package com.calmeria.boonterm.wallet.service.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One inbox message. Parcelable so the detail screen can receive it as an argument.
 */
public class MessageData implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("detail")
    private String detail;
    @SerializedName("sendBy")
    private String sendBy;
    @SerializedName("updateDate")
    private String updateDate;
    @SerializedName("isReaded")
    private boolean isReaded;

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; a new field must go at
     * the same position in both methods.
     */
    protected MessageData(Parcel in) {
        id = in.readString();
        title = in.readString();
        detail = in.readString();
        sendBy = in.readString();
        updateDate = in.readString();
        // The flag travels as one byte, and any nonzero value reads as true.
        isReaded = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getSendBy() {
        return sendBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public boolean isIsReaded() {
        return isReaded;
    }

    /**
     * Lets a caller mark the message as read locally without a new reply.
     */
    public void setIsReaded(boolean isReaded) {
        this.isReaded = isReaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeString(sendBy);
        dest.writeString(updateDate);
        dest.writeByte((byte) (isReaded ? 1 : 0));
    }

    /**
     * Android finds this static field by the name CREATOR when it recreates instances from a
     * Parcel.
     */
    public static final Creator<MessageData> CREATOR = new Creator<MessageData>() {
        @Override
        public MessageData createFromParcel(Parcel in) {
            return new MessageData(in);
        }

        @Override
        public MessageData[] newArray(int size) {
            return new MessageData[size];
        }
    };
}
