/*
 * Holds the details of a queried bill: an optional campaign, a list of options, and a list of form
 * inputs the screen can render.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.calmeria.boonterm.wallet.test.FormInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryBillResultModel {

    @SerializedName("campaign")
    private Campaign campaign;

    @SerializedName("options")
    private List<OptionsModel> options;

    /**
     * The JSON key "displayDtl" is mapped to a field with a different name, so renaming the field
     * is safe but changing the annotation breaks parsing.
     */
    @SerializedName("displayDtl")
    private List<FormInput> dynamicDetail;


    public Campaign getCampaign() {
        return campaign;
    }

    public List<OptionsModel> getOptions() {
        return options;
    }

    public List<FormInput> getDynamicDetail() {
        return dynamicDetail;
    }
}
