/*
 * Says whether a form field is typed text or a scan, parsed by Gson from "edittext" or "scan".
 * valueOf(int) maps 1 or 2 to a constant and any other code to null.
 */
package com.calmeria.boonterm.wallet.service.serviceOnline.bean;

import com.google.gson.annotations.SerializedName;

public enum InputFormType {
    @SerializedName("edittext") TYPE_EDITTEXT(1),
    @SerializedName("scan") TYPE_SCAN(2);

    private int value;

    InputFormType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static InputFormType valueOf(int value) {
        switch (value) {
            case 1:
                return TYPE_EDITTEXT;
            case 2:
                return TYPE_SCAN;
            default:
                return null;
        }
    }
}
