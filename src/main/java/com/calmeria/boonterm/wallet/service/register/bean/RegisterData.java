/*
 * Holds one member's registration form as a Gson-mapped bean. It carries names plus EN-suffixed
 * copies, contact details and password, identity and OTP fields, three image strings, three
 * address blocks of the same shape (registered, current, job) and job details. Each field carries
 * a @SerializedName key, so JSON is read and written through Gson reflection. The getters and
 * setters only pass references through, without checks. No method calls another and no call order
 * is required, and toString renders every field.
 */
package com.calmeria.boonterm.wallet.service.register.bean;

import com.calmeria.boonterm.wallet.service.kyc.AddressModel;
import com.calmeria.boonterm.wallet.service.login.bean.UserKycData;
import com.google.gson.annotations.SerializedName;

public class RegisterData {

    /**
     * The JSON key is all lowercase ("firstname") while the field is camel case. Renaming the
     * field keeps the wire format, but changing the annotation value changes the key that is read
     * and written.
     */
    @SerializedName("firstname")
    private String firstName;

    @SerializedName("lastname")
    private String lastName;

    /**
     * Field and key differ in case (firstNameEN in Java, "firstNameEn" in JSON), and the same
     * holds for lastNameEN. These are stored apart from firstName and lastName, and nothing here
     * fills one from the other.
     */
    @SerializedName("firstNameEn")
    private String firstNameEN;

    @SerializedName("lastNameEn")
    private String lastNameEN;

    @SerializedName("mobilePhoneNo")
    private String mobilePhoneNo;

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    /**
     * Stored independently of personalIDCode below; nothing in this class keeps the two in step.
     */
    @SerializedName("personalID")
    private String personalID;

    @SerializedName("refCode")
    private String refCode;

    @SerializedName("otpCode")
    private String otpCode;

    @SerializedName("countryId")
    private String countryId;

    /**
     * The key "birthdate" is lowercase, and the value is a plain String, so no date parsing or
     * format check happens in this class.
     */
    @SerializedName("birthdate")
    private String birthDate;

    @SerializedName("titleName")
    private String titleName;

    @SerializedName("personalIDCode")
    private String personalIDCode;

    /**
     * Boxed, so a missing "income" key leaves it null rather than 0, and unboxing getIncome() into
     * an int then throws NullPointerException. A JSON value of 25000 maps to 25000, while a
     * fractional value such as 25000.5 fails Gson's integer parsing.
     */
    @SerializedName("income")
    private Integer income;

    /**
     * Each of the three image fields is a single String whatever form the image takes, and this
     * class does not encode, decode or size-check it.
     */
    @SerializedName("imageVerifyMember")
    private String imageVerifyMember;

    @SerializedName("imagePersonalID")
    private String imagePersonalID;

    @SerializedName("imageSignature")
    private String imageSignature;

    /**
     * First of three address blocks with the same shape: a free-text line, three AddressModel
     * levels and a postcode. This block uses unprefixed keys, the next one "current…" keys and the
     * last one "job…" keys. Postcodes are Strings, so "01000" keeps its leading zero, where an
     * integer would become 1000.
     */
    @SerializedName("address")
    private String address;

    @SerializedName("province")
    private AddressModel province;

    @SerializedName("subprovince")
    private AddressModel subprovince;

    @SerializedName("district")
    private AddressModel district;

    @SerializedName("postcode")
    private String postcode;

    /**
     * Nothing here copies the registered address into the current one, so a caller that needs both
     * filled must set both.
     */
    @SerializedName("currentAddress")
    private String currentAddress;

    @SerializedName("currentProvince")
    private AddressModel currentProvince;

    @SerializedName("currentSubprovince")
    private AddressModel currentSubprovince;

    @SerializedName("currentDistrict")
    private AddressModel currentDistrict;

    @SerializedName("currentPostcode")
    private String currentPostcode;

    @SerializedName("companyName")
    private String companyName;

    /**
     * jobAddress opens the job block, but its province, district and postcode fields come after
     * the job, jobId, subJobId and subJobDescription fields.
     */
    @SerializedName("jobAddress")
    private String jobAddress;

    /**
     * The job appears both as a UserKycData object and as the jobId and subJobId strings. Each
     * setter updates only its own field, so the object and the ids can disagree unless the caller
     * sets them together.
     */
    @SerializedName("job")
    private UserKycData job;

    @SerializedName("jobId")
    private String jobId;

    @SerializedName("subJobId")
    private String subJobId;

    @SerializedName("subJobDescription")
    private String subJobDescription;

    @SerializedName("jobProvince")
    private AddressModel jobProvince;

    @SerializedName("jobSubprovince")
    private AddressModel jobSubprovince;

    @SerializedName("jobDistrict")
    private AddressModel jobDistrict;

    @SerializedName("jobPostcode")
    private String jobPostcode;

    /**
     * Accessors do not follow field order. Every getter returns the stored reference and every
     * setter replaces it, with no validation, copying or null check.
     */
    public String getFirstNameEN() {
        return firstNameEN;
    }

    public void setFirstNameEN(String firstNameEN) {
        this.firstNameEN = firstNameEN;
    }

    public String getLastNameEN() {
        return lastNameEN;
    }

