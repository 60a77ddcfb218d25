/*
 * Carries the phone number, reference key and amount, which Gson writes under the keys in each
 * @SerializedName. A field can be renamed without changing the JSON. Every value, including
 * amount, is a string, so the caller formats the amount before setting it.
 */
package com.calmeria.boonterm.wallet.wallet.bindaccount.request;

import com.google.gson.annotations.SerializedName;

public class RequestBindAccountBmkModel {
    @SerializedName("mobilePhoneNo")
    private String mobilePhoneNo;
    @SerializedName("refKey")
    private String refKey;
    @SerializedName("amount")
    private String amount;

    public String getMobilePhoneNo() {
        return mobilePhoneNo;
    }

    public void setMobilePhoneNo(String mobilePhoneNo) {
        this.mobilePhoneNo = mobilePhoneNo;
    }

    public String getRefKey() {
        return refKey;
    }

    public void setRefKey(String refKey) {
        this.refKey = refKey;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
