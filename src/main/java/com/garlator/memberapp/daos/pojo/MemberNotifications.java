package com.garlator.memberapp.daos.pojo;

import java.util.Date;

/**
 * Plain holder for one notification delivered to one membership.
 */
public class MemberNotifications {
	private String _id;
	/**
	 * Despite the "id" suffix, these two fields hold whole Notifications and Memberships objects,
	 * not identifier strings.
	 */
	private Notifications notificationsid;
	private Memberships membershipid;
	private Date notifiedDate;
	/**
	 * viewedDate can be null, for example when it is passed as null to the constructor or never
	 * set.
	 */
	private Date viewedDate;
	private Status status;
	
	public MemberNotifications(){}
	/**
	 * Takes notifiedDate before viewedDate. Both are Date, so swapping them compiles without any
	 * error.
	 */
	public MemberNotifications(String id, Notifications notificationsid, Memberships membershipid, Date notifiedDate,
			Date viewedDate, Status status) {
		super();
		this._id = id;
		this.notificationsid = notificationsid;
		this.membershipid = membershipid;
		this.notifiedDate = notifiedDate;
		this.viewedDate = viewedDate;
		this.status = status;
	}
	/**
	 * @return the id
	 */
	public String getId() {
		return _id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this._id = id;
	}
	/**
	 * @return the notificationsid
	 */
	public Notifications getNotificationsid() {
		return notificationsid;
	}
	/**
	 * @param notificationsid the notificationsid to set
	 */
	public void setNotificationsid(Notifications notificationsid) {
		this.notificationsid = notificationsid;
	}
	/**
	 * @return the membershipid
	 */
	public Memberships getMembershipid() {
		return membershipid;
	}
	/**
	 * @param membershipid the membershipid to set
	 */
	public void setMembershipid(Memberships membershipid) {
		this.membershipid = membershipid;
	}
	/**
	 * @return the notifiedDate
	 */
	public Date getNotifiedDate() {
		return notifiedDate;
	}
	/**
	 * @param notifiedDate the notifiedDate to set
	 */
	public void setNotifiedDate(Date notifiedDate) {
		this.notifiedDate = notifiedDate;
	}
	/**
	 * @return the viewedDate
	 */
	public Date getViewedDate() {
		return viewedDate;
	}
	/**
	 * @param viewedDate the viewedDate to set
	 */
	public void setViewedDate(Date viewedDate) {
		this.viewedDate = viewedDate;
	}
	/**
	 * @return the status
	 */
	public Status getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(Status status) {
		this.status = status;
	}
	
	
	
}
