/*
 * Holds one member record: a cards list, English and Thai names, a status, and an isMember value
 * kept as text. The fields carry no SerializedName, so with Gson's default naming each JSON key
 * must match its field name exactly. Renaming a field therefore changes the JSON it reads and
 * writes.
 */
package com.calmeria.boonterm.wallet.service.register.bean;

import java.util.List;

public class MembersItem {

    /**
     * The setter stores the caller's list reference as is, so later changes to that list, or to
     * one got through getCards, show up here.
     */
    private List<CardsItem> cards;

    private String memberFirstNameEng;

    private String memberLastNameEng;

    private String memberStatus;

    /**
     * A String, not a boolean, so callers compare its text rather than test it as a flag.
     */
    private String isMember;

    private String memberFirstNameThai;

    private String memberLastNameThai;

    public void setCards(List<CardsItem> cards) {
        this.cards = cards;
    }

    public List<CardsItem> getCards() {
        return cards;
    }

    public void setMemberFirstNameEng(String memberFirstNameEng) {
        this.memberFirstNameEng = memberFirstNameEng;
    }

    public String getMemberFirstNameEng() {
        return memberFirstNameEng;
    }

    public void setMemberLastNameEng(String memberLastNameEng) {
        this.memberLastNameEng = memberLastNameEng;
    }

    public String getMemberLastNameEng() {
        return memberLastNameEng;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public String getIsMember() {
        return isMember;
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

    @Override
    public String toString() {
        // Builds a debug string of every field. cards prints through List.toString, and a null
        // field prints as the word null, as in memberStatus = 'null'.
        return
                "MembersItem{" +
                        "cards = '" + cards + '\'' +
                        ",memberFirstNameEng = '" + memberFirstNameEng + '\'' +
                        ",memberLastNameEng = '" + memberLastNameEng + '\'' +
                        ",memberStatus = '" + memberStatus + '\'' +
                        ",isMember = '" + isMember + '\'' +
                        ",memberFirstNameThai = '" + memberFirstNameThai + '\'' +
                        ",memberLastNameThai = '" + memberLastNameThai + '\'' +
                        "}";
    }
}
