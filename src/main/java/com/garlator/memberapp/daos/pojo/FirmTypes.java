/*
 * Pairs an id with a firm type name as a plain value holder with no logic.
 */
package com.garlator.memberapp.daos.pojo;

public class FirmTypes {
	/**
	 * Read and written through getId and setId, so mapping by accessors names this property id.
	 */
	private String _id;

	private String firmtypename;

	public FirmTypes() {
	}

	public FirmTypes(String _id, String firmtypename) {
		this._id = _id;
		this.firmtypename = firmtypename;
	}

	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	public String getFirmtypename() {
		return firmtypename;
	}

	public void setFirmtypename(String firmtypename) {
		this.firmtypename = firmtypename;
	}

}
