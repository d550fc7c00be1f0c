package com.garlator.memberapp.daos.request;

/**
 * Request to move cash between two members, identified by mobile number, with an otp.
 */
public class CashTransferRequest {
	
	private String otp;
	private String fromMemberMobile;
	private String toMemberMobile;
	/**
	 * The amount is kept as a string; it must be parsed before arithmetic, and a malformed value
	 * fails only at that point.
	 */
	private String cash;
	private String transactionDescription;
	
	/**
	 * No-argument constructor, kept so the object can be built empty and filled through setters.
	 */
	public CashTransferRequest() {
		super();
	}
	/**
	 * @param otp
	 * @param fromMemberMobile
	 * @param toMemberMobile
	 * @param cash
	 * @param transactionDescription
	 */
	public CashTransferRequest(String otp, String fromMemberMobile,
			String toMemberMobile, String cash, String transactionDescription) {
		super();
		this.otp = otp;
		this.fromMemberMobile = fromMemberMobile;
		this.toMemberMobile = toMemberMobile;
		this.cash = cash;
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
	 * @return the cash
	 */
	public String getCash() {
		return cash;
	}
	/**
	 * @param cash the cash to set
	 */
	public void setCash(String cash) {
		this.cash = cash;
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
