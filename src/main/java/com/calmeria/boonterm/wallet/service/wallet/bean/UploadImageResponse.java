/*
 * Wraps the server's reply to an image upload: a success flag, error texts, a result code, and a
 * UploadImageResultModel naming the stored file.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class UploadImageResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("developerMessage")
    private String developerMessage;

    /**
     * Null when the upload fails or the JSON lacks "result", so callers should check it before
     * reading the file name or preview path.
     */
    @SerializedName("result")
    private UploadImageResultModel result;

    @SerializedName("resultCode")
    private String resultCode;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public UploadImageResultModel getResult() {
        return result;
    }
}
