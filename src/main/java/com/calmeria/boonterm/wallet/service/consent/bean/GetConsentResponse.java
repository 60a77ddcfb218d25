/*
 * Models the JSON envelope of a reply that carries a single consent entry, which Gson reads
 * through the annotated key names. It shares its envelope fields with the other consent replies,
 * but here result holds one ConsentListsItem instead of a nested list. It inherits Object's
 * toString, so logging it shows only the class name and hash code.
 */
package com.calmeria.boonterm.wallet.service.consent.bean;

import com.google.gson.annotations.SerializedName;

public class GetConsentResponse{

	@SerializedName("timeStamp")
	private long timeStamp;

	/**
	 * Null when the reply has no result key or a JSON null there, so check it before reading its
	 * fields.
	 */
	@SerializedName("result")
	private ConsentListsItem result;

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
	 * Defaults to false when absent, so a missing flag reads as failure.
	 */
	@SerializedName("success")
	private boolean success;

	@SerializedName("resultCode")
	private String resultCode;

	@SerializedName("header")
	private Object header;

	@SerializedName("serverError")
	private Object serverError;

	/**
	 * Typed as Object like path and header. Gson stores a JSON string here as a String and a JSON
	 * object as a map, so cast only after checking the type.
	 */
	@SerializedName("message")
	private Object message;

	public void setTimeStamp(long timeStamp){
		this.timeStamp = timeStamp;
	}

	public long getTimeStamp(){
		return timeStamp;
	}

	public ConsentListsItem getResult() {
		return result;
	}

	public void setResult(ConsentListsItem result){
		this.result = result;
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

}
