/*
 * Maps the highlight reply: success, a result code, and a nested Result holding the image's id and
 * file URL, which Gson fills into the private fields.
 */
package com.calmeria.boonterm.wallet.service.message.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of message/highlight: the promotion image to show at start. resultCode "00500" means the
 * session is gone.
 */
public class MessageHightlightResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("result")
    private Result result;

    public boolean isSuccess() {
        return success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Static, so Gson can build it without a parent instance; the field holding it stays null when
     * the reply has no "result", so check it before reading fileUrl.
     */
    public static class Result {
        @SerializedName("id")
        private String id;
        @SerializedName("fileUrl")
        private String fileUrl;

        public String getId() {
            return id;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