    public void setLastNameEN(String lastNameEN) {
        this.lastNameEN = lastNameEN;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * For the nine fields from firstName through countryId (excluding the EN names), the getters
     * sit here and the setters come after setBirthDate.
     */
    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobilePhoneNo() {
        return mobilePhoneNo;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getPersonalID() {
        return personalID;
    }

    public String getRefCode() {
        return refCode;
    }

    public String getOtpCode() {
        return otpCode;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getPersonalIDCode() {
        return personalIDCode;
    }

    public void setPersonalIDCode(String personalIDCode) {
        this.personalIDCode = personalIDCode;
    }

    public Integer getIncome() {
        return income;
    }

    public void setIncome(Integer income) {
        this.income = income;
    }

    public String getImageVerifyMember() {
        return imageVerifyMember;
    }

    public void setImageVerifyMember(String imageVerifyMember) {
        this.imageVerifyMember = imageVerifyMember;
    }

    public String getImagePersonalID() {
        return imagePersonalID;
    }

    public void setImagePersonalID(String imagePersonalID) {
        this.imagePersonalID = imagePersonalID;
    }

    public String getImageSignature() {
        return imageSignature;
    }

    public void setImageSignature(String imageSignature) {
        this.imageSignature = imageSignature;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public AddressModel getProvince() {
        return province;
    }

    public void setProvince(AddressModel province) {
        this.province = province;
    }

    public AddressModel getSubprovince() {
        return subprovince;
    }

    public void setSubprovince(AddressModel subprovince) {
        this.subprovince = subprovince;
    }

    public AddressModel getDistrict() {
        return district;
    }

    public void setDistrict(AddressModel district) {
        this.district = district;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public AddressModel getCurrentProvince() {
        return currentProvince;
    }

    public void setCurrentProvince(AddressModel currentProvince) {
        this.currentProvince = currentProvince;
    }

    public AddressModel getCurrentSubprovince() {
        return currentSubprovince;
    }

    public void setCurrentSubprovince(AddressModel currentSubprovince) {
        this.currentSubprovince = currentSubprovince;
    }

    public AddressModel getCurrentDistrict() {
        return currentDistrict;
    }

    public void setCurrentDistrict(AddressModel currentDistrict) {
        this.currentDistrict = currentDistrict;
    }

    public String getCurrentPostcode() {
        return currentPostcode;
    }

    public void setCurrentPostcode(String currentPostcode) {
        this.currentPostcode = currentPostcode;
    }

    public String getJobAddress() {
        return jobAddress;
    }

    public void setJobAddress(String jobAddress) {
        this.jobAddress = jobAddress;
    }

    public UserKycData getJob() {
        return job;
    }

    public void setJob(UserKycData job) {
        this.job = job;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getSubJobId() {
        return subJobId;
    }

    public void setSubJobId(String subJobId) {
        this.subJobId = subJobId;
    }

    public String getSubJobDescription() {
        return subJobDescription;
    }

    public void setSubJobDescription(String subJobDescription) {
        this.subJobDescription = subJobDescription;
    }

    public AddressModel getJobProvince() {
        return jobProvince;
    }

    public void setJobProvince(AddressModel jobProvince) {
        this.jobProvince = jobProvince;
    }

    public AddressModel getJobSubprovince() {
        return jobSubprovince;
    }

    public void setJobSubprovince(AddressModel jobSubprovince) {
        this.jobSubprovince = jobSubprovince;
    }

    public AddressModel getJobDistrict() {
        return jobDistrict;
    }

    public void setJobDistrict(AddressModel jobDistrict) {
        this.jobDistrict = jobDistrict;
    }

    public String getJobPostcode() {
        return jobPostcode;
    }

    public void setJobPostcode(String jobPostcode) {
        this.jobPostcode = jobPostcode;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobilePhoneNo(String mobilePhoneNo) {
        this.mobilePhoneNo = mobilePhoneNo;
    }


    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPersonalID(String personalID) {
        this.personalID = personalID;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    @Override
    public String toString() {
        // Concatenates all 38 fields in declaration order. A null String prints inside quotes,
        // e.g. firstName='null', which reads the same as the literal text "null". AddressModel and
        // UserKycData values print through their own toString, without quotes.
        return "RegisterData{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", firstNameEN='" + firstNameEN + '\'' +
                ", lastNameEN='" + lastNameEN + '\'' +
                ", mobilePhoneNo='" + mobilePhoneNo + '\'' +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", personalID='" + personalID + '\'' +
                ", refCode='" + refCode + '\'' +
                ", otpCode='" + otpCode + '\'' +
                ", countryId='" + countryId + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", titleName='" + titleName + '\'' +
                ", personalIDCode='" + personalIDCode + '\'' +
                ", income=" + income +
                ", imageVerifyMember='" + imageVerifyMember + '\'' +
                ", imagePersonalID='" + imagePersonalID + '\'' +
                ", imageSignature='" + imageSignature + '\'' +
                ", address='" + address + '\'' +
                ", province=" + province +
                ", subprovince=" + subprovince +
                ", district=" + district +
                ", postcode='" + postcode + '\'' +
                ", currentAddress='" + currentAddress + '\'' +
                ", currentProvince=" + currentProvince +
                ", currentSubprovince=" + currentSubprovince +
                ", currentDistrict=" + currentDistrict +
                ", currentPostcode='" + currentPostcode + '\'' +
                ", companyName='" + companyName + '\'' +
                ", jobAddress='" + jobAddress + '\'' +
                ", job=" + job +
                ", jobId='" + jobId + '\'' +
                ", subJobId='" + subJobId + '\'' +
                ", subJobDescription='" + subJobDescription + '\'' +
                ", jobProvince=" + jobProvince +
                ", jobSubprovince=" + jobSubprovince +
                ", jobDistrict=" + jobDistrict +
                ", jobPostcode='" + jobPostcode + '\'' +

                '}';
    }
}
