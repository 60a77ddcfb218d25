/*
 * Describes the JSON reply of a bill-payment call as read by Gson. An outer envelope carries a
 * success flag, result code, timestamp and error text, and a nested BillPromptPayResult carries
 * the per-transaction details. Gson fills the fields by reflection using the @SerializedName keys,
 * and callers then read them through the getters. Many result fields share names with
 * BillPromptpayReq, so identifiers such as rqUID, billReference1 to 3, terminalNo and
 * retrievalReferenceNumber can be compared with the request that was sent.
 */
package com.calmeria.boonterm.wallet.wallet.qr.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Unlike its nested result class, this outer class does not implement Serializable, so only the
 * result object can go through Java serialization on its own.
 */
public class BillPromptpayRes {

	@SerializedName("success")
	private Boolean success;
	@SerializedName("resultCode")
	private String resultCode;
	@SerializedName("timeStamp")
	private String timeStamp;
	/**
	 * This top-level errorDescription is a separate field from the one inside result. Either can
	 * be null while the other is set, so code that reports errors should check both.
	 */
	@SerializedName("errorDescription")
	private String errorDescription;
	/**
	 * Gson leaves this null when the reply has no result key, so check it before calling any of
	 * its getters.
	 */
	@SerializedName("result")
	private BillPromptPayResult result;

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

	public BillPromptPayResult getResult() {
		return result;
	}

	public void setResult(BillPromptPayResult result) {
		this.result = result;
	}

	/**
	 * Declared static so Gson can create it without an enclosing BillPromptpayRes instance.
	 */
	public static class BillPromptPayResult implements Serializable
	{

		@SerializedName("funcNm")
		private String funcNm;
		@SerializedName("rqUID")
		private String rqUID;
		/**
		 * rsDt, rsAppId and rsUID have no same-named fields in the request, unlike rqUID and
		 * funcNm.
		 */
		@SerializedName("rsDt")
		private String rsDt;
		@SerializedName("rsAppId")
		private String rsAppId;
		@SerializedName("rsUID")
		private String rsUID;
		@SerializedName("receiverTaxID")
		private String receiverTaxID;
		@SerializedName("typeofReceiver")
		private String typeofReceiver;
		@SerializedName("toReceiverBank")
		private String toReceiverBank;
		@SerializedName("senderEwalletID")
		private String senderEwalletID;
		@SerializedName("toProxyValue")
		private String toProxyValue;
		@SerializedName("toProxyType")
		private String toProxyType;
		@SerializedName("transfereeFee")
		private String transfereeFee;
		@SerializedName("settlementDate")
		private String settlementDate;
		/**
		 * responseCode sits inside result and is distinct from the outer resultCode; the two are
		 * deserialized independently and need not agree.
		 */
		@SerializedName("responseCode")
		private String responseCode;
		@SerializedName("errorDescription")
		private String errorDescription;
		/**
		 * The reply uses toBillerAccountName and toBillerServiceName, while the request uses
		 * toAcctName and toServiceName, so code copying values between the two cannot match them
		 * by name.
		 */
		@SerializedName("toBillerAccountName")
		private String toBillerAccountName;
		@SerializedName("toBillerServiceName")
		private String toBillerServiceName;
		@SerializedName("billReference1")
		private String billReference1;
		/**
		 * rtpReference has no counterpart field in the request.
		 */
		@SerializedName("rtpReference")
		private String rtpReference;
		@SerializedName("billReference2")
		private String billReference2;
		@SerializedName("billReference3")
		private String billReference3;
		@SerializedName("retrievalReferenceNumber")
		private String retrievalReferenceNumber;
		@SerializedName("terminalNo")
		private String terminalNo;

		/**
		 * Every getter returns the deserialized value unchanged, or null when its key was missing
		 * from the JSON.
		 */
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

		public String getToProxyValue() {
			return toProxyValue;
		}

		public void setToProxyValue(String toProxyValue) {
			this.toProxyValue = toProxyValue;
		}

		public String getToProxyType() {
			return toProxyType;
		}

		public void setToProxyType(String toProxyType) {
			this.toProxyType = toProxyType;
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

		public String getTransfereeFee() {
			return transfereeFee;
		}

		public void setTransfereeFee(String transfereeFee) {
			this.transfereeFee = transfereeFee;
		}

		public String getSettlementDate() {
			return settlementDate;
		}

		public void setSettlementDate(String settlementDate) {
			this.settlementDate = settlementDate;
		}

		public String getToBillerAccountName() {
			return toBillerAccountName;
		}

		public void setToBillerAccountName(String toBillerAccountName) {
			this.toBillerAccountName = toBillerAccountName;
		}

		public String getBillReference1() {
			return billReference1;
		}

		public void setBillReference1(String billReference1) {
			this.billReference1 = billReference1;
		}

		public String getBillReference2() {
			return billReference2;
		}

		public void setBillReference2(String billReference2) {
			this.billReference2 = billReference2;
		}

		public String getBillReference3() {
			return billReference3;
		}

		public void setBillReference3(String billReference3) {
			this.billReference3 = billReference3;
		}

		public String getRtpReference() {
			return rtpReference;
		}

		public void setRtpReference(String rtpReference) {
			this.rtpReference = rtpReference;
		}

		public String getToBillerServiceName() {
			return toBillerServiceName;
		}

		public void setToBillerServiceName(String toBillerServiceName) {
			this.toBillerServiceName = toBillerServiceName;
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

		public void setTypeofReceiver(String typeofReceiver) {
			this.typeofReceiver = typeofReceiver;
		}

		public String getToReceiverBank() {
			return toReceiverBank;
		}

		public void setToReceiverBank(String toReceiverBank) {
			this.toReceiverBank = toReceiverBank;
		}
	}
}
