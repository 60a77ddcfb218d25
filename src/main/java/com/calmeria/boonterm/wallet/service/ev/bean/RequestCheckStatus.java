package com.calmeria.boonterm.wallet.service.ev.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body of EV/checkstatus: the member (telephone number) whose swap status is asked for.
 */
public class RequestCheckStatus {

    @SerializedName("memberCode")
    private String memberCode;

    public RequestCheckStatus(String memberCode) {
        this.memberCode = memberCode;
    }
}
