/*
 * Reports the outcome of a cash transfer between two members: a status code and text, each side's
 * mobile and transaction id, the date and the amount. Every value is a String, including the
 * amount and the date, so no format or arithmetic is enforced here.
 */
package com.garlator.memberapp.daos.response;

public class CashTransferResponse {

	/**
	 * Status code and status are independent fields; setting one does not update the other.
	 */
	private String statuscode;
	private String status;
	private String fromMemberMobile;
	private String fromCashTxnId;
	private String toMemberMobile;
	private String toCashTxnId;
	/**
	 * Held as text, so the date format is whatever the caller writes.
	 */
	private String transactionDate;
	/**
	 * The amount is text too, so callers must parse it before any arithmetic.
	 */
	private String cashTransfered;

	public String getStatuscode() {
		return statuscode;
	}

	public void setStatuscode(String statuscode) {
		this.statuscode = statuscode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFromMemberMobile() {
		return fromMemberMobile;
	}

	public void setFromMemberMobile(String fromMemberMobile) {
		this.fromMemberMobile = fromMemberMobile;
	}

	public String getFromCashTxnId() {
		return fromCashTxnId;
	}

	public void setFromCashTxnId(String fromCashTxnId) {
		this.fromCashTxnId = fromCashTxnId;
	}

	public String getToMemberMobile() {
		return toMemberMobile;
	}

	public void setToMemberMobile(String toMemberMobile) {
		this.toMemberMobile = toMemberMobile;
	}

	public String getToCashTxnId() {
		return toCashTxnId;
	}

	public void setToCashTxnId(String toCashTxnId) {
		this.toCashTxnId = toCashTxnId;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getCashTransfered() {
		return cashTransfered;
	}

	public void setCashTransfered(String cashTransfered) {
		this.cashTransfered = cashTransfered;
	}

}
