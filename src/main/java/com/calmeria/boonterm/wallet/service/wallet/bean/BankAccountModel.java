/*
 * Holds one bank account record as Gson maps it from JSON: account number and name, links to the
 * uploaded account and personal documents, review notes and descriptions, the owning bank and the
 * member. BankDataResponse carries a list of these. With no setters or constructor, fields are set
 * only by Gson during parsing. Each getter returns its field unchanged except the approval flag,
 * which isApprove turns into a boolean while getApproveStr exposes the raw code.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.calmeria.boonterm.wallet.service.login.bean.UserDataModel;
import com.google.gson.annotations.SerializedName;

public class BankAccountModel {

    @SerializedName("id")
    private String id;
    @SerializedName("accountNo")
    private String accountNo;
    @SerializedName("accountName")
    private String accountName;
    @SerializedName("accountImageLink")
    private String accountImageLink;
    @SerializedName("personalImageLink")
    private String personalImageLink;
    @SerializedName("documentStatus")
    private String documentStatus;
    @SerializedName("checkedNote")
    private String checkedNote;
    @SerializedName("checkedNoteDescription")
    private String checkedNoteDescription;
    @SerializedName("approvedNote")
    private String approvedNote;
    @SerializedName("approvedNoteDescription")
    private String approvedNoteDescription;
    /**
     * Raw approval code as sent by the server; isApprove treats it as approved only when it equals
     * A, ignoring case.
     */
    @SerializedName("isApprove")
    private String isApprove;
    @SerializedName("bank")
    private BankModel bank;
    @SerializedName("member")
    private UserDataModel member;

    public String getId() {
        return id;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountImageLink() {
        return accountImageLink;
    }

    public String getPersonalImageLink() {
        return personalImageLink;
    }

    public String getDocumentStatus() {
        return documentStatus;
    }

    public String getCheckedNote() {
        return checkedNote;
    }

    public String getCheckedNoteDescription() {
        return checkedNoteDescription;
    }

    public String getApprovedNote() {
        return approvedNote;
    }

    public String getApprovedNoteDescription() {
        return approvedNoteDescription;
    }

    /**
     * Returns true for A or a and false for any other code; the field must be non-null here,
     * because equalsIgnoreCase is called on it.
     */
    public boolean isApprove() {
        return isApprove.equalsIgnoreCase("A");
    }

    public String getApproveStr() {
        return isApprove;
    }

    public BankModel getBank() {
        return bank;
    }

    public UserDataModel getMember() {
        return member;
    }
}
