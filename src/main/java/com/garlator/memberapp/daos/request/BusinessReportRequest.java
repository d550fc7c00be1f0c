package com.garlator.memberapp.daos.request;

/**
 * Request body for a member's team business report over a date range.
 */
public class BusinessReportRequest {

	private String mobile;
	/**
	 * Both dates are Strings. No format is fixed by this class.
	 */
	private String fromdate;
	private String todate;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getFromdate() {
		return fromdate;
	}

	public void setFromdate(String fromdate) {
		this.fromdate = fromdate;
	}

	public String getTodate() {
		return todate;
	}

	public void setTodate(String todate) {
		this.todate = todate;
	}

}
