/*
 * Input formats a form field may use. Gson maps the JSON strings to these constants, and the
 * numeric codes are used for lookups through valueOf(int).
 */
package com.calmeria.boonterm.wallet.service.serviceOnline.bean;

import com.google.gson.annotations.SerializedName;

public enum  EdittextInputFormat {
    @SerializedName("phone") TYPE_PHONE(1),
    @SerializedName("feeText") TYPE_FEE(2),
    @SerializedName("num10") TYPE_NUMBER(3),
    @SerializedName("amount") TYPE_AMOUNT(4);
    private int value;
    EdittextInputFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Maps a numeric code to its constant, for example 3 gives TYPE_NUMBER. Any code outside 1 to
     * 4 returns null instead of throwing. Each code is one more than the constant's ordinal.
     */
    public static EdittextInputFormat valueOf(int value) {
        switch (value) {
            case 1:
                return TYPE_PHONE;
            case 2:
                return TYPE_FEE;
            case 3:
                return TYPE_NUMBER;
            case 4:
                return TYPE_AMOUNT;
            default:
                return null;
        }
    }
}
