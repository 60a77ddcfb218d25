/*
 * Holds one non-bank entry, made of a display name, a manual URL and a logo path, as a mutable
 * bean built either by its constructor or by Gson.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter;

import com.google.gson.annotations.SerializedName;

public class NonBankModel {

    @SerializedName("nonBankName")
    private String nonBankName;
    @SerializedName("manualUrl")
    private String manualUrl;
    @SerializedName("pathFile")
    private String pathFile;
    public NonBankModel(String nonBankName, String manualUrl, String pathFile){
        this.nonBankName=nonBankName;
        this.manualUrl=manualUrl;
        this.pathFile=pathFile;

    }

    public String getNonBankName() {
        return nonBankName;
    }

    public void setNonBankName(String nonBankName) {
        this.nonBankName = nonBankName;
    }

    public String getManualUrl() {
        return manualUrl;
    }

    public void setManualUrl(String manualUrl) {
        this.manualUrl = manualUrl;
    }

    /**
     * A null or empty value makes NonBankAdapter show ic_bank.
     */
    public String getPathFile() {
        return pathFile;
    }

    public void setPathFile(String pathFile) {
        this.pathFile = pathFile;
    }
}
