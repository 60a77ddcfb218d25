/*
 * Envelope for the member profile calls getUserData, updateMember, uploadAvatar and
 * checkEncryptType. It holds a success flag, result code, timestamp string, error text, developer
 * message and the UserDataModel payload. The payload is null when the result key is absent, so
 * check success and result before passing it to merge.
 */
package com.calmeria.boonterm.wallet.service.login.bean;

import com.google.gson.annotations.SerializedName;

public class UserInformationResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("timeStamp")
    private String timeStamp;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("developerMessage")
    private String developerMessage;
    @SerializedName("result")
    private UserDataModel result;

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

    public UserDataModel getResult() {
        return result;
    }


}
