package com.garlator.memberapp.daos.response;

/**
 * Result of a withdrawal to a bank account; statuscode "1" means it was made.
 */
public class BankWithdrawlResponse {

	/**
	 * Held as text, so the check is against the string "1", not the number 1.
	 */
	private String statuscode;
	private String statusmessage;

	public String getStatuscode() {
		return statuscode;
	}

	public void setStatuscode(String statuscode) {
		this.statuscode = statuscode;
	}

	public String getStatusmessage() {
		return statusmessage;
	}

	public void setStatusmessage(String statusmessage) {
		this.statusmessage = statusmessage;
	}

}
