/*
 * Holds the outgoing fields of a transfer request as strings, with a getter and setter for each
 * field and no logic. It repeats all twenty-seven fields of SendingLookupReq under the same names
 * and adds eight more: toReceiverBank, isRetry, settlementDate, receiverTaxID, typeofReceiver,
 * password, note and toAcctName. Four of these additions share names with fields of
 * SendingLookupRes.ResultCreditLookup, so those values can be carried over from a lookup result by
 * matching names. Every field starts null until it is set.
 */
package com.calmeria.boonterm.wallet.wallet.transferMoney.model;

public class SendingTransReq {

    /**
     * The first four fields repeat the header fields of SendingLookupReq. Nothing in this class
     * fills rqUID, rqDt or any other value.
     */
    private String funcNm;
    private String rqUID;
    private String rqDt;
    private String rqAppId;
    private String senderEwalletID;
    private String toProxyType;
    private String toProxyValue;
    private String tranDt;
    private String terminalNo;
    private String retrievalReferenceNumber;
    private String terminalType;
    private String tranAmount;
    /**
     * Named feeAmount here, matching the lookup request and the response's JSON key, while the
     * response field itself is called fee.
     */
    private String feeAmount;
    /**
     * Shares its name with a field of the lookup result. The other three shared fields,
     * settlementDate, receiverTaxID and typeofReceiver, are declared further down.
     */
    private String toReceiverBank;
    /**
     * isRetry is a String, so whatever retry marker the caller sets is sent as written rather than
     * as a boolean.
     */
    private String isRetry;
    private String transferWithTax;
    private String fromProxyValue;
    private String fromProxyType;
    private String senderReferenceNo;
    private String senderTaxID;
    private String vat;
    private String vatRates;
    private String senderAcctName;
    private String receiverTaxID;
    private String typeofTaxIncome;
    private String withholdingTaxRates;
    private String withholdingTax;
    private String withholdingTaxConditions;
    /**
     * settlementDate is declared among the tax fields, but it is one of the values shared by name
     * with the lookup result.
     */
    private String settlementDate;
    private String promptPayFlag;
    private String typeofSender;
    private String typeofReceiver;
    /**
     * password and note appear only in this request class, not in the lookup request or the reply.
     */
    private String password;
    private String note;
    /**
     * toAcctName has no same-named field in the lookup result, so matching names will not fill it.
     */
    private String toAcctName;

    public String getToAcctName() {
        return toAcctName;
    }

    public void setToAcctName(String toAcctName) {
        this.toAcctName = toAcctName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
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

    public String getToReceiverBank() {
        return toReceiverBank;
    }

    public void setToReceiverBank(String toReceiverBank) {
        this.toReceiverBank = toReceiverBank;
    }

    /**
     * Returns the raw string, which is null if the setter was never called.
     */
    public String getIsRetry() {
        return isRetry;
    }

    public void setIsRetry(String isRetry) {
        this.isRetry = isRetry;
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

    public String getSenderTaxID() {
        return senderTaxID;
    }

    public void setSenderTaxID(String senderTaxID) {
        this.senderTaxID = senderTaxID;
    }

    public String getSenderAcctName() {
        return senderAcctName;
    }

    public void setSenderAcctName(String senderAcctName) {
        this.senderAcctName = senderAcctName;
    }

    public String getReceiverTaxID() {
        return receiverTaxID;
    }

    public void setReceiverTaxID(String receiverTaxID) {
        this.receiverTaxID = receiverTaxID;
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

    /**
     * Returns the settlement date exactly as the caller set it; no format check or date parsing is
     * applied.
     */
    public String getSettlementDate() {
        return settlementDate;
    }

    public void setSettlementDate(String settlementDate) {
        this.settlementDate = settlementDate;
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

    public String getTypeofReceiver() {
        return typeofReceiver;
    }

    /**
     * typeofReceiver pairs by name with the typeofReceiver field of the lookup result.
     */
    public void setTypeofReceiver(String typeofReceiver) {
        this.typeofReceiver = typeofReceiver;
    }
}
