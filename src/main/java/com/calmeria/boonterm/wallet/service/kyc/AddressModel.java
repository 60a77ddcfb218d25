package com.calmeria.boonterm.wallet.service.kyc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One province, district or sub-district of an address list. Its id selects the next level down;
 * postcode is set on sub-districts. Parcelable so address picks can travel between screens.
 */
public class AddressModel implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("description")
    private String description;
    @SerializedName("postcode")
    private String postcode;

    public AddressModel() {
    }

    protected AddressModel(Parcel in) {
        id = in.readInt();
        description = in.readString();
        postcode = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getPostcode() {
        return postcode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(description);
        dest.writeString(postcode);
    }

    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel in) {
            return new AddressModel(in);
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };
}
