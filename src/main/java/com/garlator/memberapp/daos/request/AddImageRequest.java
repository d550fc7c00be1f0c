package com.garlator.memberapp.daos.request;

/**
 * Request body that attaches an uploaded image URL to a member's listing.
 */
public class AddImageRequest {

	/**
	 * This is the URL of an image that is already uploaded, not the image data.
	 */
	private String imageURL;
	private String mobile;
	/**
	 * This names the listing, and mobile names the member who owns it.
	 */
	private String listingId;

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getListingId() {
		return listingId;
	}

	public void setListingId(String listingId) {
		this.listingId = listingId;
	}

}
