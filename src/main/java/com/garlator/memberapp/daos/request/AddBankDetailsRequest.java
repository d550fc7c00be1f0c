/*
 * Holds six account strings for one request. Setters store values as given and getters return
 * them, with no check on the IFSC code or account number format.
 */
package com.garlator.memberapp.daos.request;

/**
 * Request body that adds a bank account to a member, who is found by mobile.
 */
public class AddBankDetailsRequest {

	/**
	 * Identifies the member; the other five fields describe the account.
	 */
	private String mobile;
	private String fullname;
	private String bankname;
	private String branchname;
	private String ifsccode;
	/**
	 * Kept as a String, so leading zeros in the account number survive, which a numeric type would
	 * drop.
	 */
	private String accountnumber;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getBranchname() {
		return branchname;
	}

	public void setBranchname(String branchname) {
		this.branchname = branchname;
	}

	public String getIfsccode() {
		return ifsccode;
	}

	public void setIfsccode(String ifsccode) {
		this.ifsccode = ifsccode;
	}

	public String getAccountnumber() {
		return accountnumber;
	}

	public void setAccountnumber(String accountnumber) {
		this.accountnumber = accountnumber;
	}

}
