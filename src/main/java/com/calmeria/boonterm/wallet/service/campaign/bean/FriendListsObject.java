/*
 * Describes one friend entry in FriendObject's friendLists: the friend's name, phone number and
 * picture value, a numeric status and the campaign id. Gson maps each field to the JSON key of the
 * same spelling.
 */
package com.calmeria.boonterm.wallet.service.campaign.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendListsObject implements Serializable {

    /**
     * A single int stored under the key friendLists, the same key FriendObject uses for its list;
     * the two sit at different nesting levels, so they do not clash.
     */
    @SerializedName("friendLists")
    private int friendLists;

    @SerializedName("friendName")
    private String friendName;

    @SerializedName("friendTel")
    private String friendTel;

    @SerializedName("friendPictures")
    private String friendPictures;

    /**
     * Numeric, with no constants defined here, and an absent key reads as 0, the same as an
     * explicit 0.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("campaignsId")
    private int campaignsId;

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendTel() {
        return friendTel;
    }

    public void setFriendTel(String friendTel) {
        this.friendTel = friendTel;
    }

    public String getFriendPictures() {
        return friendPictures;
    }

    public void setFriendPictures(String friendPictures) {
        this.friendPictures = friendPictures;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCampaignsId(int campaignsId) {
        this.campaignsId = campaignsId;
    }

    public int getCampaignsId() {
        return campaignsId;
    }

    public int getFriendLists() {
        return friendLists;
    }

    public void setFriendLists(int friendLists) {
        this.friendLists = friendLists;
    }
}
