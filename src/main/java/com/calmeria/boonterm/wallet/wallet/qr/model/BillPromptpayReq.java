/*
 * Holds the values of one bill-payment request as a mutable bean. A caller fills it through the
 * setters, and later code reads the values back through the getters. Every field is a String,
 * including amounts, fees, tax rates, dates and the retry marker, so nothing here parses, rounds
 * or range-checks a value. A null or empty value is stored exactly as given. Many field names also
 * appear in BillPromptpayRes.BillPromptPayResult, so values such as rqUID, billReference1 to 3,
 * terminalNo and retrievalReferenceNumber can be compared between a request and its reply.
 */
package com.calmeria.boonterm.wallet.wallet.qr.model;

import java.io.Serializable;

/**
 * Implements Serializable with no explicit serialVersionUID, so the JVM derives one from the class
 * shape. Adding, removing or renaming a field changes that value, and instances serialized before
 * the change will then fail to deserialize.
 */
public class BillPromptpayReq implements Serializable {

	/**
	 * The three bill references are independent slots, and nothing here requires the second or
	 * third to be set when the first is.
	 */
	private String billReference1;
	private String billReference2;
	private String billReference3;
	private String refId;
	/**
	 * Stored as text with no allowed values defined or checked in this class, so callers must keep
	 * whatever flag convention they use.
	 */
	private String promptPayFlag;
	private String typeofReceiver;
	private String receiverTaxID;
	private String typeofSender;
	/**
	 * toProxyType and toProxyValue are set separately and never checked against each other, so a
	 * caller changing one must keep the other consistent.
	 */
	private String toProxyType;
	private String toProxyValue;
	private String toReceiverBank;
	private String toServiceName;
	private String toAcctName;
	/**
	 * fromProxyValue and fromProxyType are paired the same way as the to-proxy fields, with no
	 * cross-check between them.
	 */
	private String fromProxyValue;
	private String fromProxyType;
	private String senderEwalletID;
	private String senderTaxID;
	private String senderReferenceNo;
	private String senderAcctName;
	/**
	 * transfereeFee, feeAmount and transfererFee are three separate strings, and no total is
	 * computed here, so any sum of amount and fees has to be done by the caller.
	 */
	private String transfereeFee;
	private String feeAmount;
	private String transferWithTax;
	/**
	 * The withholding tax condition, amount and rate are stored independently. withholdingTax is
	 * not derived from tranAmount and withholdingTaxRates, so setting only a rate leaves the
	 * amount unchanged.
	 */
	private String withholdingTaxConditions;
	private String withholdingTax;
	private String withholdingTaxRates;
	/**
	 * Kept exactly as text, so "100" and "100.00" stay distinct strings even though they name the
	 * same sum; any normalising happens outside this class.
	 */
	private String tranAmount;
	private String toMobile;
	/**
	 * vat and vatRates behave like the withholding fields: the VAT amount is not computed from the
	 * rate here.
	 */
	private String vat;
	private String vatRates;
	private String typeofTaxIncome;
	private String transfererFee;
	private String retrievalReferenceNumber;
	private String terminalNo;
	private String terminalType;
	/**
	 * settlementDate, rqDt and tranDt are plain strings, and this class enforces no date format.
	 */
	private String settlementDate;
	private String note;
	private String funcNm;
	/**
	 * A field with the same name exists in the response result, so a reply can be compared with
	 * this request by that value.
	 */
	private String rqUID;
	private String rqDt;
	private String rqAppId;
	private String tranDt;
	/**
	 * isRetry is a String rather than a boolean, so null, empty and any spelling are all possible
	 * values, and readers must compare the text themselves.
	 */
	private String isRetry;


	/**
	 * Accessors do not follow field order. Each getter returns the field exactly as last set, or
	 * null if it was never set.
	 */
	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getTransfereeFee() {
		return transfereeFee;
	}

	public void setTransfereeFee(String transfereeFee) {
		this.transfereeFee = transfereeFee;
	}

	public String getToServiceName() {
		return toServiceName;
	}

	public void setToServiceName(String toServiceName) {
		this.toServiceName = toServiceName;
	}

	public String getTypeofReceiver() {
		return typeofReceiver;
	}

	public void setTypeofReceiver(String typeofReceiver) {
		this.typeofReceiver = typeofReceiver;
	}

	public String getReceiverTaxID() {
		return receiverTaxID;
	}

	public void setReceiverTaxID(String receiverTaxID) {
		this.receiverTaxID = receiverTaxID;
	}

	public String getToAcctName() {
		return toAcctName;
	}

