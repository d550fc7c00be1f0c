/*
 * Holds one video entry for a membership listing: its URL, the listing it belongs to, a Status,
 * and the creation and approval details. Values are stored and returned exactly as given, with no
 * checks.
 */
package com.garlator.memberapp.daos.pojo;

import java.util.Date;

public class AdListingsVideos {
	/**
	 * Read and written through getId and setId, so mapping by accessor names sees it as id.
	 */
	private String _id;

	private MembershipListings membershipListings;

	private String videoUrl;
	
	private Status status;

	private Date createddate;

	private Date approveddate;

	private Users approvedby;

	public AdListingsVideos() {
	}

	/**
	 * Here the listing comes before the URL, while the image class takes the URL first, so the
	 * argument order differs between the two constructors.
	 */
	public AdListingsVideos(String _id, MembershipListings membershipListings, String videoUrl, Status status,
			Date createddate, Date approveddate, Users approvedby) {
		this._id = _id;
		this.membershipListings = membershipListings;
		this.videoUrl = videoUrl;
		this.status = status;
		this.createddate = createddate;
		this.approveddate = approveddate;
		this.approvedby = approvedby;
	}

	public Users getApprovedby() {
		return approvedby;
	}

	public void setApprovedby(Users approvedby) {
		this.approvedby = approvedby;
	}

	/**
	 * The Date is stored and returned by reference, so callers share one mutable object with this
	 * record.
	 */
	public Date getCreateddate() {
		return createddate;
	}

	public void setCreateddate(Date createddate) {
		this.createddate = createddate;
	}

	public Date getApproveddate() {
		return approveddate;
	}

	public void setApproveddate(Date approveddate) {
		this.approveddate = approveddate;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	public MembershipListings getMembershipListings() {
		return membershipListings;
	}

	public void setMembershipListings(MembershipListings membershipListings) {
		this.membershipListings = membershipListings;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
