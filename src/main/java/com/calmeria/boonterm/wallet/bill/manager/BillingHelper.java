/*
 * A single shared object holds the state of one bill, vending or locker payment across the flow's
 * screens and builds the request models from it. initBilling stores the selected service and
 * resets the fields for the current payment. The screens then fill in the amount, options, codes,
 * PIN and channel. Each call to getQueryBillModel or getTransactionModel builds a new request
 * object from the current state. The vending and locker flags exclude each other, and a
 * transaction gets the Amount option and the display details only when neither flag is set.
 */
package com.calmeria.boonterm.wallet.bill.manager;

import android.text.TextUtils;

import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.ServiceListModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.Campaign;
import com.calmeria.boonterm.wallet.service.wallet.bean.OptionsModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.QueryBillParamModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.TransactionParamModel;
import com.calmeria.boonterm.wallet.test.FormInput;
import com.calmeria.boonterm.wallet.wallet.adapter.MenuType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BillingHelper {

    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static BillingHelper mInstance;

    private ServiceListModel service;

    private String category;

    private double amount;

    private String otpCode;
    private String refCode;
    private String pin;
    private String mobileSms;

    private Campaign campaign;

    private MenuType menuType;

    private TransactionParamModel transactionModel;
    private QueryBillParamModel queryBillModel;
    private List<OptionsModel> options;

    private List<OptionsModel> optionParam;
    private List<OptionsModel> billOptions;
    /**
     * At most one of isVending and isLocker is true. Each setter clears the other flag, and
     * initValue clears both.
     */
    private boolean isVending = false;
    private boolean isLocker = false;
    private boolean billing = false;
    private String detail;
    private double fee;
    private String channel;

    public static BillingHelper getInstance() {
        if (mInstance == null) {
            mInstance = new BillingHelper();

        }

        return mInstance;
    }

    /**
     * Called as getInstance().initBilling, so mInstance is this object. Stores the service, then
     * resets the state for the payment.
     */
    public void initBilling(ServiceListModel service) {
        mInstance.setService(service);
        mInstance.initValue();
    }

    //vending
    public void setVending(boolean b) {
        this.isVending = b;
        this.isLocker = false;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public boolean isVending() {
        return this.isVending;
    }

    public boolean isLocker() {
        return isLocker;
    }

    public void setLocker(boolean locker) {
        isLocker = locker;
        isVending = false;
    }

    /**
     * Resets only the per-payment fields. pin, mobileSms, campaign, menuType, detail, fee and
     * service keep their values. optionParam is set to null, so initialParam must run before
     * addOptionParam. The two form lists are cleared in place.
     */
    private void initValue() {
        transactionModel = null;
        queryBillModel = null;
        optionParam = null;

        amount = 0.0d;
        otpCode = "";
        refCode = "";

        options = null;
        billOptions = null;

        isVending = false;
        isLocker = false;
        billing = false;
        refCode = "";
        category = "";
        channel = "";
        if (formInputs != null) {
            formInputs.clear();
        }
        if (inputParam != null) {
            inputParam.clear();

        }
    }


    public boolean isBilling() {
        return billing;
    }

    public void setBilling(boolean b) {
        billing = b;
    }

    public String getMobileSms() {
        return mobileSms;
    }

    public void setMobileSms(String mobileSms) {
        this.mobileSms = mobileSms;
    }

    private void setService(ServiceListModel object) {
        service = object;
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

    public List<OptionsModel> getBillOptions() {
        return billOptions;
    }


    public Campaign getCampaign() {
        return campaign;
    }


    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public MenuType getMenuType() {
        return menuType;
    }

    public void setMenuType(MenuType menuType) {
        this.menuType = menuType;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Creates or empties optionParam, so it must be called before any addOptionParam call.
     */
    public void initialParam() {
        if (optionParam != null) {
            optionParam.clear();
        } else {
            optionParam = new ArrayList<>();
        }
    }

    public void addOptionParam(String key, String value) {
        optionParam.add(new OptionsModel(key, value));
    }

    /**
     * Copies the caller's entries into a new list, so later changes to the caller's list do not
     * change billOptions. Clearing the old list first also empties any list handed out earlier by
     * getBillOptions.
     */
    public void setBillOptions(List<OptionsModel> optionParam) {
        if (billOptions != null) {
            billOptions.clear();
        }
        billOptions = new ArrayList<>();
        billOptions.addAll(optionParam);
    }

    /**
     * Builds a new model on every call. Locale.US keeps a dot as the decimal separator on any
     * device, so an amount of 150 becomes "150.00". billOptions must be set before this call
     * because its entries are copied first. The options then follow in this order: password,
     * otpCode and refCode, mobileSms, and finally Amount for plain bills.
     */
    public TransactionParamModel getTransactionModel() {
        transactionModel = new TransactionParamModel();
        if (service != null) {
            transactionModel.setServiceId(String.valueOf(service.getId()));
        }
        if (channel != null) {
            transactionModel.setChannel(channel);
        }
        transactionModel.setAmount(String.format(Locale.US, "%.2f", amount));

        options = new ArrayList<>();
        options.addAll(billOptions);
        if (!TextUtils.isEmpty(pin)) {
            options.add(new OptionsModel("password", pin));
        }

        if (!TextUtils.isEmpty(refCode)) {
            // The OTP pair is added only when refCode is non-empty. In that case otpCode is sent
            // even if it is empty.
            options.add(new OptionsModel("otpCode", otpCode));
            options.add(new OptionsModel("refCode", refCode));

        }
        if (!TextUtils.isEmpty(mobileSms)) {
            options.add(new OptionsModel("mobileSms", mobileSms));

        }
        transactionModel.setOptions(options);
        // Plain bills also get an Amount option in the same two-decimal format, and they attach
        // inputParam as the display details.
        if (!isLocker && !isVending) {

            transactionModel.getOptions().add(new OptionsModel("Amount", String.format(Locale.US, "%.2f", amount)));
            transactionModel.setDisplayDtl(inputParam);
        }
        return transactionModel;
    }

    /**
     * Requires a service and an initialized optionParam. IDNUM, the account's personal ID, goes
     * first, followed by the parameters collected through addOptionParam.
     */
    public QueryBillParamModel getQueryBillModel() {
        queryBillModel = new QueryBillParamModel();
        queryBillModel.setServiceId(service.getId());

        List<OptionsModel> options = new ArrayList<>();
        options.add(new OptionsModel("IDNUM", AccountHelper.getInstance().getAccountData().getPersonalID()));
        options.addAll(optionParam);

        queryBillModel.setOptions(options);

        return queryBillModel;
    }

    //dynamicDetail
    private ArrayList<FormInput> formInputs;
    private ArrayList<FormInput> inputParam;

    /**
     * Copies the caller's items into a list this object owns, reusing that list when one already
     * exists.
     */
    public void setDynamicDetail(List<FormInput> formInputs) {
        if (this.formInputs == null) {
            this.formInputs = new ArrayList<>();
        } else {
            this.formInputs.clear();
        }
        this.formInputs.addAll(formInputs);
    }

    public ArrayList<FormInput> getFormInput() {
        return formInputs;
    }

    /**
     * Creates or empties inputParam, so it must be called before any addInputParam call.
     */
    public void clearInputParam() {
        if (inputParam == null) {
            inputParam = new ArrayList<>();
        }
        inputParam.clear();
    }

    public void addInputParam(FormInput formInput) {
        inputParam.add(formInput);
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
