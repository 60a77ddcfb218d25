/*
 * Carries a set of text entries, each a string filled by Gson from the JSON key in its annotation.
 * Only three entries have setters, so the rest can only be read after Gson fills them. It reaches
 * callers as the result of WebInfoResponse.
 */
package com.calmeria.boonterm.wallet.service.webview.bean;

import com.google.gson.annotations.SerializedName;

public class WebInfoData {

    @SerializedName("id")
    private String id;

    @SerializedName("howToAddBank")
    private String howToAddBank;

    @SerializedName("howToWithDraw")
    private String howToWithDraw;

    /**
     * The field name acceptTerm differs from its key "acceptTerms". The annotation, not the field
     * name, decides which key fills this field.
     */
    @SerializedName("acceptTerms")
    private String acceptTerm;

    /**
     * Keys such as "tremAndConditionThe1", "howtoToptup" and "trem" are matched against the JSON
     * exactly as written, so they must keep the spelling the reply uses.
     */
    @SerializedName("tremAndConditionThe1")
    private String tremAndConditionThe1;

    @SerializedName("faq")
    private String faq;

    @SerializedName("howtoBuyItem")
    private String howtoBuyItem;

    @SerializedName("howToPromptpay")
    private String howToPromptpay;

    @SerializedName("faqPromptpay")
    private String faqPromptpay;

    @SerializedName("howtoToptup")
    private String howtoToptup;

    @SerializedName("trem")
    private String trem;

    @SerializedName("privacy")
    private String privacy;

    /**
     * This is one of three entries with a setter, so its value can be replaced after parsing.
     */
    public String getTremAndConditionThe1() {
        return tremAndConditionThe1;
    }

    public void setTremAndConditionThe1(String tremAndConditionThe1) {
        this.tremAndConditionThe1 = tremAndConditionThe1;
    }

    public String getHowToPromptpay() {
        return howToPromptpay;
    }

    public void setHowToPromptpay(String howToPromptpay) {
        this.howToPromptpay = howToPromptpay;
    }

    public String getFaqPromptpay() {
        return faqPromptpay;
    }

    public void setFaqPromptpay(String faqPromptpay) {
        this.faqPromptpay = faqPromptpay;
    }

    /**
     * Each getter returns the stored string as it is, or null when the reply had no such key.
     */
    public String getId() {
        return id;
    }

    public String getFaq() {
        return faq;
    }

    public String getHowtoBuyItem() {
        return howtoBuyItem;
    }

    public String getHowtoToptup() {
        return howtoToptup;
    }

    public String getTrem() {
        return trem;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getHowToAddBank() {
        return howToAddBank;
    }

    public String getHowToWithDraw() {
        return howToWithDraw;
    }

    public String getAcceptTerm() {
        return acceptTerm;
    }
}
