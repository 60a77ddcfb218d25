/*
 * Holds a member number and a card number as Strings; Result carries one of these as its
 * responseBody.
 */
package com.calmeria.boonterm.wallet.service.register.bean;

public class ResponseBody{
	private String memberNo;
	private String cardNo;

	public void setMemberNo(String memberNo){
		this.memberNo = memberNo;
	}

	public String getMemberNo(){
		return memberNo;
	}

	public void setCardNo(String cardNo){
		this.cardNo = cardNo;
	}

	public String getCardNo(){
		return cardNo;
	}

	@Override
 	public String toString(){
		// Formats as memberNo = '...' with spaces around '=' and no space after the comma.
		return 
			"ResponseBody{" + 
			"memberNo = '" + memberNo + '\'' + 
			",cardNo = '" + cardNo + '\'' + 
			"}";
		}
}
