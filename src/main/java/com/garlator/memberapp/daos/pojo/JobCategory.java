package com.garlator.memberapp.daos.pojo;

/**
 * Plain holder for a job category with an id and a name. The two-argument constructor takes the id
 * first, then the name.
 */
public class JobCategory {

	private String _id;
	private String jobcategoryname;
	/**
	 * The no-argument constructor leaves both fields null.
	 */
	public JobCategory(){}
	public JobCategory(String id, String jobcategoryname) {
		super();
		this._id = id;
		this.jobcategoryname = jobcategoryname;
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
	 * @return the jobcategoryname
	 */
	public String getJobcategoryname() {
		return jobcategoryname;
	}
	/**
	 * @param jobcategoryname the jobcategoryname to set
	 */
	public void setJobcategoryname(String jobcategoryname) {
		this.jobcategoryname = jobcategoryname;
	}
	
	
	
}