	public void setToAcctName(String toAcctName) {
		this.toAcctName = toAcctName;
	}

	public String getToReceiverBank() {
		return toReceiverBank;
	}

	public void setToReceiverBank(String toReceiverBank) {
		this.toReceiverBank = toReceiverBank;
	}

	public String getIsRetry() {
		return isRetry;
	}

	public void setIsRetry(String isRetry) {
		this.isRetry = isRetry;
	}

	public String getSettlementDate() {
		return settlementDate;
	}

	public void setSettlementDate(String settlementDate) {
		this.settlementDate = settlementDate;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getToProxyType() {
		return toProxyType;
	}

	public void setToProxyType(String toProxyType) {
		this.toProxyType = toProxyType;
	}

	public String getToMobile() {
		return toMobile;
	}

	public void setToMobile(String toMobile) {
		this.toMobile = toMobile;
	}

	public String getSenderTaxID() {
		return senderTaxID;
	}

	public void setSenderTaxID(String senderTaxID) {
		this.senderTaxID = senderTaxID;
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

	public String getRqDt() {
		return rqDt;
	}

	public void setRqDt(String rqDt) {
		this.rqDt = rqDt;
	}

	public String getRqAppId() {
		return rqAppId;
	}

	public void setRqAppId(String rqAppId) {
		this.rqAppId = rqAppId;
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

	public String getTranDt() {
		return tranDt;
	}

	public void setTranDt(String tranDt) {
		this.tranDt = tranDt;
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

	public String getTerminalType() {
		return terminalType;
	}

	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}

	/**
	 * Returns the raw text. Callers that need a number must parse it themselves and handle null or
	 * malformed values.
	 */
	public String getTranAmount() {
		return tranAmount;
	}

	public void setTranAmount(String tranAmount) {
		this.tranAmount = tranAmount;
	}

	public String getFeeAmount() {
		return feeAmount;
	}

	public void setFeeAmount(String feeAmount) {
		this.feeAmount = feeAmount;
	}

	public String getTransfererFee() {
		return transfererFee;
	}

	public void setTransfererFee(String transfererFee) {
		this.transfererFee = transfererFee;
	}

	public String getTransferWithTax() {
		return transferWithTax;
	}

	public void setTransferWithTax(String transferWithTax) {
		this.transferWithTax = transferWithTax;
	}

	public String getFromProxyValue() {
		return fromProxyValue;
	}

	public void setFromProxyValue(String fromProxyValue) {
		this.fromProxyValue = fromProxyValue;
	}

	public String getFromProxyType() {
		return fromProxyType;
	}

	public void setFromProxyType(String fromProxyType) {
		this.fromProxyType = fromProxyType;
	}

	public String getSenderReferenceNo() {
		return senderReferenceNo;
	}

	public void setSenderReferenceNo(String senderReferenceNo) {
		this.senderReferenceNo = senderReferenceNo;
	}

	public String getSenderAcctName() {
		return senderAcctName;
	}

	public void setSenderAcctName(String senderAcctName) {
		this.senderAcctName = senderAcctName;
	}

	public String getVatRates() {
		return vatRates;
	}

	public void setVatRates(String vatRates) {
		this.vatRates = vatRates;
	}

	public String getVat() {
		return vat;
	}

	public void setVat(String vat) {
		this.vat = vat;
	}

	public String getTypeofTaxIncome() {
		return typeofTaxIncome;
	}

	public void setTypeofTaxIncome(String typeofTaxIncome) {
		this.typeofTaxIncome = typeofTaxIncome;
	}

	public String getWithholdingTaxRates() {
		return withholdingTaxRates;
	}

	public void setWithholdingTaxRates(String withholdingTaxRates) {
		this.withholdingTaxRates = withholdingTaxRates;
	}

	public String getWithholdingTax() {
		return withholdingTax;
	}

	public void setWithholdingTax(String withholdingTax) {
		this.withholdingTax = withholdingTax;
	}

	public String getWithholdingTaxConditions() {
		return withholdingTaxConditions;
	}

	public void setWithholdingTaxConditions(String withholdingTaxConditions) {
		this.withholdingTaxConditions = withholdingTaxConditions;
	}

	public String getPromptPayFlag() {
		return promptPayFlag;
	}

	public void setPromptPayFlag(String promptPayFlag) {
		this.promptPayFlag = promptPayFlag;
	}

	public String getTypeofSender() {
		return typeofSender;
	}

	public void setTypeofSender(String typeofSender) {
		this.typeofSender = typeofSender;
	}

	/**
	 * The bill references are declared first but their accessors come last, and all three simply
	 * pass their value through.
	 */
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

}
