package com.garlator.memberapp.daos.request;

/**
 * Request body that checks the OTP sent to a mobile and sets the password given with it.
 */
public class OTPValidationRequest {

	/**
	 * All three fields start null. The otp is held as text, so leading zeros in the code survive.
	 */
	private String mobile;
	private String otp;
	private String password;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
