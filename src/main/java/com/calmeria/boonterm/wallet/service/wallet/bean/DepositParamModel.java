/*
 * A request body for a deposit, built by callers through its setters and turned into JSON by Gson
 * under the keys amount, options and note.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DepositParamModel{

    /**
     * The amount is kept as text, so whatever string the caller sets is sent as is.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("options")
    private List<OptionsModel> options;

    /**
     * Has a setter but no getter; Gson still writes it into the JSON because it reads fields
     * directly.
     */
    @SerializedName("note")
    private String note;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<OptionsModel> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsModel> options) {
        this.options = options;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
