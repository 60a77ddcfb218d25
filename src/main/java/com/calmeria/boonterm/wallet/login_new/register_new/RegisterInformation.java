/*
 * Holds registration values as package-private fields, all strings except the registerTheOne flag.
 * prefs() returns the RegisterInformationPreference singleton.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

public class RegisterInformation {

    String refCode;
    String deviceToken;
    String deviceId;
    String countryId;
    String firstname;
    String lastname;
    String email;
    String telephone;
    String identificationNumber;
    String pin;
    String otpCode;
    String inviteFriendCode;

    String consentVersion;
    String consentFlag;
    String birthDate;
    boolean registerTheOne;

    String jobId;
    String subJobId;
    String jobDescription;
    String subJobDescription;

    public static RegisterInformationPreference prefs() {
        return RegisterInformationPreference.getInstance();
    }
}
