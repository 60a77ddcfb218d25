/*
 * Carries the registration request values as plain Strings: consent flag and version, national ID,
 * mobile number, birth date, Thai first and last names, and email. Each has a matching getter and
 * setter. Unlike the neighbouring beans it has no @SerializedName annotations, so any serializer
 * reading it by field name uses these Java names as keys.
 */
package com.calmeria.boonterm.wallet.service.register.bean;

public class RequestRegistration {

    /**
     * consentFlag and consentVersion are Strings, so no format or allowed value is checked here;
     * whatever the caller sets is carried as is.
     */
    private String consentFlag;
    private String consentVersion;
    private String nationalID;
    private String mobileNumber;
    /**
     * Free text; the class does not parse the date or enforce a format.
     */
    private String dateOfBirth;
    private String memberFirstNameThai;
    private String memberLastNameThai;
    private String email;

    public String getConsentVersion() {
        return consentVersion;
    }

    public void setConsentVersion(String consentVersion) {
        this.consentVersion = consentVersion;
    }

    public String getConsentFlag() {
        return consentFlag;
    }

    public void setConsentFlag(String consentFlag) {
        this.consentFlag = consentFlag;
    }

    public void setNationalID(String nationalID) {
        this.nationalID = nationalID;
    }

    public String getNationalID() {
        return nationalID;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setMemberFirstNameThai(String memberFirstNameThai) {
        this.memberFirstNameThai = memberFirstNameThai;
    }

    public String getMemberFirstNameThai() {
        return memberFirstNameThai;
    }

    public void setMemberLastNameThai(String memberLastNameThai) {
        this.memberLastNameThai = memberLastNameThai;
    }

    public String getMemberLastNameThai() {
        return memberLastNameThai;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        // Lists the identity fields first and the two consent fields last, an order that differs
        // from the declarations; null fields print as 'null' inside quotes.
        return "RequestRegistration{" +
                "nationalID='" + nationalID + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                ", memberFirstNameThai='" + memberFirstNameThai + '\'' +
                ", memberLastNameThai='" + memberLastNameThai + '\'' +
                ", email='" + email + '\'' +
                ", consentFlag='" + consentFlag + '\'' +
                ", consentVersion='" + consentVersion + '\'' +
                '}';
    }
}
