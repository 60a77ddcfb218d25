/*
 * Maps the inbox reply; result is null, not empty, when the JSON has no "result" key, so check
 * success and null before iterating.
 */
package com.calmeria.boonterm.wallet.service.message.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the inbox call: the member's messages.
 */
public class MessageResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("result")
    private List<MessageData> result;

    public boolean isSuccess() {
        return success;
    }

    public List<MessageData> getResult() {
        return result;
    }
}
