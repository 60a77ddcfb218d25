/*
 * Holds the parameters of a withdrawal as a Gson-mapped bean: an amount, a note and a list of
 * options, each filled from or written to the JSON key named in its annotation.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WithdrawParamModel {

    /**
     * The amount is kept as text, so no number parsing or rounding happens in this class.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("note")
    private String note;
    @SerializedName("options")
    private List<OptionsModel> options;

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
