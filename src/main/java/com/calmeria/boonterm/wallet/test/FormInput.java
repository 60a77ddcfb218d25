/*
 * Holds one field of a dynamic form as Gson reads it from JSON, with each property mapped by its
 * @SerializedName key. Every property is a String, including numeric limits and yes/no flags, so
 * callers parse values such as "10" or "YES" themselves. Only value has a setter, so a form view
 * can write back what the user entered while the other properties keep what was loaded.
 */
package com.calmeria.boonterm.wallet.test;

import com.google.gson.annotations.SerializedName;

public class FormInput {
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
    /**
     * length, min and max arrive as text and may be empty. In TestActivity's sample, the text
     * field has length "10" with empty min and max, and the number field has an empty length with
     * min "10" and max "30000".
     */
    @SerializedName("length")
    private String length;
    @SerializedName("min")
    private String min;
    @SerializedName("max")
    private String max;
    /**
     * editable and display hold text such as "YES" or "NO", not booleans.
     */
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
}
