/*
 * Per-member money limits read from the profile's usageLimit key: the minimum and maximum transfer
 * amounts and the maximum bill payment. A missing key leaves its double at 0.0, which cannot be
 * told apart from an unset limit.
 */
package com.calmeria.boonterm.wallet.service.login.bean;

import com.google.gson.annotations.SerializedName;

public class UsageLimit {

    @SerializedName("minimumTransferLimit")
    public double minimumTransferLimit;
    @SerializedName("maximumTransferLimit")
    public double maximumTransferLimit;
    @SerializedName("maximumPayBill")
    public double maximumPayBill;

    public double getMinimumTransferLimit() {
        return minimumTransferLimit;
    }

    public double getMaximumTransferLimit() {
        return maximumTransferLimit;
    }

    public double getMaximumPayBill() {
        return maximumPayBill;
    }

}
