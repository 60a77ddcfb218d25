/*
 * Holds one consent entry as a piece of text and a boolean for whether consent is given. The
 * constructor sets both values, and the setters can change them.
 */
package com.calmeria.boonterm.wallet.setting.consent.model;

public class ConsentModel {
    private boolean statusConsent;
    private String content;

    public ConsentModel(boolean statusConsent, String content) {
        this.statusConsent = statusConsent;
        this.content = content;
    }
    public String getContent() {
        return content;
    }
    public boolean isStatusConsent() {
        return statusConsent;
    }

    public void setStatusConsent(boolean statusConsent) {
        this.statusConsent = statusConsent;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
