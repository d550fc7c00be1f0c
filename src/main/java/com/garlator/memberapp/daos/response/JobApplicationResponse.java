/*
 * Links an application to a posting and to the applicant's listing by their ids, and carries a
 * status both as text and as an id, plus the applicant's name and phone.
 */
package com.garlator.memberapp.daos.response;

/**
 * One application to a job posting, with the applicant's CV listing id.
 */
public class JobApplicationResponse {

	/**
	 * Ids are kept as text and compared as strings.
	 */
	private String jobApplicationId;
	private String jobListingId;
	/**
	 * Status and statusId are separate fields; setting one does not update the other, so the
	 * producer must fill both consistently.
	 */
	private String status;
	private String jobPostId;
	private String statusId;
	private String memberName;
	private String membershipPhone;

	public String getJobApplicationId() {
		return jobApplicationId;
	}

	public void setJobApplicationId(String jobApplicationId) {
		this.jobApplicationId = jobApplicationId;
	}

	public String getJobListingId() {
		return jobListingId;
	}

	public void setJobListingId(String jobListingId) {
		this.jobListingId = jobListingId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setJobPostId(String jobPostId) {
		this.jobPostId = jobPostId;
	}

	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMembershipPhone() {
		return membershipPhone;
	}

	public void setMembershipPhone(String membershipPhone) {
		this.membershipPhone = membershipPhone;
	}

}
