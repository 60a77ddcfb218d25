/*
 * Holds the outgoing fields of a lookup request as plain strings, with a getter and setter for
 * each field and no logic, validation or defaults. Every field starts null and stays null until
 * its setter is called. All twenty-seven fields are Strings, amounts and rates included, so the
 * caller must format numbers before setting them.
 */
package com.calmeria.boonterm.wallet.wallet.transferMoney.model;

public class SendingLookupReq {

    /**
     * rqUID and funcNm reappear by name in SendingLookupRes.ResultCreditLookup. That class has
     * rsDt and rsAppId where this class has rqDt and rqAppId.
     */
    private String funcNm;
    private String rqUID;
    private String rqDt;
    private String rqAppId;
    /**
     * Apart from tranDt, each field from here through tranAmount has a same-named counterpart in
     * the response result, so a reply can be compared with the request field by field.
     */
    private String senderEwalletID;
    private String toProxyType;
    private String toProxyValue;
    private String tranDt;
    private String terminalNo;
    private String retrievalReferenceNumber;
    private String terminalType;
    private String tranAmount;
    /**
     * The response reads the JSON key feeAmount into a field named fee, so searching that class
     * for this field name will not find it.
     */
    private String feeAmount;
    /**
     * None of the fields from here down has a counterpart in the response result. SendingTransReq
     * repeats each of them by name.
     */
    private String transferWithTax;
    private String fromProxyValue;
    private String fromProxyType;
    private String senderReferenceNo;
    private String senderTaxID;
    private String vat;
    private String vatRates;
    private String senderAcctName;
    private String typeofTaxIncome;
    private String withholdingTaxRates;
    private String withholdingTax;
    private String withholdingTaxConditions;
    private String promptPayFlag;
    private String typeofSender;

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
     * promptPayFlag is a String rather than a boolean, so whatever flag value the caller sets is
     * passed on as written.
     */
    public String getPromptPayFlag() {
        return promptPayFlag;
    }

    public void setPromptPayFlag(String promptPayFlag) {
        this.promptPayFlag = promptPayFlag;
    }

    public String getTypeofSender() {
        return typeofSender;
    }

    /**
     * Nothing in this class checks that related fields, such as withholdingTax and
     * withholdingTaxRates, are set together.
     */
    public void setTypeofSender(String typeofSender) {
        this.typeofSender = typeofSender;
    }
}
