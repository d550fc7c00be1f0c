/*
 * Reports a points transfer between two members: a status code and text, the sender's mobile and
 * points transaction id, the receiver's mobile and transaction id, the date and the amount moved.
 * It can be filled in one step through the eight-argument constructor or one field at a time
 * through setters. Both routes reach the same fields, and every value is a String.
 */
package com.garlator.memberapp.daos.response;

public class PointsTransferResponse {

	private String statuscode;
	private String status;
	private String fromMemberMobile;
	private String fromPointsTxnId;
	private String toMemberMobile;
	private String toCashTxnId;
	private String transactionDate;
	private String pointsTransfered;

	/**
	 * Leaves every field null, for code that fills the object through setters.
	 */
	public PointsTransferResponse() {

	}

	/**
	 * The arguments are all Strings taken in field order, so two swapped arguments still compile
	 * and land in the wrong fields. Keep the order statuscode, status, from mobile, from id, to
	 * mobile, to id, date, amount.
	 */
	public PointsTransferResponse(String statuscode, String status, String fromMemberMobile, String fromPointsTxnId,
			String toMemberMobile, String toCashTxnId, String transactionDate, String pointsTransfered) {
		this.statuscode = statuscode;
		this.status = status;
		this.fromMemberMobile = fromMemberMobile;
		this.fromPointsTxnId = fromPointsTxnId;
		this.toMemberMobile = toMemberMobile;
		this.toCashTxnId = toCashTxnId;
		this.transactionDate = transactionDate;
		this.pointsTransfered = pointsTransfered;
	}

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

	public String getFromPointsTxnId() {
		return fromPointsTxnId;
	}

	public void setFromPointsTxnId(String fromPointsTxnId) {
		this.fromPointsTxnId = fromPointsTxnId;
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

	public String getPointsTransfered() {
		return pointsTransfered;
	}

	public void setPointsTransfered(String pointsTransfered) {
		this.pointsTransfered = pointsTransfered;
	}

}
