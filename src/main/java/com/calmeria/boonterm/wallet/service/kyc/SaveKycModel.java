/*
 * Bundles a member's identity details into one bean. It holds names, including separate English
 * first and last names, personal ID values, birth date, email, phone, gender, country, income,
 * three image strings and job data. It also holds an unprefixed address group plus current and job
 * address groups, each pairing free-text address and postcode strings with UserKycData values for
 * province, sub-province and district. Every field has a plain getter and setter, and nothing
 * checks or links the values, so keeping related fields consistent is the caller's job.
 */
package com.calmeria.boonterm.wallet.service.kyc;

import com.calmeria.boonterm.wallet.service.login.bean.UserKycData;

import java.io.Serializable;

/**
 * Java serialization writes every field, so each non-null UserKycData held here must also be
 * serializable, or writing throws NotSerializableException; JobKycModel already implements
 * Serializable.
 */
public class SaveKycModel implements Serializable {
    /**
     * Free text of the unprefixed address group; province, subprovince, district and postcode
     * complete it.
     */
    private String address;
    private String birthdate;
    private String country;
    /**
     * Free text of the current address; currentProvince, currentSubprovince, currentDistrict and
     * currentPostcode complete it.
     */
    private String currentAddress;
    private UserKycData currentDistrict;
    /**
     * Postcodes are kept as Strings, so leading zeros survive.
     */
    private String currentPostcode;
    private UserKycData currentProvince;
    private UserKycData currentSubprovince;
    private UserKycData district;
    private String email;
    /**
     * A null value reads back as an empty string for this field, lastNameEn and birthdate, while
     * firstname and lastname return null as stored.
     */
    private String firstNameEn;
    private String firstname;
    private String gender;
    private String imageProfile;
    private String imageSignature;
    private String imageVerifyMember;
    /**
     * Boxed, so it may be null; unboxing an unset income into an int throws NullPointerException.
     */
    private Integer income;
    /**
     * The job object and the jobId, jobDescription, subJobId and subJobDescription strings are set
     * independently; changing one leaves the others as they were.
     */
    private JobKycModel job;
    /**
     * Free text of the job address; jobProvince, jobSubprovince, jobDistrict and jobPostcode
     * complete it.
     */
    private String jobAddress;
    private String jobDescription;
    private UserKycData jobDistrict;
    private String jobId;
    private String jobPostcode;
    private UserKycData jobProvince;
    private UserKycData jobSubprovince;
    private String lastNameEn;
    private String lastname;
    private String mobilePhoneNo;
    private String personalID;
    /**
     * Stored next to personalID as a separate value; neither setter touches the other.
     */
    private String personalIDCode;
    private String postcode;
    private UserKycData province;
    private String subJobDescription;
    private String subJobId;
    private UserKycData subprovince;

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPersonalID() {
        return this.personalID;
    }

    public void setPersonalID(String personalID) {
        this.personalID = personalID;
    }

    public String getPersonalIDCode() {
        return this.personalIDCode;
    }

    public void setPersonalIDCode(String personalIDCode) {
        this.personalIDCode = personalIDCode;
    }

    /**
     * Returns an empty string in place of null, so callers can call string methods on the result
     * directly. The text comes back in whatever format the setter received.
     */
    public String getBirthdate() {
        String str = this.birthdate;
        return str == null ? "" : str;
    }

    /**
     * No format check is done here; any string, including null, is stored as given.
     */
    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public Integer getIncome() {
        return this.income;
    }

    /**
     * Accepts null, which getIncome then returns unchanged.
     */
    public void setIncome(Integer income) {
        this.income = income;
    }

