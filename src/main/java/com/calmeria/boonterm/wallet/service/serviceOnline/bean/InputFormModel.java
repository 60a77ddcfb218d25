/*
 * Holds a service's input form: a note shown with it and the ordered list of field descriptions.
 * Both are parcelled together, and they are read back in the same order they are written.
 */
package com.calmeria.boonterm.wallet.service.serviceOnline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InputFormModel implements Parcelable {
    @SerializedName("note") private String note;//คำอธิบายคำเตือนอื่นๆ
    @SerializedName("inputFormItemList") private List<InputFormItemListModel> inputFormItemList;

    public String getNote() {
        return note;
    }

    public List<InputFormItemListModel> getInputFormItemList() {
        return inputFormItemList;
    }

    public InputFormModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.note);
        // The list is written as typed items and read back through InputFormItemListModel.CREATOR.
        // createTypedArrayList returns null when a null list was written, so a missing list is
        // still null after unparcelling.
        dest.writeTypedList(this.inputFormItemList);
    }

    protected InputFormModel(Parcel in) {
        this.note = in.readString();
        this.inputFormItemList = in.createTypedArrayList(InputFormItemListModel.CREATOR);
    }

    public static final Creator<InputFormModel> CREATOR = new Creator<InputFormModel>() {
        @Override
        public InputFormModel createFromParcel(Parcel source) {
            return new InputFormModel(source);
        }

        @Override
        public InputFormModel[] newArray(int size) {
            return new InputFormModel[size];
        }
    };
}
