/*
 * Maps a JSON lookup reply onto Java objects using Gson's @SerializedName keys. The outer envelope
 * holds a success flag, a result code, a timestamp and error text, and a nested result holds the
 * looked-up details. Gson fills the fields by reflection, so parsing does not need the setters,
 * and any field whose key is absent stays null. result is null whenever the reply has no result
 * key, so it must be checked before its getters are used.
 */
package com.calmeria.boonterm.wallet.wallet.transferMoney.model;

import com.google.gson.annotations.SerializedName;

public class SendingLookupRes {

    /**
     * Declared as Boolean rather than boolean, so a reply without this key leaves null here, and
     * unboxing that null in a condition throws NullPointerException.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("timeStamp")
    private String timeStamp;
    /**
     * The envelope and the nested result each carry their own errorDescription key, and the two
     * are filled independently.
     */
    @SerializedName("errorDescription")
    private String errorDescription;

    /**
     * The qualified name refers to the same type as the plain name ResultCreditLookup used inside
     * this class.
     */
    @SerializedName("result")
    private SendingLookupRes.ResultCreditLookup result;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public SendingLookupRes.ResultCreditLookup getResult() {
        return result;
    }

    public void setResult(SendingLookupRes.ResultCreditLookup result) {
        this.result = result;
    }

    /**
     * Declared without static, so code outside this class needs an outer instance to create one,
     * as in res.new ResultCreditLookup().
     */
    public class ResultCreditLookup {

        /**
         * rqUID and funcNm use the same names as in SendingLookupReq. rsUID, rsDt and rsAppId are
         * reply-side values with no request counterpart.
         */
        @SerializedName("rqUID")
        private String rqUID;
        @SerializedName("rsDt")
        private String rsDt;
        @SerializedName("rsAppId")
        private String rsAppId;
        @SerializedName("rsUID")
        private String rsUID;
        /**
         * responseCode sits inside the result and is separate from the envelope's resultCode.
         */
        @SerializedName("responseCode")
        private String responseCode;
        @SerializedName("errorDescription")
        private String errorDescription;
        @SerializedName("funcNm")
        private String funcNm;
        @SerializedName("senderEwalletID")
        private String senderEwalletID;
        @SerializedName("toProxyType")
        private String toProxyType;
        @SerializedName("toProxyValue")
        private String toProxyValue;
        /**
         * toReceiverBank, settlementDate, receiverTaxID and typeofReceiver have same-named fields
         * in SendingTransReq but none in SendingLookupReq.
         */
        @SerializedName("toReceiverBank")
        private String toReceiverBank;
        /**
         * toCustomerName and toDisplayName have no same-named field in either request class.
         */
        @SerializedName("toCustomerName")
        private String toCustomerName;
        @SerializedName("toDisplayName")
        private String toDisplayName;
        @SerializedName("terminalNo")
        private String terminalNo;
        @SerializedName("retrievalReferenceNumber")
        private String retrievalReferenceNumber;
        @SerializedName("settlementDate")
        private String settlementDate;
        @SerializedName("terminalType")
        private String terminalType;
        @SerializedName("tranAmount")
        private String tranAmount;
        /**
         * The JSON key is feeAmount, as in both request classes, but this field and its accessors
         * are named fee.
         */
        @SerializedName("feeAmount")
        private String fee;
        @SerializedName("receiverTaxID")
        private String receiverTaxID;
        @SerializedName("typeofReceiver")
        private String typeofReceiver;

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getTerminalType() {
            return terminalType;
        }

        public void setTerminalType(String terminalType) {
            this.terminalType = terminalType;
        }

        public String getTranAmount() {
            return tranAmount;
        }

        public void setTranAmount(String tranAmount) {
            this.tranAmount = tranAmount;
        }

        public String getFuncNm() {
            return funcNm;
        }

        public void setFuncNm(String funcNm) {
            this.funcNm = funcNm;
        }

        public String getRqUID() {
            return rqUID;
        }

        public void setRqUID(String rqUID) {
            this.rqUID = rqUID;
        }

        public String getRsDt() {
            return rsDt;
        }

        public void setRsDt(String rsDt) {
            this.rsDt = rsDt;
        }

        public String getRsAppId() {
            return rsAppId;
        }

        public void setRsAppId(String rsAppId) {
            this.rsAppId = rsAppId;
        }

        public String getRsUID() {
            return rsUID;
        }

        public void setRsUID(String rsUID) {
            this.rsUID = rsUID;
        }

        public String getResponseCode() {
            return responseCode;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public String getErrorDescription() {
            return errorDescription;
        }

        public void setErrorDescription(String errorDescription) {
            this.errorDescription = errorDescription;
        }

        public String getSenderEwalletID() {
            return senderEwalletID;
        }

        public void setSenderEwalletID(String senderEwalletID) {
            this.senderEwalletID = senderEwalletID;
        }

        public String getToProxyType() {
            return toProxyType;
        }

        public void setToProxyType(String toProxyType) {
            this.toProxyType = toProxyType;
        }

        public String getToProxyValue() {
            return toProxyValue;
        }

        public void setToProxyValue(String toProxyValue) {
            this.toProxyValue = toProxyValue;
        }

        public String getToReceiverBank() {
            return toReceiverBank;
        }

        public void setToReceiverBank(String toReceiverBank) {
            this.toReceiverBank = toReceiverBank;
        }

        public String getToCustomerName() {
            return toCustomerName;
        }

        public void setToCustomerName(String toCustomerName) {
            this.toCustomerName = toCustomerName;
        }

        public String getToDisplayName() {
            return toDisplayName;
        }

        public void setToDisplayName(String toDisplayName) {
            this.toDisplayName = toDisplayName;
        }

        public String getTerminalNo() {
            return terminalNo;
        }

        public void setTerminalNo(String terminalNo) {
            this.terminalNo = terminalNo;
        }

        public String getRetrievalReferenceNumber() {
            return retrievalReferenceNumber;
        }

        public void setRetrievalReferenceNumber(String retrievalReferenceNumber) {
            this.retrievalReferenceNumber = retrievalReferenceNumber;
        }

        public String getSettlementDate() {
            return settlementDate;
        }

        public void setSettlementDate(String settlementDate) {
            this.settlementDate = settlementDate;
        }

        public String getReceiverTaxID() {
            return receiverTaxID;
        }

        public void setReceiverTaxID(String receiverTaxID) {
            this.receiverTaxID = receiverTaxID;
        }

        public String getTypeofReceiver() {
            return typeofReceiver;
        }

        /**
         * All values are kept as the strings received, so amounts such as tranAmount and fee must
         * be parsed before any arithmetic.
         */
        public void setTypeofReceiver(String typeofReceiver) {
            this.typeofReceiver = typeofReceiver;
        }
    }
}
