package com.garlator.memberapp.daos.pojo;

/**
 * City record pairing an id with a city name; both may be null.
 */
public class Cities {

	/**
	 * The field is stored as _id, but its accessors are named getId and setId.
	 */
	private String _id;
	private String cityname;

	public String getId() {
		return _id;
	}

	public void setId(String id) {
		_id = id;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

}
