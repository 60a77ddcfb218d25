package com.calmeria.boonterm.wallet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Phone number stored in Realm and mapped by Gson. Realm needs the public no-argument constructor.
 */
public class TranferPhoneModel extends RealmObject implements Serializable {

    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    public TranferPhoneModel() {
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

}
