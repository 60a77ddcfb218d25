package com.calmeria.boonterm.wallet.service.weightscale.bean;

/**
 * Body of weightScale/getWeightScaleCode: the member's mobile number.
 */
public class RequestWeightScaleCode {

    private String mobile;

    public RequestWeightScaleCode(String mobile) {
        this.mobile = mobile;
    }
}
