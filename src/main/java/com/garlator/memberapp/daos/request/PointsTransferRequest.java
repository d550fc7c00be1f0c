package com.garlator.memberapp.daos.request;

/**
 * Request to transfer points between two members by mobile number, with an otp.
 */
public class PointsTransferRequest {
	
	private String otp;
	private String fromMemberMobile;
	private String toMemberMobile;
	/**
	 * Points are a string; they must be parsed before use, and a malformed value fails only at
	 * parse time.
	 */
	private String points;
	private String transactionDescription;
	
	/**
	 * No-argument constructor, kept so setters can fill the object after creation.
	 */
	public PointsTransferRequest() {
		super();
	}
	/**
	 * @param otp
	 * @param fromMemberMobile
	 * @param toMemberMobile
	 * @param points
	 * @param transactionDescription
	 */
	public PointsTransferRequest(String otp, String fromMemberMobile,
			String toMemberMobile, String points, String transactionDescription) {
		super();
		this.otp = otp;
		this.fromMemberMobile = fromMemberMobile;
		this.toMemberMobile = toMemberMobile;
		this.points = points;
		this.transactionDescription = transactionDescription;
	}
	/**
	 * @return the otp
	 */
	public String getOtp() {
		return otp;
	}
	/**
	 * @param otp the otp to set
	 */
	public void setOtp(String otp) {
		this.otp = otp;
	}
	/**
	 * @return the fromMemberMobile
	 */
	public String getFromMemberMobile() {
		return fromMemberMobile;
	}
	/**
	 * @param fromMemberMobile the fromMemberMobile to set
	 */
	public void setFromMemberMobile(String fromMemberMobile) {
		this.fromMemberMobile = fromMemberMobile;
	}
	/**
	 * @return the toMemberMobile
	 */
	public String getToMemberMobile() {
		return toMemberMobile;
	}
	/**
	 * @param toMemberMobile the toMemberMobile to set
	 */
	public void setToMemberMobile(String toMemberMobile) {
		this.toMemberMobile = toMemberMobile;
	}
	/**
	 * @return the points
	 */
	public String getPoints() {
		return points;
	}
	/**
	 * @param points the points to set
	 */
	public void setPoints(String points) {
		this.points = points;
	}
	/**
	 * @return the transactionDescription
	 */
	public String getTransactionDescription() {
		return transactionDescription;
	}
	/**
	 * @param transactionDescription the transactionDescription to set
	 */
	public void setTransactionDescription(String transactionDescription) {
		this.transactionDescription = transactionDescription;
	}
}
