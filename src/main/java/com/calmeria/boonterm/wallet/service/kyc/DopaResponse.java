/*
 * Models a generic service reply read by Gson, with every JSON key exposed through a getter and
 * setter pair and the whole object printable through toString. Only success, resultCode,
 * timeStamp, errorDescription and method are typed. The other fields are declared as Object, so
 * their shape depends on the JSON that arrives.
 */
package com.calmeria.boonterm.wallet.service.kyc;

import com.google.gson.annotations.SerializedName;

public class DopaResponse {

    /**
     * A missing key leaves success false and timeStamp 0, the Java defaults, since no constructor
     * or initializer sets them.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("resultCode")
    private String resultCode;
    /**
     * Read as a long, unlike the String timeStamp in the image upload responses.
     */
    @SerializedName("timeStamp")
    private long timeStamp;
    /**
     * Gson fills an Object field by JSON type: an object becomes a LinkedTreeMap, an array an
     * ArrayList, a number a Double, a string a String, a boolean a Boolean, and null stays null.
     * Callers must cast or inspect the value before use, and this applies to every Object field
     * here.
     */
    @SerializedName("result")
    private Object result;
    @SerializedName("path")
    private Object path;
    @SerializedName("developerMessage")
    private Object developerMessage;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("method")
    private String method;
    @SerializedName("requestBody")
    private Object requestBody;
    @SerializedName("header")
    private Object header;
    @SerializedName("serverError")
    private Object serverError;
    @SerializedName("message")
    private Object message;


    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }

    public void setPath(Object path) {
        this.path = path;
    }

    public Object getPath() {
        return path;
    }

    public void setDeveloperMessage(Object developerMessage) {
        this.developerMessage = developerMessage;
    }

    public Object getDeveloperMessage() {
        return developerMessage;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public void setRequestBody(Object requestBody) {
        this.requestBody = requestBody;
    }

    public Object getRequestBody() {
        return requestBody;
    }

    public void setHeader(Object header) {
        this.header = header;
    }

    public Object getHeader() {
        return header;
    }

    public void setServerError(Object serverError) {
        this.serverError = serverError;
    }

    public Object getServerError() {
        return serverError;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Object getMessage() {
        return message;
    }

    /**
     * Lists every field, in an order that differs from the declaration order, with each value
     * quoted. Null fields print as null, and Object fields use their own toString, so a map result
     * prints as its entries.
     */
    @Override
    public String toString() {
        return
                "DopaResponse{" +
                        "timeStamp = '" + timeStamp + '\'' +
                        ",result = '" + result + '\'' +
                        ",path = '" + path + '\'' +
                        ",developerMessage = '" + developerMessage + '\'' +
                        ",errorDescription = '" + errorDescription + '\'' +
                        ",method = '" + method + '\'' +
                        ",requestBody = '" + requestBody + '\'' +
                        ",success = '" + success + '\'' +
                        ",resultCode = '" + resultCode + '\'' +
                        ",header = '" + header + '\'' +
                        ",serverError = '" + serverError + '\'' +
                        ",message = '" + message + '\'' +
                        "}";
    }
}
