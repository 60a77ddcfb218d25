/*
 * Wraps the list of consent entries found under the consentLists key of a consent-list reply, and
 * the list is null, not empty, when the key is absent.
 */
package com.calmeria.boonterm.wallet.service.consent.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConsetResult{

	@SerializedName("consentLists")
	private ArrayList<ConsentListsItem> consentLists;

	public void setConsentLists(ArrayList<ConsentListsItem> consentLists){
		this.consentLists = consentLists;
	}

	public ArrayList<ConsentListsItem> getConsentLists(){
		return consentLists;
	}

	@Override
 	public String toString(){
		return 
			"Result{" + 
			"consentLists = '" + consentLists + '\'' + 
			"}";
		}
}
