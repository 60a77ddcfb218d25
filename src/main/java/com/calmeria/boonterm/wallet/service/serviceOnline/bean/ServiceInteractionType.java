/*
 * Interaction kinds of a service, read from the JSON strings "0" to "4". Each constant's numeric
 * value equals its ordinal, so parcelled ordinals and getValue() agree.
 */
package com.calmeria.boonterm.wallet.service.serviceOnline.bean;

import com.google.gson.annotations.SerializedName;

public enum ServiceInteractionType {
    @SerializedName("0") TYPE0(0),
    @SerializedName("1") TYPE1(1),
    @SerializedName("2") TYPE2(2),
    @SerializedName("3") TYPE3(3),
    @SerializedName("4") TYPE4(4);

    private int value;

    ServiceInteractionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns the constant for codes 0 to 4 and null for any other code, for example 5 or -1.
     */
    public static ServiceInteractionType valueOf(int value) {
        switch (value) {
            case 0:
                return TYPE0;
            case 1:
                return TYPE1;
            case 2:
                return TYPE2;
            case 3:
                return TYPE3;
            case 4:
                return TYPE4;
            default:
                return null;
        }
    }

}
