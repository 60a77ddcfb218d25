/*
 * Models the full JSON envelope of a consent-list reply, which Gson reads through the key names in
 * the annotations. The payload sits in result: a ConsetResult that holds the list of
 * ConsentListsItem entries. success and resultCode carry the outcome, and the remaining fields
 * hold diagnostic data typed as Object. Reading getResult().getConsentLists() needs a null check
 * at each step, since Gson leaves result or the list null when its key is absent.
 */
package com.calmeria.boonterm.wallet.service.consent.bean;

import com.google.gson.annotations.SerializedName;

public class ConsentResponse{

	/**
	 * Kept as a long so large numbers are read whole, and it is 0 when the key is missing.
	 */
	@SerializedName("timeStamp")
	private long timeStamp;

	@SerializedName("result")
	private ConsetResult result;

	/**
	 * Typed as Object, so Gson fills it with whatever generic value the JSON holds, such as a
	 * String, a Double or a map, and its runtime type must be checked before casting.
	 */
	@SerializedName("path")
	private Object path;

	@SerializedName("developerMessage")
	private Object developerMessage;

	@SerializedName("errorDescription")
	private Object errorDescription;

	@SerializedName("method")
	private String method;

	@SerializedName("requestBody")
	private Object requestBody;

	/**
	 * A primitive, so a reply without this key reads as false rather than null.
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

	public void setResult(ConsetResult result){
		this.result = result;
	}

	public ConsetResult getResult(){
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
	 * Concatenation calls result's own toString, so the nested list prints inline.
	 */
	@Override
 	public String toString(){
		return 
			"ConsentResponse{" + 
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
