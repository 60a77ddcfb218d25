/*
 * Gson parses the reply into three levels, result, then reference, then reg_ref and usrId. Reading
 * a value means walking getResult().getReference() down to those two getters.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the bank registration-reference call: the reference and user id that the binding
 * request needs.
 */
public class RegistrationReferenceResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("resultCode")
    private String resultCode;
    /**
     * Null when the reply has no result, and reference can be missing in the same way, so check
     * each level before reading reg_ref or usrId.
     */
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

    public static class Result {
        @SerializedName("reference")
        private Reference reference;

        public Reference getReference() {
            return reference;
        }
    }

    /**
     * Declared beside Result, not inside it, but Result holds it. The JSON keys are reg_ref and
     * usrId, and the getter keeps the underscore as getReg_ref.
     */
    public static class Reference {
        @SerializedName("reg_ref")
        private String reg_ref;
        @SerializedName("usrId")
        private String usrId;

        public String getReg_ref() {
            return reg_ref;
        }

        public String getUsrId() {
            return usrId;
        }
    }
}
