/*
 * Reply of the job list request: a success flag, a result code, two messages and the JobKycModel
 * list in result, all filled by Gson and read through getters.
 */
package com.calmeria.boonterm.wallet.service.kyc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobKycResponse {

    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("success")
    private boolean success;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("developerMessage")
    private String developerMessage;
    /**
     * Null when the reply omits result; check it before iterating.
     */
    @SerializedName("result")
    private List<JobKycModel> result;

    public boolean isSuccess() {
        return success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public List<JobKycModel> getResult() {
        return result;
    }
}
