/*
 * Holds the mobile that identifies the member plus the old and new passwords as plain Strings; no
 * setter compares the two passwords or checks either one.
 */
package com.garlator.memberapp.daos.request;

/**
 * Request body that changes a member's password.
 */
public class UpdatePasswordRequest {

	private String mobile;
	private String oldpassword;
	private String newpassword;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getOldpassword() {
		return oldpassword;
	}

	public void setOldpassword(String oldpassword) {
		this.oldpassword = oldpassword;
	}

	public String getNewpassword() {
		return newpassword;
	}

	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}

}
