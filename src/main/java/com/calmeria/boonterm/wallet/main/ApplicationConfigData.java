/*
 * Provides a shortcut to the settings store and a label for a language code. Its nineteen fields
 * have the same names and types as the keys stored by ApplicationConfigDataPreference.
 */
package com.calmeria.boonterm.wallet.main;

public class ApplicationConfigData {

    /**
     * Returns the process-wide store, so every caller reads and writes the same preference file.
     */
    public static ApplicationConfigDataPreference prefs() {
        return ApplicationConfigDataPreference.getInstance();
    }

    /**
     * Any code other than TH, matched without regard to case, maps to English; a null argument
     * throws a NullPointerException.
     */
    public static String getLanguageName(String language) {
        if(language.equalsIgnoreCase("TH")) {
            return "ไทย";
        } else {
            return "English";
        }
    }

    boolean isFirstOpen;
    String language;
    boolean isLogin;
    String telephone;
    String status;
    String messageHighlightId;
    long lastIdleApp;
    boolean isMainAppRunning;
    boolean isFirstLogin;
    String refTransfer;
    String refTopup;
    String refBilling;
    String refForgotPassword;
    String refChangePin;
    String checkDopa;
    int countLoginIncorrect;
    long timestampLoginAvailable;
    boolean isCheckedRootDevice;
    long otpTimeRequest;


}
