package com.calmeria.boonterm.wallet.custom;

/**
 * App languages. The value is the code kept in ApplicationConfigData, which the rest of the app
 * compares with "TH" ignoring case.
 */
public enum Language {
    THAI("TH");

    private final String value;

    Language(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
