package com.garlator.memberapp.daos.request;

/**
 * Request body that checks a coupon for a member, and with an OTP confirms its use.
 */
public class CouponValidationRequest {

	private String couponCode;
	/**
	 * The member is found by id here, unlike the requests that are keyed by mobile.
	 */
	private String memberId;
	private String otp;

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

}
