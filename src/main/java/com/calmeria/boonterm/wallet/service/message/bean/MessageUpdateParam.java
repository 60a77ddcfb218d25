package com.calmeria.boonterm.wallet.service.message.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body for the status endpoints. With Gson's default settings, null fields are left out, so set
 * only what a call needs.
 */
public class MessageUpdateParam {

    @SerializedName("messageId")
    private String messageId;

    @SerializedName("active")
    private String active;


    @SerializedName("ids")
    private List<String> ids;

    /**
     * Message update status param for a single message
     *
     * @param messageId single messageId
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Set status of message
     *
     * @param active for special status update
     */
    public void setActive(String active) {
        this.active = active;
    }


    /**
     * Message update status param for multiple messages (mapping to API "message/update")
     *
     * @param ids is list of messageId
     */

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
