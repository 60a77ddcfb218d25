package com.calmeria.boonterm.wallet.service;

import com.calmeria.boonterm.wallet.service.webview.bean.CountryModel;
import com.calmeria.boonterm.wallet.service.webview.bean.JobModel;
import com.calmeria.boonterm.wallet.service.webview.bean.WebInfoData;

import java.util.List;

/**
 * In-memory holder of the credentials and reference data loaded at start. The authorization key
 * is the app token from the splash screen; session and access token come from the login reply
 * headers. Nothing here survives a process restart.
 */
public class Manage {

    private static Manage mInstance;

    private String authorizationKey;
    private String session;
    private String accessToken;
    private WebInfoData webInfoData;
    private List<JobModel> jobData;
    private List<CountryModel> countryData;

    public static synchronized Manage getInstance() {
        if (mInstance == null) {
            mInstance = new Manage();
        }
        return mInstance;
    }

    public String getAuthorizationKey() {
        return authorizationKey;
    }

    public void setAuthorizationKey(String authorizationKey) {
        this.authorizationKey = authorizationKey;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public WebInfoData getWebInfoData() {
        return webInfoData;
    }

    public void setWebInfoData(WebInfoData webInfoData) {
        this.webInfoData = webInfoData;
    }

    public List<JobModel> getJobData() {
        return jobData;
    }

    public void setJobData(List<JobModel> jobData) {
        this.jobData = jobData;
    }

    public void setCountryData(List<CountryModel> countryData) {
        this.countryData = countryData;
    }
}
