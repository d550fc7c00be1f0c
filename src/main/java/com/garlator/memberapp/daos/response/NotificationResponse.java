/*
 * One notification for a member: an id, the message, its date and a status, each held as a string
 * with no parsing or checks, so an unset field reads back as null.
 */
package com.garlator.memberapp.daos.response;

/**
 * One notification sent to a member, with its read status.
 */
public class NotificationResponse {

	private String notificationsuid;
	private String message;
	private String date;
	private String status;

	public String getNotificationsuid() {
		return notificationsuid;
	}

	public void setNotificationsuid(String notificationsuid) {
		this.notificationsuid = notificationsuid;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
