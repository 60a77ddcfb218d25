/*
 * Holds the state of one top-up or bill-payment flow in a shared instance from getInstance.
 * Screens fill that state through setters and later read it back as request models. initTopup
 * starts a flow by storing the chosen service and resetting the per-flow values. Option pairs
 * gathered with initialParam, setBillOptions or addOptionParam are appended to both request
 * models. getQueryBillModel and getTransactionModel build a fresh model from the current fields on
 * each call, so the fields must be set before either is called.
 */
package com.calmeria.boonterm.wallet.topup.manager;

import android.text.TextUtils;

import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.ServiceListModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.OptionsModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.QueryBillParamModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.TransactionParamModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TopupHelper {

    /**
     * Created lazily by getInstance and shared by every caller that goes through it.
     */
    private static  TopupHelper mInstance = null;

    //required
    private ServiceListModel service;
    private TransactionParamModel transactionModel;
    private QueryBillParamModel queryBillModel;
    /**
     * Extra key-value options. This stays null until initialParam or setBillOptions runs, and is
     * then appended to both request models.
     */
    private ArrayList<OptionsModel> optionParam;
    private ArrayList<OptionsModel> options;
    private String pin;
    private String category;
    private String refCode;
    private String otpCode;
    private String telephoneNumber;
    private String serviceCode;
    private String detail;
    private double amount;
    private double fee;

    public static TopupHelper getInstance() {
        if(mInstance == null){
            mInstance = new TopupHelper();
        }
        return mInstance;
    }

    public TopupHelper(){

    }

    /**
     * Starts a new flow on the shared instance. pin, fee and detail are not reset here and keep
     * their values from an earlier flow.
     */
    public void initTopup(ServiceListModel data){
        mInstance.setService(data);
        mInstance.initValue();
    }

    /**
     * Sets optionParam to null, so options from a previous flow are not sent again until new ones
     * are set.
     */
    private void initValue(){
        transactionModel = null;
        optionParam = null;
        amount = 0.0;
        otpCode = "";
        refCode = "";
        category = "";
        telephoneNumber = "";
        serviceCode = "";
    }

    private void setService(ServiceListModel service) {
        this.service = service;
    }

    public ServiceListModel getService() {
        return service;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getOtpCode() {
        return otpCode;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Gives an empty option list. addOptionParam adds to this list and needs it to be non-null.
     */
    public void initialParam(){
        if (optionParam != null){
            optionParam.clear();
        }
        optionParam = new ArrayList<>();
    }

    /**
     * Replaces any earlier options with a new list holding the given entries, so later adds or
     * removes on the caller's list do not reach the request.
     */
    public void setBillOptions(List<OptionsModel> options) {
        if (optionParam != null){
            optionParam.clear();
        }
        optionParam = new ArrayList<>();
        optionParam.addAll(options);
    }

    /**
     * Appends one pair. If optionParam is still null, as right after initTopup, this throws a
     * NullPointerException.
     */
    public void addOptionParam(String key, String value){
        optionParam.add(new OptionsModel(key,value));
    }

    /**
     * Builds the payment request in this order: service id, amount, password from pin, the
     * account's personal ID, the OTP pair, then any extra options.
     */
    public TransactionParamModel getTransactionModel() {
        transactionModel = new TransactionParamModel();
        transactionModel.setServiceId(String.valueOf(service.getId()));
        // Locale.US keeps a dot as the decimal separator on any device locale, and two decimals
        // turn 50 into "50.00" and 9.5 into "9.50".
        transactionModel.setAmount(String.format(Locale.US, "%.2f",amount));
        options = new ArrayList<>();
        options.add(new OptionsModel("password",pin));
        options.add(new OptionsModel("IDNUM", AccountHelper.getInstance().getAccountData().getPersonalID()));
        // The OTP pair is sent only when a reference code exists; an otpCode without a refCode is
        // ignored.
        if(!TextUtils.isEmpty(refCode)) {
            options.add(new OptionsModel("otpCode", otpCode));
            options.add(new OptionsModel("refCode", refCode));
        }
        if (optionParam != null){
            options.addAll(optionParam);
        }
        transactionModel.setOptions(options);
        return transactionModel;
    }

    /**
     * Builds the bill-inquiry request. Amount here uses String.valueOf, so 50 is sent as "50.0",
     * unlike the payment request's "50.00". Ref carries serviceCode.
     */
    public QueryBillParamModel getQueryBillModel() {
        queryBillModel = new QueryBillParamModel();
        queryBillModel.setServiceId(service.getId());
        List<OptionsModel> optionsModels = new ArrayList<>();
        optionsModels.add(new OptionsModel("IDNUM", AccountHelper.getInstance().getAccountData().getPersonalID()));
        optionsModels.add(new OptionsModel("Ref", serviceCode));
        optionsModels.add(new OptionsModel("Amount",String.valueOf(amount)));
        if (optionParam != null){
            optionsModels.addAll(optionParam);
        }
        queryBillModel.setOptions(optionsModels);
        return queryBillModel;
    }
}
