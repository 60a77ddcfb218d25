/*
 * Gson-mapped holder for consent details: a version string and the consent and privacy URLs, under
 * the keys consentVersion, consentURL and privacyURL. The getters and setters do no checks, and a
 * key missing from the JSON leaves its field null.
 */
package com.calmeria.boonterm.wallet.service.register.bean;

import com.google.gson.annotations.SerializedName;

public class ConsentPrivacy {

    @SerializedName("consentVersion")
    private String consentVersion;

    @SerializedName("consentURL")
    private String consentURL;

    @SerializedName("privacyURL")
    private String privacyURL;

    public String getConsentVersion() {
        return consentVersion;
    }

    public void setConsentVersion(String consentVersion) {
        this.consentVersion = consentVersion;
    }

    public String getConsentURL() {
        return consentURL;
    }

    public void setConsentURL(String consentURL) {
        this.consentURL = consentURL;
    }

    public String getPrivacyURL() {
        return privacyURL;
    }

    public void setPrivacyURL(String privacyURL) {
        this.privacyURL = privacyURL;
    }
}
