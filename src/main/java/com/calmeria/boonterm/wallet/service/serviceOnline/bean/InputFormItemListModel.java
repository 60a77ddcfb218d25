/*
 * Describes one field of a service's input form as the server sends it: its position, whether it
 * is typed text or a scan, its input format, label, hint, the request parameter it fills, and
 * whether it may be left blank. Instances are parcelled so they can be passed between Android
 * components. The parcel constructor must read values in the same order writeToParcel writes them.
 */
package com.calmeria.boonterm.wallet.service.serviceOnline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InputFormItemListModel implements Parcelable {
    @SerializedName("orderId") private int orderId;// สำหรับ เรียงชนิดของช่องที่กรอก่อน หลัง
    @SerializedName("inputType") private InputFormType inputType;//ชนิดของฟิลที่ต้องโชว์ มที่ edimtext, scan
    @SerializedName("inputFormat") private EdittextInputFormat inputFormat;//กำหนดรูปแบบการกรอกข้อมูล
    @SerializedName("inputLabel") private String inputLabel;//ชื่อฟิลล์ที่ต้องการ เช่น หมายเลขโทรศัพท์, หมายเลข POS
    @SerializedName("hintText") private String hintText;//ตัวอย่างสำหรัข้อมูลที่ต้องกรอก ในฟิลล์
    @SerializedName("serverParam") private String serverParam;// ตัวแปรที่ต้องส่งไปให้เชือมต่อกับ api
    @SerializedName("optional") private boolean optional;// เป็น optional field หรือไม่ จริง/เท็จ

    public int getOrderId() {
        return orderId;
    }

    public InputFormType getInputType() {
        return inputType;
    }

    public EdittextInputFormat getInputFormat() {
        return inputFormat;
    }

    /**
     * This is the only setter, so the input format is the only property callers can replace after
     * Gson has filled the object.
     */
    public void setInputFormat(EdittextInputFormat inputFormat) {
        this.inputFormat = inputFormat;
    }

    public String getInputLabel() {
        return inputLabel;
    }

    public String getHintText() {
        return hintText;
    }

    public String getServerParam() {
        return serverParam;
    }

    public boolean isOptional() {
        return optional;
    }

    public InputFormItemListModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderId);
        // Enums are written as ordinals, with -1 marking null, so reordering the constants of
        // InputFormType or EdittextInputFormat changes what older parcels decode to. The ordinal
        // is not getValue(): TYPE_SCAN writes 1 here, but its value is 2.
        dest.writeInt(this.inputType == null ? -1 : this.inputType.ordinal());
        dest.writeInt(this.inputFormat != null ? this.inputFormat.ordinal() : -1);
        dest.writeString(this.inputLabel);
        dest.writeString(this.hintText);
        dest.writeString(this.serverParam);
        // The boolean is stored as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.optional ? (byte) 1 : (byte) 0);
    }

    protected InputFormItemListModel(Parcel in) {
        this.orderId = in.readInt();
        int tmpInputType = in.readInt();
        // Indexes values() directly, so an ordinal outside the array throws
        // ArrayIndexOutOfBoundsException.
        this.inputType = tmpInputType == -1 ? null : InputFormType.values()[tmpInputType];
        int tmpInputFormat = in.readInt();
        this.inputFormat = tmpInputFormat == -1 ? null : EdittextInputFormat.values()[tmpInputFormat];
        this.inputLabel = in.readString();
        this.hintText = in.readString();
        this.serverParam = in.readString();
        this.optional = in.readByte() != 0;
    }

    public static final Creator<InputFormItemListModel> CREATOR = new Creator<InputFormItemListModel>() {
        @Override
        public InputFormItemListModel createFromParcel(Parcel source) {
            return new InputFormItemListModel(source);
        }

        @Override
        public InputFormItemListModel[] newArray(int size) {
            return new InputFormItemListModel[size];
        }
    };
}
