package com.garlator.memberapp.daos.pojo;

import java.util.Date;

/**
 * Plain holder for a job listing. It has only the implicit constructor, so every field starts
 * null.
 */
public class JobListing {

	private String _id;
	private JobCategory jobCategory;
	private Qualification qualification;
	/**
	 * Both are boxed Double, so they may be null and must be checked before unboxing. No range or
	 * unit is enforced here.
	 */
	private Double expectedPackage;
	private Double experience;
	private JobTypes jobtype;
	private String skillSet;
	private Cities cities;
	private String address;
	/**
	 * The notice period is free text, not a number or a duration, so it is stored exactly as
	 * given.
	 */
	private String noticePeriod;
	private Memberships memberships;
	private Date createddate;
	private Status status;
	private String resumeHeadLine;
	private String description;
	private String designation;
	/**
	 * Nothing in this class updates updateddate or createddate automatically. Callers must set
	 * them.
	 */
	private Date updateddate;
	/**
	 * The resume URL is stored as a plain String and is not parsed or checked.
	 */
	private String resumeURL;
	
	/**
	 * @return the designation
	 */
	public String getDesignation() {
		return designation;
	}

	/**
	 * @param designation the designation to set
	 */
	public void setDesignation(String designation) {
		this.designation = designation;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the updateddate
	 */
	public Date getUpdateddate() {
		return updateddate;
	}

	/**
	 * @param updateddate the updateddate to set
	 */
	public void setUpdateddate(Date updateddate) {
		this.updateddate = updateddate;
	}

	/**
	 * @return the resumeHeadLine
	 */
	public String getResumeHeadLine() {
		return resumeHeadLine;
	}

	/**
	 * @param resumeHeadLine the resumeHeadLine to set
	 */
	public void setResumeHeadLine(String resumeHeadLine) {
		this.resumeHeadLine = resumeHeadLine;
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
	 * @return the jobCategory
	 */
	public JobCategory getJobCategory() {
		return jobCategory;
	}

	/**
	 * @param jobCategory the jobCategory to set
	 */
	public void setJobCategory(JobCategory jobCategory) {
		this.jobCategory = jobCategory;
	}

	/**
	 * @return the qualification
	 */
	public Qualification getQualification() {
		return qualification;
	}

	/**
	 * @param qualification the qualification to set
	 */
	public void setQualification(Qualification qualification) {
		this.qualification = qualification;
	}

	/**
	 * @return the expectedPackage
	 */
	public Double getExpectedPackage() {
		return expectedPackage;
	}

	/**
	 * @param expectedPackage the expectedPackage to set
	 */
	public void setExpectedPackage(Double expectedPackage) {
		this.expectedPackage = expectedPackage;
	}

	/**
	 * @return the experience
	 */
	public Double getExperience() {
		return experience;
	}

	/**
	 * @param experience the experience to set
	 */
	public void setExperience(Double experience) {
		this.experience = experience;
	}

	/**
	 * @return the skillSet
	 */
	public String getSkillSet() {
		return skillSet;
	}

	/**
	 * @param skillSet the skillSet to set
	 */
	public void setSkillSet(String skillSet) {
		this.skillSet = skillSet;
	}

	/**
	 * @return the cities
	 */
	public Cities getCities() {
		return cities;
	}

	/**
	 * @param cities the cities to set
	 */
	public void setCities(Cities cities) {
		this.cities = cities;
	}

	/**
	 * @return the noticePeriod
	 */
	public String getNoticePeriod() {
		return noticePeriod;
	}

	/**
	 * @param noticePeriod the noticePeriod to set
	 */
	public void setNoticePeriod(String noticePeriod) {
		this.noticePeriod = noticePeriod;
	}

	/**
	 * @return the memberships
	 */
	public Memberships getMemberships() {
		return memberships;
	}

	/**
	 * @param memberships the memberships to set
	 */
	public void setMemberships(Memberships memberships) {
		this.memberships = memberships;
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
	 * @return the status
	 */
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
	 * @return the jobtype
	 */
	public JobTypes getJobtype() {
		return jobtype;
	}

	/**
	 * @param jobtype the jobtype to set
	 */
	public void setJobtype(JobTypes jobtype) {
		this.jobtype = jobtype;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the resumeURL
	 */
	public String getResumeURL() {
		return resumeURL;
	}

	/**
	 * @param resumeURL the resumeURL to set
	 */
	public void setResumeURL(String resumeURL) {
		this.resumeURL = resumeURL;
	}
	
	
	
	
}
