/*
 * One points transaction between two members, named by their mobiles, with its id, date, status,
 * type, description and points. Every value is a string, the date and the points included, so
 * whoever reads them must parse any number or date.
 */
package com.garlator.memberapp.daos.response;

/**
 * One points transaction of a member, with points and date held as text.
 */
public class PointsTransactionsResponse {

	/**
	 * Mobile of the member the points come from; toMemberMobile holds the receiving member's.
	 */
	private String fromMemberMobile;
	private String toMemberMobile;
	private String transactionDate;
	private String transactionId;
	private String status;
	private String transactionType;
	private String description;
	/**
	 * Point count as text, not a number.
	 */
	private String points;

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

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

}
