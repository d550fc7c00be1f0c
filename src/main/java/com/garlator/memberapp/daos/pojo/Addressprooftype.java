/*
 * Pairs an id with the name of an address proof type and holds no logic.
 */
package com.garlator.memberapp.daos.pojo;

public class Addressprooftype {
	private String _id;

	private String addressprooftypename;

	/**
	 * Leaves both fields null until the setters run.
	 */
	public Addressprooftype() {
	}

	public Addressprooftype(String _id, String addressprooftypename) {
		this._id = _id;
		this.addressprooftypename = addressprooftypename;
	}

	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	public String getAddressprooftypename() {
		return addressprooftypename;
	}

	public void setAddressprooftypename(String addressprooftypename) {
		this.addressprooftypename = addressprooftypename;
	}

}
