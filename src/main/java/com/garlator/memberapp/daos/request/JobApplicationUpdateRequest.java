/*
 * Names a job application by id, along with the member's phone number and a new status id, all as
 * Strings; the class stores them without checking any value.
 */
package com.garlator.memberapp.daos.request;

public class JobApplicationUpdateRequest {
	
	private String memberPhone;
	private String jobApplicationId;
	private String statusId;

	public String getMemberPhone() {
		return memberPhone;
	}

	public void setMemberPhone(String memberPhone) {
		this.memberPhone = memberPhone;
	}

	public String getJobApplicationId() {
		return jobApplicationId;
	}

	public void setJobApplicationId(String jobApplicationId) {
		this.jobApplicationId = jobApplicationId;
	}

	public String getStatusId() {
		return statusId;
	}

	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}

}
