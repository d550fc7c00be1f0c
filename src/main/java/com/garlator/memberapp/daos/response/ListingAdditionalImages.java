/*
 * Holds one image's id, mobile, status and URL as String properties, each stored as passed with no
 * check.
 */
package com.garlator.memberapp.daos.response;

/**
 * One additional image of a listing.
 */
public class ListingAdditionalImages {

	private String id;
	private String mobile;
	private String status;
	/**
	 * The URL is text with no format check; an empty string is kept as empty.
	 */
	private String imageurl;

	public void setId(String id) {
		this.id = id;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

}
