/*
 * Models the JSON envelope of a reply to a consent update, which Gson reads via the annotated key
 * names. Unlike the other consent replies, its result is a bare boolean, so the reply carries two
 * flags: success for the call as a whole and result for the update itself. toString lists every
 * field quoted, for logging.
 */
package com.calmeria.boonterm.wallet.service.consent.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateConsentResponse{

	/**
	 * Zero when the key is absent.
	 */
	@SerializedName("timeStamp")
	private long timeStamp;

	/**
	 * A primitive, so a reply whose result key is missing or null reads as false, which can't be
	 * told apart from an explicit false.
	 */
	@SerializedName("result")
	private boolean result;

	@SerializedName("path")
	private Object path;

	@SerializedName("developerMessage")
	private Object developerMessage;

	@SerializedName("errorDescription")
	private Object errorDescription;

	/**
	 * Besides resultCode, the only envelope field typed as String, while the other diagnostic
	 * fields take any JSON shape.
	 */
	@SerializedName("method")
	private String method;

	@SerializedName("requestBody")
	private Object requestBody;

	/**
	 * Independent of result: the bean can hold success true with result false, and nothing here
	 * combines the two.
	 */
	@SerializedName("success")
	private boolean success;

	@SerializedName("resultCode")
	private String resultCode;

	@SerializedName("header")
	private Object header;

	@SerializedName("serverError")
	private Object serverError;

	@SerializedName("message")
	private Object message;

	public void setTimeStamp(long timeStamp){
		this.timeStamp = timeStamp;
	}

	public long getTimeStamp(){
		return timeStamp;
	}

	public void setResult(boolean result){
		this.result = result;
	}

	public boolean isResult(){
		return result;
	}

	public void setPath(Object path){
		this.path = path;
	}

	public Object getPath(){
		return path;
	}

	public void setDeveloperMessage(Object developerMessage){
		this.developerMessage = developerMessage;
	}

	public Object getDeveloperMessage(){
		return developerMessage;
	}

	public void setErrorDescription(Object errorDescription){
		this.errorDescription = errorDescription;
	}

	public Object getErrorDescription(){
		return errorDescription;
	}

	public void setMethod(String method){
		this.method = method;
	}

	public String getMethod(){
		return method;
	}

	public void setRequestBody(Object requestBody){
		this.requestBody = requestBody;
	}

	public Object getRequestBody(){
		return requestBody;
	}

	public void setSuccess(boolean success){
		this.success = success;
	}

	public boolean isSuccess(){
		return success;
	}

	public void setResultCode(String resultCode){
		this.resultCode = resultCode;
	}

	public String getResultCode(){
		return resultCode;
	}

	public void setHeader(Object header){
		this.header = header;
	}

	public Object getHeader(){
		return header;
	}

	public void setServerError(Object serverError){
		this.serverError = serverError;
	}

	public Object getServerError(){
		return serverError;
	}

	public void setMessage(Object message){
		this.message = message;
	}

	public Object getMessage(){
		return message;
	}

	/**
	 * The two booleans print as true or false, and Object fields print through their own toString
	 * or as null.
	 */
	@Override
 	public String toString(){
		return 
			"UpdateConsentResponse{" + 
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
