package com.garlator.memberapp.daos.request;

/**
 * Request body that withdraws an amount from a member's cash wallet to one of the member's bank
 * accounts, confirmed by an OTP.
 */
public class BankWithdrawlRequest {

	private String otp;
	private String mobile;
	/**
	 * The amount is sent as a String, not as a number.
	 */
	private String amount;
	/**
	 * This picks one of the member's bank accounts by its id.
	 */
	private String bankdetailsid;

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBankdetailsid() {
		return bankdetailsid;
	}

	public void setBankdetailsid(String bankdetailsid) {
		this.bankdetailsid = bankdetailsid;
	}

}
