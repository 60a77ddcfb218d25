/*
 * Describes one shop entry as it appears in both bind-account responses: a reference key, a name,
 * a logo reference, several amount fields and a withdraw flag. Every amount field keeps the string
 * exactly as the server sent it, and parsing is left to callers; CustomAdapter, for example,
 * strips commas from costAmttoShop first. The class implements Serializable, so a whole entry can
 * be put into an Intent extra or a Bundle. All of its fields are String or boolean, which are
 * serializable.
 */
package com.calmeria.boonterm.wallet.wallet.bindaccount.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopBmk implements Serializable {

    @SerializedName("refKey")
    private String refKey;
    @SerializedName("shopName")
    private String shopName;
    @SerializedName("shopLogo")
    private String shopLogo;
    @SerializedName("netPrice")
    private String netPrice;
    @SerializedName("marginAmttoCompany")
    private String marginAmttoCompany;
    @SerializedName("costAmttoShop")
    private String costAmttoShop;
    @SerializedName("fee")
    private String fee;
    @SerializedName("amount")
    private String amount;
    /**
     * Stays false when the key is absent from the JSON.
     */
    @SerializedName("withDrawStatus")
    private boolean withDrawStatus;

    public boolean isWithDrawStatus() {
        return withDrawStatus;
    }

    public void setWithDrawStatus(boolean withDrawStatus) {
        this.withDrawStatus = withDrawStatus;
    }

    public String getRefKey() {
        return refKey;
    }

    public void setRefKey(String refKey) {
        this.refKey = refKey;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(String netPrice) {
        this.netPrice = netPrice;
    }

    public String getMarginAmttoCompany() {
        return marginAmttoCompany;
    }

    public void setMarginAmttoCompany(String marginAmttoCompany) {
        this.marginAmttoCompany = marginAmttoCompany;
    }

    public String getCostAmttoShop() {
        return costAmttoShop;
    }

    public void setCostAmttoShop(String costAmttoShop) {
        this.costAmttoShop = costAmttoShop;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }
}
