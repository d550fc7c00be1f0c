package com.garlator.memberapp.daos.pojo;

import java.util.Date;

/**
 * Plain holder for one log entry against a membership listing.
 */
public class MemberAdListingLogs {

	private String _id;
	private MembershipListings membershipListings;
	private Date createddate;
	private Users createdby;
	private Status status;
	
	public MemberAdListingLogs(){}
	/**
	 * The arguments are assigned in declaration order, and any of them may be null.
	 */
	public MemberAdListingLogs(String id, MembershipListings membershipListings, Date createddate, Users createdby,
			Status status) {
		super();
		this._id = id;
		this.membershipListings = membershipListings;
		this.createddate = createddate;
		this.createdby = createdby;
		this.status = status;
	}
	public Status getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(Status status) {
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
	 * @return the membershipListings
	 */
	public MembershipListings getMembershipListings() {
		return membershipListings;
	}
	/**
	 * @param membershipListings the membershipListings to set
	 */
	public void setMembershipListings(MembershipListings membershipListings) {
		this.membershipListings = membershipListings;
	}
	/**
	 * @return the createddate
	 */
	public Date getCreateddate() {
		return createddate;
	}
	/**
	 * @param createddate the createddate to set
	 */
	public void setCreateddate(Date createddate) {
		this.createddate = createddate;
	}
	/**
	 * @return the createdby
	 */
	public Users getCreatedby() {
		return createdby;
	}
	/**
	 * @param createdby the createdby to set
	 */
	public void setCreatedby(Users createdby) {
		this.createdby = createdby;
	}
	
	
	
}
