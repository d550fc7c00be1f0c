/*
 * Carries a CV listing: headline, skills, notice period, contact details and a résumé link, with
 * expected package and experience as nullable Doubles and a status given both as id and as name.
 * Setters store values unchanged, and nothing here links the id fields to any names.
 */
package com.garlator.memberapp.daos.response;

/**
 * One member's CV listing. Category, qualification, city and job type are given as ids.
 */
public class JobListingResponse {

	private String listingid;
	private String resumeHeadLine;
	/**
	 * These are ids only; this class holds no names for them.
	 */
	private String jobCategoryId;
	private String qualificationId;
	/**
	 * Boxed Double, so null means no value was set; unboxing null to a double throws
	 * NullPointerException.
	 */
	private Double expectedPackage;
	/**
	 * A single String; nothing here splits it into several ids.
	 */
	private String citiesId;
	private String jobTypeId;
	private String resumeURL;
	/**
	 * Nullable like expectedPackage; fractional values such as 2.5 are kept, which an Integer
	 * could not hold.
	 */
	private Double experience;
	private String skillSet;
	/**
	 * Notice period is text, not a number of days, so both "30" and "30 days" are accepted.
	 */
	private String noticePeriod;
	private String mobile;
	private String address;
	private String description;
	private String designation;
	/**
	 * Email and mobile are stored without format checks.
	 */
	private String email;
	/**
	 * StatusId and statusName are set separately; changing one leaves the other as it was.
	 */
	private String statusId;
	private String statusName;

	public String getListingid() {
		return listingid;
	}

	public void setListingid(String listingid) {
		this.listingid = listingid;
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

	public Double getExpectedPackage() {
		return expectedPackage;
	}

	public void setExpectedPackage(Double expectedPackage) {
		this.expectedPackage = expectedPackage;
	}

	public String getCitiesId() {
		return citiesId;
	}

	public void setCitiesId(String citiesId) {
		this.citiesId = citiesId;
	}

	public String getJobTypeId() {
		return jobTypeId;
	}

	public void setJobTypeId(String jobTypeId) {
		this.jobTypeId = jobTypeId;
	}

	public void setResumeURL(String resumeURL) {
		this.resumeURL = resumeURL;
	}

	public Double getExperience() {
		return experience;
	}

	public void setExperience(Double experience) {
		this.experience = experience;
	}

	public String getSkillSet() {
		return skillSet;
	}

	public void setSkillSet(String skillSet) {
		this.skillSet = skillSet;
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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getStatusId() {
		return statusId;
	}

	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

}
