package com.garlator.memberapp.daos.pojo;

/**
 * Plain holder for a job type with an id and a name. It mirrors JobCategory in shape.
 */
public class JobTypes {

	private String _id;
	private String jobtypename;
	public JobTypes(){}
	/**
	 * Takes the id first, then the name.
	 */
	public JobTypes(String id, String jobtypename) {
		super();
		this._id = id;
		this.jobtypename = jobtypename;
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
	 * @return the jobtypename
	 */
	public String getJobtypename() {
		return jobtypename;
	}
	/**
	 * @param jobtypename the jobtypename to set
	 */
	public void setJobtypename(String jobtypename) {
		this.jobtypename = jobtypename;
	}
	
	
	
}