    public String getFirstname() {
        return this.firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return this.lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getMobilePhoneNo() {
        return this.mobilePhoneNo;
    }

    public void setMobilePhoneNo(String mobilePhoneNo) {
        this.mobilePhoneNo = mobilePhoneNo;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getImageProfile() {
        return this.imageProfile;
    }

    public void setImageProfile(String imageProfile) {
        this.imageProfile = imageProfile;
    }

    public String getImageVerifyMember() {
        return this.imageVerifyMember;
    }

    public void setImageVerifyMember(String imageVerifyMember) {
        this.imageVerifyMember = imageVerifyMember;
    }

    public String getImageSignature() {
        return this.imageSignature;
    }

    public void setImageSignature(String imageSignature) {
        this.imageSignature = imageSignature;
    }

    public UserKycData getProvince() {
        return this.province;
    }

    /**
     * Stores the given reference rather than a copy, so later changes to that UserKycData object
     * show through the getter. The same holds for every UserKycData and JobKycModel setter.
     */
    public void setProvince(UserKycData province) {
        this.province = province;
    }

    public UserKycData getSubprovince() {
        return this.subprovince;
    }

    public void setSubprovince(UserKycData subprovince) {
        this.subprovince = subprovince;
    }

    public UserKycData getDistrict() {
        return this.district;
    }

    public void setDistrict(UserKycData district) {
        this.district = district;
    }

    public String getPostcode() {
        return this.postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public JobKycModel getJob() {
        return this.job;
    }

    public void setJob(JobKycModel job) {
        this.job = job;
    }

    /**
     * Follows the same null-to-empty rule as getBirthdate, so after setFirstNameEn(null) this
     * returns an empty string.
     */
    public String getFirstNameEn() {
        String str = this.firstNameEn;
        return str == null ? "" : str;
    }

    public void setFirstNameEn(String firstNameEn) {
        this.firstNameEn = firstNameEn;
    }

    public String getLastNameEn() {
        String str = this.lastNameEn;
        return str == null ? "" : str;
    }

    public void setLastNameEn(String lastNameEn) {
        this.lastNameEn = lastNameEn;
    }

    /**
     * Holds the job ID as a String, separate from the numeric id inside the job object.
     */
    public String getJobId() {
        return this.jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getSubJobId() {
        return this.subJobId;
    }

    public void setSubJobId(String subJobId) {
        this.subJobId = subJobId;
    }

    public String getJobDescription() {
        return this.jobDescription;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public String getSubJobDescription() {
        return this.subJobDescription;
    }

    public void setSubJobDescription(String subJobDescription) {
        this.subJobDescription = subJobDescription;
    }

    public String getCurrentAddress() {
        return this.currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public UserKycData getCurrentProvince() {
        return this.currentProvince;
    }

    public void setCurrentProvince(UserKycData currentProvince) {
        this.currentProvince = currentProvince;
    }

    public UserKycData getCurrentSubprovince() {
        return this.currentSubprovince;
    }

    public void setCurrentSubprovince(UserKycData currentSubprovince) {
        this.currentSubprovince = currentSubprovince;
    }

    public UserKycData getCurrentDistrict() {
        return this.currentDistrict;
    }

    public void setCurrentDistrict(UserKycData currentDistrict) {
        this.currentDistrict = currentDistrict;
    }

    public String getJobAddress() {
        return this.jobAddress;
    }

    public void setJobAddress(String jobAddress) {
        this.jobAddress = jobAddress;
    }

    public UserKycData getJobProvince() {
        return this.jobProvince;
    }

    public void setJobProvince(UserKycData jobProvince) {
        this.jobProvince = jobProvince;
    }

    public UserKycData getJobSubprovince() {
        return this.jobSubprovince;
    }

    public void setJobSubprovince(UserKycData jobSubprovince) {
        this.jobSubprovince = jobSubprovince;
    }

    public UserKycData getJobDistrict() {
        return this.jobDistrict;
    }

    public void setJobDistrict(UserKycData jobDistrict) {
        this.jobDistrict = jobDistrict;
    }

    public String getCurrentPostcode() {
        return this.currentPostcode;
    }

    public void setCurrentPostcode(String currentPostcode) {
        this.currentPostcode = currentPostcode;
    }

    public String getJobPostcode() {
        return this.jobPostcode;
    }

    public void setJobPostcode(String jobPostcode) {
        this.jobPostcode = jobPostcode;
    }
}
