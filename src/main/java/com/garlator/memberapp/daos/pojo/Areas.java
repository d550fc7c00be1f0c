/*
 * Holds an area's name and zipcode together with the Cities record it belongs to, and only stores
 * and returns these values.
 */
package com.garlator.memberapp.daos.pojo;

public class Areas {
	private String _id;

	/**
	 * Holds a reference to a Cities object rather than an id string.
	 */
	private Cities cities;

	private String areaname;

	/**
	 * Kept as a String, so leading zeros are kept and no numeric check is made.
	 */
	private String zipcode;

	public Areas() {
	}

	public Areas(String _id, Cities cities, String areaname, String zipcode) {
		this._id = _id;
		this.cities = cities;
		this.areaname = areaname;
		this.zipcode = zipcode;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	public Cities getCities() {
		return cities;
	}

	public void setCities(Cities cities) {
		this.cities = cities;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

}
