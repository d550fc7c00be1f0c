/*
 * Holds one posting's text fields, salary and experience as nullable Doubles, the position count
 * as a nullable Integer and the qualifications as a String array; setters store each value as
 * passed.
 */
package com.garlator.memberapp.daos.response;

/**
 * One job posting. Category, city, job type and qualifications are given by name.
 */
public class JobPostingResponse {

	private String id;
	private String jobTitle;
	private String jobCategory;
	/**
	 * Posted date is text; nothing here parses it.
	 */
	private String postedDate;
	private String companyName;
	private String description;
	/**
	 * Boxed Double; a posting without a salary keeps null, and unboxing that to a double throws
	 * NullPointerException.
	 */
	private Double salaryPackage;
	/**
	 * One String for the cities; nothing here splits it.
	 */
	private String cities;
	private String jobType;
	/**
	 * Boxed Integer, null until set, so a count of 0 and no count are different values here.
	 */
	private Integer noofpositions;
	/**
	 * Status is free text; no fixed set of values is enforced here.
	 */
	private String status;
	private Double experience;
	private String skillSet;
	private String noticePeriod;
	private String mobile;
	private String address;
	private String[] qualifications;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getJobCategory() {
		return jobCategory;
	}

	public void setJobCategory(String jobCategory) {
		this.jobCategory = jobCategory;
	}

	public String getPostedDate() {
		return postedDate;
	}

	public void setPostedDate(String postedDate) {
		this.postedDate = postedDate;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Double getSalaryPackage() {
		return salaryPackage;
	}

	public void setSalaryPackage(Double salaryPackage) {
		this.salaryPackage = salaryPackage;
	}

	public String getCities() {
		return cities;
	}

	public void setCities(String cities) {
		this.cities = cities;
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public void setNoofpositions(Integer noofpositions) {
		this.noofpositions = noofpositions;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	/**
	 * Returns the stored array itself, not a copy, so a caller that changes an element changes
	 * this object's contents too.
	 */
	public String[] getQualifications() {
		return qualifications;
	}

	/**
	 * Keeps the caller's array, so later changes to that array show through here; null and empty
	 * arrays are both stored as given.
	 */
	public void setQualifications(String[] qualifications) {
		this.qualifications = qualifications;
	}

}
