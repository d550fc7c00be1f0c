/*
 * Holds one job post: free-text title, skills, notice period, address and description, the
 * poster's mobile, an Integer count of openings, and Doubles for salary and experience. Setters
 * store values as given and getters return them; nothing is checked or defaulted.
 */
package com.garlator.memberapp.daos.request;

/**
 * Request body with which a member posts a job. Category, qualifications, city and job type are
 * sent as ids.
 */
public class JobPostingRequest {

	private String jobTitle;
	private String jobCategoryId;
	/**
	 * Several qualifications can be sent here, unlike the single id in JobListingRequest. The
	 * array is stored and returned by reference, so changing it after setQualificationsIds changes
	 * the request.
	 */
	private String[] qualificationsIds;
	private String skillSet;
	private String citiesId;
	private String noticePeriod;
	private String mobile;
	private String jobTypeId;
	private String address;
	private String description;
	/**
	 * Boxed Integer: left unset it stays null, and nothing here rejects zero or a negative count.
	 */
	private Integer noofpositions;
	/**
	 * Boxed like experience, so null means not given rather than 0.0.
	 */
	private Double salaryPackage;
	private Double experience;

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getJobCategoryId() {
		return jobCategoryId;
	}

	public void setJobCategoryId(String jobCategoryId) {
		this.jobCategoryId = jobCategoryId;
	}

	public String[] getQualificationsIds() {
		return qualificationsIds;
	}

	public void setQualificationsIds(String[] qualificationsIds) {
		// No copy is made; the caller's array becomes the request's array.
		this.qualificationsIds = qualificationsIds;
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

	public Integer getNoofpositions() {
		return noofpositions;
	}

	public void setNoofpositions(Integer noofpositions) {
		this.noofpositions = noofpositions;
	}

	public Double getSalaryPackage() {
		return salaryPackage;
	}

	public void setSalaryPackage(Double salaryPackage) {
		this.salaryPackage = salaryPackage;
	}

	public Double getExperience() {
		return experience;
	}

	public void setExperience(Double experience) {
		this.experience = experience;
	}

}
