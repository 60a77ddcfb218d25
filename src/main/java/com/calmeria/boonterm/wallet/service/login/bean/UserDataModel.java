/*
 * Member profile as Gson reads it from the result of UserInformationResponse, with nested usage
 * limits, wallet, kyc member data, country and jobs. Most getters return the raw field, but a few
 * derive values. getFileUrl turns null into an empty string, getCountry, getJob and getSubJob
 * unwrap a name or title, and getJobForShow builds a display label. merge copies a newer, possibly
 * partial instance into this one field by field. equals compares only a subset of the fields.
 */
package com.calmeria.boonterm.wallet.service.login.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import static com.calmeria.boonterm.wallet.utility.OptionalUtils.ifPresent;

public class UserDataModel {

    @SerializedName("firstName")
    private String firstName;

    /**
     * The key is firstNameEN with a capital EN, unlike lastNameEn below; Gson matches keys
     * case-sensitively, so each must match the server's spelling exactly.
     */
    @SerializedName("firstNameEN")
    private String firstNameEn;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("lastNameEn")
    private String lastNameEn;

    @SerializedName("checkDopa")
    private String checkDopa;

    @SerializedName("mobilePhoneNo")
    private String mobilePhoneNo;

    @SerializedName("email")
    private String email;

    @SerializedName("address")
    private String address;

    @SerializedName("personalID")
    private String personalID;

    @SerializedName("avatarImageLink")
    private String avatarImageLink;

    /**
     * An int, so a missing key gives 0 rather than null.
     */
    @SerializedName("memberLevel")
    private int memberLevel;

    @SerializedName("birthDate")
    private String birthDate;

    @SerializedName("usageLimit")
    private UsageLimit usageLimit;

    @SerializedName("memberCode")
    private String memberCode;

    @SerializedName("wallet")
    private WalletModel wallet;

    /**
     * Nested kyc member data, read through getResultMember; both equals and merge leave it out.
     */
    @SerializedName("member")
    private UserKycModel member;

    @SerializedName("fullName")
    private String fullName;

    /**
     * Set by setImageAvatar and read through getFileUrl; it is kept apart from avatarImageLink.
     */
    @SerializedName("fileUrl")
    private String fileUrl;

    @SerializedName("gender")
    private String gender;

    @SerializedName("country")
    private Country country;

    @SerializedName("job")
    private Job job;

    @SerializedName("subJob")
    private Job subJob;

    @SerializedName("jobDescription")
    private String jobDescription;

    @SerializedName("subJobDescription")
    private String subJobDescription;

    /**
     * An int, so a missing key gives 0.
     */
    @SerializedName("msgUnread")
    private int msgUnread;

    @SerializedName("status")
    private String status;
    /**
     * The JSON key is path, and getPathKyc returns this value.
     */
    @SerializedName("path")
    private String pathImg;

    @SerializedName("postcode")
    private String postcode;

    @SerializedName("province")
    private String province;

    @SerializedName("encryptType")
    private String encryptType;

    public String getCheckDopa() {
        return checkDopa;
    }

