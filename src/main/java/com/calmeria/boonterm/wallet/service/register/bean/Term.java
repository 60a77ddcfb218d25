/*
 * Holds a terms document's URL and version under the Gson keys "termURL" and "termVersion"; both
 * are plain Strings, set and read without checks.
 */
package com.calmeria.boonterm.wallet.service.register.bean;

import com.google.gson.annotations.SerializedName;

public class Term {

    @SerializedName("termURL")
    private String termURL;

    @SerializedName("termVersion")
    private String termVersion;

    public String getTermVersion() {
        return termVersion;
    }

    public void setTermVersion(String termVersion) {
        this.termVersion = termVersion;
    }

    public String getTermURL() {
        return termURL;
    }

    public void setTermURL(String termURL) {
        this.termURL = termURL;
    }
}
