/*
 * Carries a user's KYC profile as Gson reads it from JSON: names in two forms, contact details,
 * identity numbers, birth date, income, image references, and three address sets (main, current
 * and job) along with job data. Location and category values are nested UserKycData objects, while
 * the rest are plain strings with no parsing or checks. Fields marked @SerializedName match those
 * JSON keys; the others, such as checkDopa and the job and postcode fields, have no annotation and
 * map under Gson's default naming to their own field names. Every field starts null until JSON or
 * a setter fills it.
 */
package com.calmeria.boonterm.wallet.service.login.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Because it implements Serializable, every non-transient field must be serializable too; the
 * String fields and the UserKycData fields, which also implement Serializable, meet this.
 */
public class UserKycModel implements Serializable {
    @SerializedName("titleName")
    private String titleName;
    @SerializedName("firstNameEn")
    private String firstNameEn;
    @SerializedName("lastNameEn")
    private String lastNameEn;
    /**
     * The lower-case keys firstname and lastname fill kycfirstname and kyclastname, which are
     * separate from firstNameEn and lastNameEn above; getFullName joins only these two.
     */
    @SerializedName("firstname")
    private String kycfirstname;
    @SerializedName("lastname")
    private String kyclastname;
    /**
     * getPhone, getGender and getCountry read these fields, while setKycmobilephoneno,
     * setKycgender and setKyccountry write them, so the getter and setter names of each pair
     * differ.
     */
    @SerializedName("mobilePhoneNo")
    private String kycmobilephoneno;
    @SerializedName("gender")
    private String kycgender;
    @SerializedName("country")
    private String kyccountry;
    /**
     * Each of these five is a nested object with id, description and postcode, so the JSON value
     * under province, subprovince, district, graduate or job must be a JSON object, not a bare
     * string, for Gson to fill it.
     */
    @SerializedName("province")
    private UserKycData kycprovince;
    @SerializedName("subprovince")
    private UserKycData kycsubprovince;
    @SerializedName("district")
    private UserKycData kycdistrict;
    @SerializedName("graduate")
    private UserKycData kycgraduate;
    @SerializedName("job")
    private UserKycData kycjob;
    @SerializedName("email")
    private String email;
    @SerializedName("address")
    private String address;
    @SerializedName("personalID")
    private String personalID;
    @SerializedName("personalIDCode")
    private String personalIDCode;
    @SerializedName("birthdate")
    private String birthdate;
    @SerializedName("income")
    private String income;
    /**
     * Each image has a plain value and a separate Display value; the two are stored independently,
     * and nothing here derives one from the other.
     */
    @SerializedName("imageVerifyMember")
    private String imageVerifyMember;
    @SerializedName("imageVerifyMemberDisplay")
    private String imageVerifyMemberDisplay;
    @SerializedName("imageSignature")
    private String imageSignature;
    @SerializedName("imageSignatureDisplay")
    private String imageSignatureDisplay;
    /**
     * imagePersonalID has no Display companion, while imageProfileDisplay has no annotation and no
     * plain companion.
     */
    @SerializedName("imagePersonalID")
    private String imagePersonalID;
    private String imageProfileDisplay;

    @SerializedName("companyName")
    private String companyName;
    @SerializedName("jobAddress")
    private String jobAddress;
    @SerializedName("currentAddress")
    private String currentAddress;
    /**
     * The current address has the same shape as the main one: a text address plus province,
     * subprovince and district objects, with its postcode held apart in currentPostcode.
     */
    @SerializedName("currentProvince")
    private UserKycData currentProvince;
    @SerializedName("currentSubprovince")
    private UserKycData currentSubprovince;
    @SerializedName("currentDistrict")
    private UserKycData currentDistrict;
    private String checkDopa;
    /**
     * jobId, subJobId and their descriptions are plain strings kept separate from the nested
     * kycjob object; nothing here keeps jobId in step with kycjob's id.
     */
    private String jobId;
    private String subJobId;
    private String jobDescription;
    private String subJobDescription;
    /**
     * postcode, currentPostcode and jobPostcode are stored apart from the postcode inside each
     * nested UserKycData, so setting one never changes the other.
     */
    private String postcode;
    private String currentPostcode;
    private String jobPostcode;
    /**
     * These job location objects carry no annotation, unlike currentProvince and the main address
     * objects.
     */
    private UserKycData jobProvince;
    private UserKycData jobSubprovince;
    private UserKycData jobDistrict;

    /**
     * All fields start null here and are filled by the setters or by Gson.
     */
    public UserKycModel() {
    }


    public String getCheckDopa() {
        return checkDopa;
    }

