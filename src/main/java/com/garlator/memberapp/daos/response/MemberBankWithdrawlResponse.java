/*
 * Combines the account fields (bank, branch, IFSC code, holder name, account number) with the
 * withdrawal's amount, dates, status, description and transaction number, all as Strings set and
 * read without conversion.
 */
package com.garlator.memberapp.daos.response;

/**
 * One withdrawal from a member's cash wallet, with the bank account it went to.
 */
public class MemberBankWithdrawlResponse {

	private String mobile;
	private String bankname;
	private String branchname;
	private String ifsccode;
	private String fullname;
	/**
	 * Text, so leading zeros in the account number are kept.
	 */
	private String accountnumber;
	/**
	 * Amount is text; parse it before arithmetic, e.g. new BigDecimal("1500.00"), which throws
	 * NumberFormatException on "" or "1,500".
	 */
	private String withdrawalamount;
	/**
	 * Withdrawaldate and transactiondate are separate fields; setting one leaves the other
	 * unchanged, and nothing here compares them.
	 */
	private String withdrawaldate;
	/**
	 * Status is free text; no fixed set of values is enforced here.
	 */
	private String status;
	private String transactiondate;
	private String description;
	private String transactionno;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public void setBranchname(String branchname) {
		this.branchname = branchname;
	}

	public void setIfsccode(String ifsccode) {
		this.ifsccode = ifsccode;
	}

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public String getAccountnumber() {
		return accountnumber;
	}

	public void setAccountnumber(String accountnumber) {
		this.accountnumber = accountnumber;
	}

	public String getWithdrawalamount() {
		return withdrawalamount;
	}

	public void setWithdrawalamount(String withdrawalamount) {
		this.withdrawalamount = withdrawalamount;
	}

	public String getWithdrawaldate() {
		return withdrawaldate;
	}

	public void setWithdrawaldate(String withdrawaldate) {
		this.withdrawaldate = withdrawaldate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTransactiondate() {
		return transactiondate;
	}

	public void setTransactiondate(String transactiondate) {
		this.transactiondate = transactiondate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTransactionno() {
		return transactionno;
	}

	public void setTransactionno(String transactionno) {
		this.transactionno = transactionno;
	}

}
