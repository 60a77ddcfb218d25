/*
 * Is filled field by field through the setters and then serialized by Gson into the login JSON,
 * each value under the key named in its annotation.
 */
package com.calmeria.boonterm.wallet.service.login.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body of member/login. password is the hex hash of the PIN; deviceId and deviceToken identify
 * the device for pushes.
 */
public class LoginData {

    /**
     * The JSON key comes from the annotation, so renaming the Java field leaves the request
     * unchanged.
     */
    @SerializedName("mobilePhoneNo")
    private String mobilePhoneNo;
    @SerializedName("password")
    private String password;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("deviceToken")
    private String deviceToken;
    @SerializedName("platform")
    private String platform;
    @SerializedName("appname")
    private String appname;

    public void setMobilePhoneNo(String mobilePhoneNo) {
        this.mobilePhoneNo = mobilePhoneNo;
    }

    /**
     * No hashing happens here; the caller must pass the PIN already hashed to hex.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }
}
