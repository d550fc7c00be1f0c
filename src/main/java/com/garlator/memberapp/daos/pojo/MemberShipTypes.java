package com.garlator.memberapp.daos.pojo;

/**
 * Plain holder for a membership type with an id and a name.
 */
public class MemberShipTypes {

	private String _id;
	private String membershiptypename;
	public MemberShipTypes(){}
	public MemberShipTypes(String id, String membershiptypename) {
		super();
		this._id = id;
		this.membershiptypename = membershiptypename;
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
	 * @return the membershiptypename
	 */
	public String getMembershiptypename() {
		return membershiptypename;
	}
	/**
	 * @param membershiptypename the membershiptypename to set
	 */
	public void setMembershiptypename(String membershiptypename) {
		this.membershiptypename = membershiptypename;
	}
	
	
	
}
