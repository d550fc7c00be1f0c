/*
 * Mirrors one account as six String properties; every setter stores its argument unchanged and
 * every getter returns it.
 */
package com.garlator.memberapp.daos.response;

/**
 * One bank account of a member.
 */
public class BankDetailsResponse {

	/**
	 * Text id of this record, separate from the account number.
	 */
	private String id;
	private String fullname;
	private String bankname;
	private String branchname;
	/**
	 * IFSC code is text with no format check.
	 */
	private String ifsccode;
	/**
	 * Held as text, so leading zeros in an account number survive where a numeric type would drop
	 * them: "00123" stays "00123".
	 */
	private String accountnumber;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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
