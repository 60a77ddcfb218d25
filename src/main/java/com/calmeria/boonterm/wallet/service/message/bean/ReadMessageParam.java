/*
 * Request body for setReadMessage, written as the messageId and read keys; until the setters run
 * they stay null and false.
 */
package com.calmeria.boonterm.wallet.service.message.bean;

import com.google.gson.annotations.SerializedName;

public class ReadMessageParam {

    @SerializedName("messageId")
    private String messageId;

    @SerializedName("read")
    private boolean read;

    public ReadMessageParam() {

    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
