/*
 * Pairs a listing uid with its banner image URL for display; both Strings stay null until set.
 */
package com.garlator.memberapp.daos.response;

public class BannerResponse {
	private String listinguid;
	private String bannerimageurl;

	public String getListinguid() {
		return listinguid;
	}

	public void setListinguid(String listinguid) {
		this.listinguid = listinguid;
	}

	public String getBannerimageurl() {
		return bannerimageurl;
	}

	public void setBannerimageurl(String bannerimageurl) {
		this.bannerimageurl = bannerimageurl;
	}

}
