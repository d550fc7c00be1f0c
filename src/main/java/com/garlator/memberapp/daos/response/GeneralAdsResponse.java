/*
 * Holds one ad as five String properties; each setter stores its argument with no check.
 */
package com.garlator.memberapp.daos.response;

/**
 * One general advertisement image with the dates it runs between.
 */
public class GeneralAdsResponse {

	private String id;
	private String imageUrl;
	/**
	 * From and to dates are text; nothing here checks that fromDate comes before toDate.
	 */
	private String fromDate;
	private String toDate;
	private String webOrMobile;

	public void setId(String id) {
		this.id = id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setWebOrMobile(String webOrMobile) {
		this.webOrMobile = webOrMobile;
	}

}
