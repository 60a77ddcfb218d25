/*
 * A mutable data holder for bank registration, filled through setters and read through getters.
 * Gson maps each field to a JSON key: most names match the keys in snake_case, while backURL uses
 * the key "backUrl".
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class RegisBankData {

    /**
     * The underscores in these names match the JSON keys exactly; the getters and setters keep the
     * same spelling.
     */
    @SerializedName("profile_id")
    private String profile_id;

    @SerializedName("terminal_id")
    private String terminal_id;

    @SerializedName("command")
    private String command;

    @SerializedName("reg_ref")
    private String reg_ref;

    @SerializedName("ref_1")
    private String ref_1;

    @SerializedName("ref_2")
    private String ref_2;

    @SerializedName("remarks")
    private String remarks;

    /**
     * The field is spelled backURL but serialized as "backUrl", so changing the annotation changes
     * the JSON key.
     */
    @SerializedName("backUrl")
    private String backURL;

    public String getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(String profile_id) {
        this.profile_id = profile_id;
    }

    public String getTerminal_id() {
        return terminal_id;
    }

    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getReg_ref() {
        return reg_ref;
    }

    public void setReg_ref(String reg_ref) {
        this.reg_ref = reg_ref;
    }

    public String getRef_1() {
        return ref_1;
    }

    public void setRef_1(String ref_1) {
        this.ref_1 = ref_1;
    }

    public String getRef_2() {
        return ref_2;
    }

    public void setRef_2(String ref_2) {
        this.ref_2 = ref_2;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getBackURL() {
        return backURL;
    }

    public void setBackURL(String backURL) {
        this.backURL = backURL;
    }
}
