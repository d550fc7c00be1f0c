/*
 * Names a notification by its id and the status to set on it, both as free-form Strings with no
 * check of allowed values.
 */
package com.garlator.memberapp.daos.request;

public class UpdateNotificationRequest {

	private String notificationid;
	private String status;

	public String getNotificationid() {
		return notificationid;
	}

	public void setNotificationid(String notificationid) {
		this.notificationid = notificationid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
