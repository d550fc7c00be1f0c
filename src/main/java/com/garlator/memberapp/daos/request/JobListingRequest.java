/*
 * Carries one CV listing as flat values: free text for headline, skills, notice period, address,
 * description and designation, a mobile naming the member, a resume URL, and two Doubles for
 * expected package and experience. Each accessor stores or returns its field unchanged, so any
 * field the caller never sets stays null.
 */
package com.garlator.memberapp.daos.request;

/**
 * Request body that adds or updates a member's CV listing. Category, qualification, city, job type
 * and status are sent as ids.
 */
public class JobListingRequest {

	/**
	 * Names the listing to change. This class itself does nothing to tell an add from an update by
	 * this value.
	 */
	private String jobListingId;
	private String resumeHeadLine;
	private String jobCategoryId;
	/**
	 * A single qualification id, whereas JobPostingRequest takes an array of them.
	 */
	private String qualificationId;
	private String skillSet;
	private String citiesId;
	/**
	 * Free text, not a numeric count.
	 */
	private String noticePeriod;
	private String mobile;
	private String jobTypeId;
	private String address;
	private String description;
	private String designation;
	/**
	 * Boxed Double, so an unset amount stays null rather than 0.0; unboxing it unset throws
	 * NullPointerException.
	 */
	private Double expectedPackage;
	/**
	 * A Double, so a fractional value such as 2.5 passes through as given.
	 */
	private Double experience;
	private String resumeURL;
	private String statusId;

	public String getJobListingId() {
		return jobListingId;
	}

	public void setJobListingId(String jobListingId) {
		this.jobListingId = jobListingId;
	}

	public String getResumeHeadLine() {
		return resumeHeadLine;
	}

	public void setResumeHeadLine(String resumeHeadLine) {
		this.resumeHeadLine = resumeHeadLine;
	}

	public String getJobCategoryId() {
		return jobCategoryId;
	}

	public void setJobCategoryId(String jobCategoryId) {
		this.jobCategoryId = jobCategoryId;
	}

	public String getQualificationId() {
		return qualificationId;
	}

	public void setQualificationId(String qualificationId) {
		this.qualificationId = qualificationId;
	}

	public String getSkillSet() {
		return skillSet;
	}

	public void setSkillSet(String skillSet) {
		this.skillSet = skillSet;
	}

	public String getCitiesId() {
		return citiesId;
	}

	public void setCitiesId(String citiesId) {
		this.citiesId = citiesId;
	}

	public String getNoticePeriod() {
		return noticePeriod;
	}

	public void setNoticePeriod(String noticePeriod) {
		this.noticePeriod = noticePeriod;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getJobTypeId() {
		return jobTypeId;
	}

	public void setJobTypeId(String jobTypeId) {
		this.jobTypeId = jobTypeId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public Double getExpectedPackage() {
		return expectedPackage;
	}

	public void setExpectedPackage(Double expectedPackage) {
		this.expectedPackage = expectedPackage;
	}

	public Double getExperience() {
		return experience;
	}

	public void setExperience(Double experience) {
		this.experience = experience;
	}

	public String getResumeURL() {
		return resumeURL;
	}

	public void setResumeURL(String resumeURL) {
		this.resumeURL = resumeURL;
	}

	public String getStatusId() {
		return statusId;
	}

	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}

}
