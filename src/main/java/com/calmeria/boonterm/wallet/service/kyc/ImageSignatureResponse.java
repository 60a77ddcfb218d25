/*
 * Reply of the signature image upload: a success flag, a result code, messages, a timestamp kept
 * as a String, and an ImageSignatureModel in result holding the stored path. There are no setters;
 * the values come from parsing.
 */
package com.calmeria.boonterm.wallet.service.kyc;

import com.google.gson.annotations.SerializedName;

public class ImageSignatureResponse {
    @SerializedName("success")
    private boolean success;
    /**
     * Null when the reply has no result key; check it before calling getPathKyc.
     */
    @SerializedName("result")
    private ImageSignatureModel result;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("developerMessage")
    private String developerMessage;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("timeStamp")
    private String timeStamp;

    public boolean isSuccess() {
        return success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public ImageSignatureModel getResult() {
        return result;
    }
}
