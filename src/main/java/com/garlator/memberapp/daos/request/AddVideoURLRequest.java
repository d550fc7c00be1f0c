/*
 * Holds four Strings for attaching a video link to a listing: the listing id, the member's mobile
 * number, the link and an image type value, each read and written through its own getter and
 * setter.
 */
package com.garlator.memberapp.daos.request;

public class AddVideoURLRequest {
	
	private String listingId;
	private String mobile;
	private String videoLink;
	private String imageType;

	public String getListingId() {
		return listingId;
	}

	public void setListingId(String listingId) {
		this.listingId = listingId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getVideoLink() {
		return videoLink;
	}

	public void setVideoLink(String videoLink) {
		this.videoLink = videoLink;
	}

	public String getImageType() {
		return imageType;
	}

	public void setImageType(String imageType) {
		this.imageType = imageType;
	}

}