    public void setCheckDopa(String checkDopa) {
        this.checkDopa = checkDopa;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getImageProfileDisplay() {
        return imageProfileDisplay;
    }

    public void setImageProfileDisplay(String imageProfileDisplay) {
        this.imageProfileDisplay = imageProfileDisplay;
    }

    /**
     * Joins the first and last name with one space and ignores the English name fields, e.g.
     * "Anna" and "Lee" give "Anna Lee". A null part appears as the text null through string
     * concatenation, e.g. "null Lee". The result is rebuilt on every call, so it follows later
     * setter calls.
     */
    public String getFullName(){
        return kycfirstname+" "+kyclastname;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCurrentPostcode() {
        return currentPostcode;
    }

    public void setCurrentPostcode(String currentPostcode) {
        this.currentPostcode = currentPostcode;
    }

    public String getJobPostcode() {
        return jobPostcode;
    }

    public void setJobPostcode(String jobPostcode) {
        this.jobPostcode = jobPostcode;
    }

    public UserKycData getJobProvince() {
        return jobProvince;
    }

    public void setJobProvince(UserKycData jobProvince) {
        this.jobProvince = jobProvince;
    }

    public UserKycData getJobSubprovince() {
        return jobSubprovince;
    }

    public void setJobSubprovince(UserKycData jobSubprovince) {
        this.jobSubprovince = jobSubprovince;
    }

    public UserKycData getJobDistrict() {
        return jobDistrict;
    }

    public void setJobDistrict(UserKycData jobDistrict) {
        this.jobDistrict = jobDistrict;
    }

    public String getJobAddress() {
        return jobAddress;
    }

    public void setJobAddress(String jobAddress) {
        this.jobAddress = jobAddress;
    }

    public String getSubJobId() {
        return subJobId;
    }

    public void setSubJobId(String subJobId) {
        this.subJobId = subJobId;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public String getSubJobDescription() {
        return subJobDescription;
    }

    public void setSubJobDescription(String subJobDescription) {
        this.subJobDescription = subJobDescription;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public UserKycData getCurrentProvince() {
        return currentProvince;
    }

    public void setCurrentProvince(UserKycData currentProvince) {
        this.currentProvince = currentProvince;
    }

    public UserKycData getCurrentSubprovince() {
        return currentSubprovince;
    }

    public void setCurrentSubprovince(UserKycData currentSubprovince) {
        this.currentSubprovince = currentSubprovince;
    }

    public UserKycData getCurrentDistrict() {
        return currentDistrict;
    }

    public void setCurrentDistrict(UserKycData currentDistrict) {
        this.currentDistrict = currentDistrict;
    }

    public String getFirstNameEn() {
        return firstNameEn;
    }

    public void setFirstNameEn(String firstNameEn) {
        this.firstNameEn = firstNameEn;
    }

    public String getLastNameEn() {
        return lastNameEn;
    }

    public void setLastNameEn(String lastNameEn) {
        this.lastNameEn = lastNameEn;
    }

    public String getEmail(){
        return email;
    }

    public String getFirstname(){
        return kycfirstname;
    }

    public String getLastname(){
        return kyclastname;
    }

    public String getPhone(){
        return kycmobilephoneno;
    }

    public String getGender(){
        return kycgender;
    }

    public String getCountry(){
        return kyccountry;
    }

    public String getAddress(){
        return address;
    }

    public String getPersonalID(){
        return personalID;
    }

    public String getPersonalIDCode(){
        return personalIDCode;
    }

    public String getBirthdate(){
        return birthdate;
    }

    public String getIncome(){
        return income;
    }

    /**
     * The image getters use the prefix Img while the matching setters use Image, e.g.
     * getImgSignature pairs with setImageSignature.
     */
    public String getImgVerifyMember(){
        return imageVerifyMember;
    }

    public String getImgSignature(){
        return imageSignature;
    }

    public String getImgVerifyMemberDisplay(){
        return imageVerifyMemberDisplay;
    }

    public String getImgSignatureDisplay(){
        return imageSignatureDisplay;
    }

    /**
     * These return the main address's nested objects, which stay null when the JSON lacks them, so
     * calling getDescription on a missing one throws NullPointerException.
     */
    public UserKycData getProvince(){
        return kycprovince;
    }

    public UserKycData getSubProvince(){
        return kycsubprovince;
    }

    public UserKycData getDistrict(){
        return kycdistrict;
    }

    public UserKycData getGraduate(){
        return kycgraduate;
    }

    public UserKycData getJob(){
        return kycjob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPersonalID(String personalID) {
        this.personalID = personalID;
    }

    public void setPersonalIDCode(String personalIDCode) {
        this.personalIDCode = personalIDCode;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setImageVerifyMember(String imageVerifyMember) {
        this.imageVerifyMember = imageVerifyMember;
    }

    public void setImageVerifyMemberDisplay(String imageVerifyMemberDisplay) {
        this.imageVerifyMemberDisplay = imageVerifyMemberDisplay;
    }

    public void setImageSignature(String imageSignature) {
        this.imageSignature = imageSignature;
    }

    public void setImageSignatureDisplay(String imageSignatureDisplay) {
        this.imageSignatureDisplay = imageSignatureDisplay;
    }

    /**
     * The nested-object setters store the reference as given, so one UserKycData passed to two
     * setters is shared, and a later setKycid on it shows through both fields.
     */
    public void setKycprovince(UserKycData kycprovince) {
        this.kycprovince = kycprovince;
    }

    public void setKycsubprovince(UserKycData kycsubprovince) {
        this.kycsubprovince = kycsubprovince;
    }

    public void setKycdistrict(UserKycData kycdistrict) {
        this.kycdistrict = kycdistrict;
    }

    public void setKycgraduate(UserKycData kycgraduate) {
        this.kycgraduate = kycgraduate;
    }

    public void setKycjob(UserKycData kycjob) {
        this.kycjob = kycjob;
    }

    /**
     * Writes the value read by getFirstname and used by getFullName.
     */
    public void setKycfirstname(String kycfirstname) { this.kycfirstname = kycfirstname;}

    public void setKyclastname(String kyclastname) {
        this.kyclastname = kyclastname;
    }

    public void setKycmobilephoneno(String kycmobilephoneno) {
        this.kycmobilephoneno = kycmobilephoneno;
    }

    public void setKycgender(String kycgender) {
        this.kycgender = kycgender;
    }

    public void setKyccountry(String kyccountry) {
        this.kyccountry = kyccountry;
    }

    /**
     * Unlike the other image accessors, both names here use the full Image prefix.
     */
    public String getImagePersonalID() {
        return imagePersonalID;
    }

    public void setImagePersonalID(String imagePersonalID) {
        this.imagePersonalID = imagePersonalID;
    }
}