    public void setCheckDopa(String checkDopa) {
        this.checkDopa = checkDopa;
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

    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public String getStatus() {
        return status;
    }

    public String getPathKyc() {
        return pathImg;
    }

    public UserKycModel getResultMember() {
        return member;
    }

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

    public String getAddress() {
        return address;
    }

    public String getPersonalID() {
        return personalID;
    }

    public String getAvatarImageLink() {
        return avatarImageLink;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public UsageLimit getUsageLimit() {
        return usageLimit;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public WalletModel getWallet() {
        return wallet;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFileUrl() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so this never returns
        // null; a missing key and an empty one give the same result.
        return TextUtils.isEmpty(fileUrl) ? "" : fileUrl;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Returns null when the country key is missing.
     */
    public String getCountry() {
        // This also returns null when the country object exists but has no name.
        return country == null ? null : country.getName();
    }

    /**
     * Null when the job key is absent; otherwise the title, which may itself be null.
     */
    public String getJob() {
        return job == null ? null : job.getTitle();
    }

    /**
     * Same as getJob, but reads subJob.
     */
    public String getSubJob() {
        return subJob == null ? null : subJob.getTitle();
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public String getSubJobDescription() {
        return subJobDescription;
    }

    public int getMsgUnread() {
        return msgUnread;
    }

    /**
     * Builds one display label and prefers job over subJob: the sub-job is used only when the job
     * or its title is null or empty, even if both are set. Job Engineer with description Civil
     * gives "Engineer : Civil". No job and sub-job Driver with no description gives "Driver".
     * Neither gives an empty label.
     */
    public String getJobForShow() {
        String show = "";
        if (job != null && !TextUtils.isEmpty(job.getTitle())) {
            show += job.getTitle();
            // A description is appended only after a non-empty title, separated by " : ".
            if (jobDescription != null && !TextUtils.isEmpty(jobDescription)) {
                show += " : " + jobDescription;
            }
        } else if (subJob != null && !TextUtils.isEmpty(subJob.getTitle())) {
            show += subJob.getTitle();
            // This if has no braces, so only the next line belongs to it.
            if (subJobDescription != null && !TextUtils.isEmpty(subJobDescription))
                show += " : " + subJobDescription;
        }
        return show;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Compares memberLevel and fifteen reference fields. The other fourteen fields are ignored:
     * firstNameEn, lastNameEn, checkDopa, member, fileUrl, subJob, both job descriptions,
     * msgUnread, status, path, postcode, province and encryptType. Models that differ only there
     * compare equal. UsageLimit, Country and Job as shown do not override equals, so those fields
     * match only when both models hold the same instance or both are null.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // UserDataModel.
        if (o == null || getClass() != o.getClass()) return false;

        UserDataModel that = (UserDataModel) o;

        if (memberLevel != that.memberLevel) return false;
        // Each ternary counts two nulls as equal and a null against a value as unequal.
        if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null)
            return false;
        if (lastName != null ? !lastName.equals(that.lastName) : that.lastName != null)
            return false;
        if (mobilePhoneNo != null ? !mobilePhoneNo.equals(that.mobilePhoneNo) : that.mobilePhoneNo != null)
            return false;
        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (personalID != null ? !personalID.equals(that.personalID) : that.personalID != null)
            return false;
        if (avatarImageLink != null ? !avatarImageLink.equals(that.avatarImageLink) : that.avatarImageLink != null)
            return false;
        if (birthDate != null ? !birthDate.equals(that.birthDate) : that.birthDate != null)
            return false;
        if (usageLimit != null ? !usageLimit.equals(that.usageLimit) : that.usageLimit != null)
            return false;
        if (memberCode != null ? !memberCode.equals(that.memberCode) : that.memberCode != null)
            return false;
        if (wallet != null ? !wallet.equals(that.wallet) : that.wallet != null) return false;
        if (fullName != null ? !fullName.equals(that.fullName) : that.fullName != null)
            return false;
        if (gender != null ? !gender.equals(that.gender) : that.gender != null) return false;
        if (country != null ? !country.equals(that.country) : that.country != null) return false;
        return job != null ? job.equals(that.job) : that.job == null;

    }

    /**
     * Writes fileUrl, which getFileUrl returns, not avatarImageLink. Because equals ignores
     * fileUrl, this change alone never makes two models unequal.
     */
    public void setImageAvatar(String image) {

        this.fileUrl = image;

    }

    /**
     * Each copied field goes through ifPresent, whose test decides whether the new value replaces
     * the current one. newData must be non-null, because its fields are read directly. status,
     * path, member, encryptType and fileUrl are never copied, so they keep this object's values
     * whatever newData holds.
     */
    public void merge(UserDataModel newData) {
        ifPresent(newData.firstName, firstName -> this.firstName = firstName);
        ifPresent(newData.lastName, lastName -> this.lastName = lastName);
        ifPresent(newData.firstNameEn, firstNameEn -> this.firstNameEn = firstNameEn);
        ifPresent(newData.lastNameEn, lastNameEn -> this.lastNameEn = lastNameEn);
        ifPresent(newData.checkDopa, checkDopa -> this.checkDopa = checkDopa);
        ifPresent(newData.mobilePhoneNo,
                mobilePhoneNo -> this.mobilePhoneNo = mobilePhoneNo);
        ifPresent(newData.email, email -> this.email = email);
        ifPresent(newData.address, address -> this.address = address);
        ifPresent(newData.personalID, personalID -> this.personalID = personalID);
        ifPresent(newData.avatarImageLink,
                avatarImageLink -> this.avatarImageLink = avatarImageLink);
        // memberLevel is an int, so it is boxed on the way in and is never null; a reply that
        // omitted the key carries 0 here.
        ifPresent(newData.memberLevel, memberLevel -> this.memberLevel = memberLevel);
        ifPresent(newData.birthDate, birthDate -> this.birthDate = birthDate);
        // usageLimit, like country, job and subJob below, is replaced as a whole object rather
        // than merged field by field as the wallet is.
        ifPresent(newData.usageLimit, usageLimit -> this.usageLimit = usageLimit);
        ifPresent(newData.memberCode, memberCode -> this.memberCode = memberCode);

        // The wallet is updated in place on the existing instance rather than replaced; when
        // this object has no wallet yet, the new one is taken as is.
        if (wallet == null) {
            // The wallet is then shared by reference, so later in-place merges into this object
            // also change the wallet newData holds.
            wallet = newData.wallet;
        } else if (newData.wallet != null) {
            ifPresent(newData.wallet.getAccountName(), s -> wallet.setAccountName(s)
            );
            ifPresent(newData.wallet.getBalanceAmount(), aDouble -> wallet.setBalanceAmount(aDouble)
            );
            ifPresent(newData.wallet.getUsedAmount(), aDouble -> wallet.setUsedAmount(aDouble));
            ifPresent(newData.wallet.getUsedAmountStr(), s -> wallet.setUsedAmountStr(s));
            ifPresent(newData.wallet.getBalanceAmountStr(), s -> wallet.setBalanceAmountStr(s));
            ifPresent(newData.wallet.getFileUrl(), s -> wallet.setFileUrl(s));
        }

        ifPresent(newData.fullName, fullName -> this.fullName = fullName);
        ifPresent(newData.gender, gender -> this.gender = gender);
        ifPresent(newData.country, country -> this.country = country);
        ifPresent(newData.job, job -> this.job = job);
        ifPresent(newData.subJob, subJob -> this.subJob = subJob);
        ifPresent(newData.jobDescription,
                jobDescription -> this.jobDescription = jobDescription);
        ifPresent(newData.subJobDescription,
                subJobDescription -> this.subJobDescription = subJobDescription);
        ifPresent(newData.province,
                province -> this.province = province
        );
        ifPresent(newData.postcode,
                postcode -> this.postcode = postcode
        );
        // Like memberLevel, msgUnread is an int that arrives as 0 when the key was missing.
        ifPresent(newData.msgUnread, msgUnread -> this.msgUnread = msgUnread);
    }
}
