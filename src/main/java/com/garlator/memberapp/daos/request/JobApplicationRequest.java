package com.garlator.memberapp.daos.request;

/**
 * Request body with which a member applies for a job posting.
 */
public class JobApplicationRequest {

	/**
	 * The applicant is found by phone, and the posting by its id.
	 */
	private String memberPhone;
	private String jobPostId;

	public String getMemberPhone() {
		return memberPhone;
	}

	public void setMemberPhone(String memberPhone) {
		this.memberPhone = memberPhone;
	}

	public String getJobPostId() {
		return jobPostId;
	}

	public void setJobPostId(String jobPostId) {
		this.jobPostId = jobPostId;
	}

}
