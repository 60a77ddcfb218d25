/*
 * Forms the result of FriendCampaignsResponse, with a phone number and campaign id, a countFriend
 * total, the list of FriendListsObject entries and a list of Option values. For Java serialization
 * to succeed, the list objects and every element in them must be serializable too.
 */
package com.calmeria.boonterm.wallet.service.campaign.bean;

import com.calmeria.boonterm.wallet.service.campaign.songkran.Option;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FriendObject implements Serializable {

    @SerializedName("friendTel")
    private String friendTel;

    @SerializedName("campaignsId")
    private int campaignsId;

    /**
     * Sent apart from friendLists, so nothing here keeps it equal to the size of that list.
     */
    @SerializedName("countFriend")
    private int countFriend;

    /**
     * Either list is null, not empty, when its key is missing, so a caller should check before
     * iterating.
     */
    @SerializedName("friendLists")
    private List<FriendListsObject> friendLists;

    @SerializedName("option")
    private List<Option> option;

    public String getFriendTel() {
        return friendTel;
    }

    public void setFriendTel(String friendTel) {
        this.friendTel = friendTel;
    }

    public void setCampaignsId(int campaignsId) {
        this.campaignsId = campaignsId;
    }

    public int getCampaignsId() {
        return campaignsId;
    }

    public int getCountFriend() {
        return countFriend;
    }

    public void setCountFriend(int countFriend) {
        this.countFriend = countFriend;
    }

    public List<FriendListsObject> getFriendLists() {
        return friendLists;
    }

    public void setFriendLists(List<FriendListsObject> friendLists) {
        this.friendLists = friendLists;
    }

    public List<Option> getOption() {
        return option;
    }

    public void setOption(List<Option> option) {
        this.option = option;
    }
}
