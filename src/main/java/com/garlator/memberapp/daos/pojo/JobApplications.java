package com.garlator.memberapp.daos.pojo;

import java.util.Date;

/**
 * Plain holder linking an application to a posting and a listing. It has only the implicit
 * no-argument constructor, and its fields, including appliedDate and status, stay null until set.
 */
public class JobApplications {

	private String _id;
	private JobPosting jobPosting;
	private JobListing jobListing;
	private Date appliedDate;
	private Status status;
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
	 * @return the jobPosting
	 */
	public JobPosting getJobPosting() {
		return jobPosting;
	}
	/**
	 * @param jobPosting the jobPosting to set
	 */
	public void setJobPosting(JobPosting jobPosting) {
		this.jobPosting = jobPosting;
	}
	/**
	 * @return the jobListing
	 */
	public JobListing getJobListing() {
		return jobListing;
	}
	/**
	 * @param jobListing the jobListing to set
	 */
	public void setJobListing(JobListing jobListing) {
		this.jobListing = jobListing;
	}
	/**
	 * @return the appliedDate
	 */
	public Date getAppliedDate() {
		return appliedDate;
	}
	/**
	 * @param appliedDate the appliedDate to set
	 */
	public void setAppliedDate(Date appliedDate) {
		this.appliedDate = appliedDate;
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
	
	
}
