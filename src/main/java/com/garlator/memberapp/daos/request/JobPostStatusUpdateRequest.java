/*
 * Pairs a job post id with a status id, both plain Strings with no checks, read and written
 * through getters and setters.
 */
package com.garlator.memberapp.daos.request;

public class JobPostStatusUpdateRequest {
	
	private String jobPostId;
	private String statusId;

	public String getJobPostId() {
		return jobPostId;
	}

	public void setJobPostId(String jobPostId) {
		this.jobPostId = jobPostId;
	}

	public String getStatusId() {
		return statusId;
	}

	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}

}
