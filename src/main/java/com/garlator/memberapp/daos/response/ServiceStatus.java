package com.garlator.memberapp.daos.response;

/**
 * Outcome of a call: status is "1" on success, and message carries the text to show or a value
 * such as a mobile number or file name.
 */
public class ServiceStatus {

	/**
	 * Compare status with equals("1"). A status never set is null, which does not count as
	 * success.
	 */
	private String status;
	private String message;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
