/*
 * Holds the forgot-password data fields and gives static access to the shared
 * ForgotInformationPreference store through prefs().
 */
package com.calmeria.boonterm.wallet.login.forgotpassword;

public class ForgotInformation {

    String ref;
    String mobileNumber;
    String pin;
    String otp;

    boolean isChange;
    String identificationNumber;

    public static ForgotInformationPreference prefs() {
        return ForgotInformationPreference.getInstance();
    }
}
