/*
 * Holds one key, label and value entry that Gson fills from JSON keys matching the field names,
 * and that Android passes between components as a Parcelable. Every field is a String, including
 * length, min, max and editable, so callers must parse any number or flag themselves.
 * writeToParcel and the Parcel constructor must stay in step, because CREATOR rebuilds an instance
 * by reading the fields back in the same order they were written.
 */
package com.calmeria.boonterm.wallet.main_new.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DynamicModel implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("key")
    private String key;

    @SerializedName("label")
    private String label;

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private String value;

    @SerializedName("length")
    private String length;

    @SerializedName("min")
    private String min;

    @SerializedName("max")
    private String max;

    @SerializedName("editable")
    private String editable;

    @SerializedName("labelColor")
    private String labelColor;

    @SerializedName("valueColor")
    private String valueColor;

    @SerializedName("display")
    private String display;

    @SerializedName("unit")
    private String unit;

    @SerializedName("fileUrl")
    private String fileUrl;

    @SerializedName("fileId")
    private String fileId;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * The only setter, so value is the one field callers can change once the object is built.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getLength() {
        return length;
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public String getEditable() {
        return editable;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getValueColor() {
        return valueColor;
    }

    public String getDisplay() {
        return display;
    }

    public String getUnit() {
        return unit;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileId() {
        return fileId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 15 fields in a fixed order, and writeString accepts null, so absent JSON keys
        // come back as null. A new field must be added here and in the Parcel constructor at the
        // same position.
        dest.writeString(this.id);
        dest.writeString(this.key);
        dest.writeString(this.label);
        dest.writeString(this.type);
        dest.writeString(this.value);
        dest.writeString(this.length);
        dest.writeString(this.min);
        dest.writeString(this.max);
        dest.writeString(this.editable);
        dest.writeString(this.labelColor);
        dest.writeString(this.valueColor);
        dest.writeString(this.display);
        dest.writeString(this.unit);
        dest.writeString(this.fileUrl);
        dest.writeString(this.fileId);
    }

    /**
     * Leaves every field null, which lets Gson create the instance before it sets the fields.
     */
    public DynamicModel() {
    }

    protected DynamicModel(Parcel in) {
        // Reads in exactly the order writeToParcel wrote. Because every value is a string,
        // swapping two lines would not fail and would quietly put the key into label, for example.
        this.id = in.readString();
        this.key = in.readString();
        this.label = in.readString();
        this.type = in.readString();
        this.value = in.readString();
        this.length = in.readString();
        this.min = in.readString();
        this.max = in.readString();
        this.editable = in.readString();
        this.labelColor = in.readString();
        this.valueColor = in.readString();
        this.display = in.readString();
        this.unit = in.readString();
        this.fileUrl = in.readString();
        this.fileId = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<DynamicModel> CREATOR = new Parcelable.Creator<DynamicModel>() {
        @Override
        public DynamicModel createFromParcel(Parcel source) {
            return new DynamicModel(source);
        }

        @Override
        public DynamicModel[] newArray(int size) {
            return new DynamicModel[size];
        }
    };
}
