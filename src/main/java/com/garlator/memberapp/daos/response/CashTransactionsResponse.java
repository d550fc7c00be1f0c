/*
 * Describes a transfer between two members by their mobiles, plus its id, type, status and
 * description, all as String properties that are set and read without conversion.
 */
package com.garlator.memberapp.daos.response;

/**
 * One cash wallet transaction of a member, with amount and date held as text.
 */
public class CashTransactionsResponse {

	/**
	 * From and to mobiles are set independently; nothing here checks that they differ or are
	 * non-null.
	 */
	private String fromMemberMobile;
	private String toMemberMobile;
	private String transactionDate;
	private String transactionId;
	/**
	 * Status and transaction type are free text; no fixed set of values is enforced here.
	 */
	private String status;
	private String transactionType;
	private String description;
	/**
	 * Parse it before any arithmetic, e.g. new BigDecimal("250.50"); an empty string makes that
	 * constructor throw NumberFormatException.
	 */
	private String cashAmount;

	public String getFromMemberMobile() {
		return fromMemberMobile;
	}

	public void setFromMemberMobile(String fromMemberMobile) {
		this.fromMemberMobile = fromMemberMobile;
	}

	public String getToMemberMobile() {
		return toMemberMobile;
	}

	public void setToMemberMobile(String toMemberMobile) {
		this.toMemberMobile = toMemberMobile;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCashAmount() {
		return cashAmount;
	}

	public void setCashAmount(String cashAmount) {
		this.cashAmount = cashAmount;
	}

}
