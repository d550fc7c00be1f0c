package com.garlator.memberapp.daos.pojo;

/**
 * Plain holder for one uploaded document of a membership.
 */
public class MembershipDocuments {

	private String _id;
	/**
	 * Holds a single Addressprooftype even though the field name is plural.
	 */
	private Addressprooftype addressprooftypes;
	/**
	 * The file URL is stored as a plain String and is not validated.
	 */
	private String fileurl;
	private Memberships memberships;
	public MembershipDocuments(){}
	/**
	 * Takes the arguments in declaration order, and any of them may be null.
	 */
	public MembershipDocuments(String id, Addressprooftype addressprooftypes, String fileurl, Memberships memberships) {
		super();
		this._id = id;
		this.addressprooftypes = addressprooftypes;
		this.fileurl = fileurl;
		this.memberships = memberships;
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
	 * @return the addressprooftypes
	 */
	public Addressprooftype getAddressprooftypes() {
		return addressprooftypes;
	}
	/**
	 * @param addressprooftypes the addressprooftypes to set
	 */
	public void setAddressprooftypes(Addressprooftype addressprooftypes) {
		this.addressprooftypes = addressprooftypes;
	}
	/**
	 * @return the fileurl
	 */
	public String getFileurl() {
		return fileurl;
	}
	/**
	 * @param fileurl the fileurl to set
	 */
	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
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
	
	
}
