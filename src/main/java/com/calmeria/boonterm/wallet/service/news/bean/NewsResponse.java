/*
 * Gson target for the news feed reply: a success flag, a result code, error text and the list of
 * NewsModel entries. The result list is null when the JSON has no result key, so check it before
 * iterating.
 */
package com.calmeria.boonterm.wallet.service.news.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsResponse {

    @SerializedName("result")
    private ArrayList<NewsModel> result;

    @SerializedName("success")
    private boolean success;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    public boolean isSuccess() {
        return success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public NewsResponse() {
    }


    public ArrayList<NewsModel> getResult() {
        return result;
    }
}
