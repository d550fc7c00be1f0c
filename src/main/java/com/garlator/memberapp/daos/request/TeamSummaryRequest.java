package com.garlator.memberapp.daos.request;

/**
 * Request body for a member's team summary over a date range.
 */
public class TeamSummaryRequest {

	private String mobile;
	/**
	 * The dates are raw text. Unlike PointsTransactionsRequest, the property names are camel-case
	 * fromDate and toDate.
	 */
	private String fromDate;
	private String toDate;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

}
