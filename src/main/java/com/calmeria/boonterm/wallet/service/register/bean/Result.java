/*
 * Wraps a ResponseBody with an integration status code and two error messages. The message fields
 * are typed Object, so whatever was stored comes back unchanged, and callers must check the
 * runtime type before casting.
 */
package com.calmeria.boonterm.wallet.service.register.bean;

public class Result{
	private ResponseBody responseBody;
	private String integrationStatusCode;
	private Object integrationErrorMessage;
	private Object displayErrorMessage;

	public void setResponseBody(ResponseBody responseBody){
		this.responseBody = responseBody;
	}

	public ResponseBody getResponseBody(){
		return responseBody;
	}

	public void setIntegrationStatusCode(String integrationStatusCode){
		this.integrationStatusCode = integrationStatusCode;
	}

	public String getIntegrationStatusCode(){
		return integrationStatusCode;
	}

	public void setIntegrationErrorMessage(Object integrationErrorMessage){
		this.integrationErrorMessage = integrationErrorMessage;
	}

	public Object getIntegrationErrorMessage(){
		return integrationErrorMessage;
	}

	public void setDisplayErrorMessage(Object displayErrorMessage){
		this.displayErrorMessage = displayErrorMessage;
	}

	public Object getDisplayErrorMessage(){
		return displayErrorMessage;
	}

	@Override
 	public String toString(){
		// Each value is quoted after its own toString. A null responseBody prints as responseBody
		// = 'null', and a nested ResponseBody appears inside the quotes.
		return 
			"Result{" + 
			"responseBody = '" + responseBody + '\'' + 
			",integrationStatusCode = '" + integrationStatusCode + '\'' + 
			",integrationErrorMessage = '" + integrationErrorMessage + '\'' + 
			",displayErrorMessage = '" + displayErrorMessage + '\'' + 
			"}";
		}
}
