/*
 * Pairs an id with the name of an identity type, and only stores and returns the two strings.
 */
package com.garlator.memberapp.daos.pojo;

public class Identitytype {
	private String _id;

	private String identitytypename;

	/**
	 * Leaves both fields null until they are set.
	 */
	public Identitytype() {
	}

	public Identitytype(String _id, String identitytypename) {
		this._id = _id;
		this.identitytypename = identitytypename;
	}

	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	public String getIdentitytypename() {
		return identitytypename;
	}

	public void setIdentitytypename(String identitytypename) {
		this.identitytypename = identitytypename;
	}

}
