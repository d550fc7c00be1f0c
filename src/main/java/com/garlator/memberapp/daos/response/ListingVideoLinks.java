/*
 * Holds one video link's id, owner mobile, status and URL as Strings, each stored as passed.
 */
package com.garlator.memberapp.daos.response;

/**
 * One video link of a listing.
 */
public class ListingVideoLinks {

	private String id;
	private String mobile;
	private String status;
	/**
	 * The URL is text with no format check; any string, including an empty one, is kept.
	 */
	private String videosURL;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVideosURL() {
		return videosURL;
	}

	public void setVideosURL(String videosURL) {
		this.videosURL = videosURL;
	}

}
