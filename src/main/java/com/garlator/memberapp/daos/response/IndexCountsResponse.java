/*
 * Carries four totals for a landing index: members, categories, locations and trusted sellers,
 * each as a String set on its own.
 */
package com.garlator.memberapp.daos.response;

public class IndexCountsResponse {

	/**
	 * Counts are text, so a caller may pass a formatted value. Nothing here parses or checks them,
	 * and unset ones stay null.
	 */
	private String membersCount;
	private String categoriesCount;
	private String locationsCount;
	private String trustedSellersCount;

	public String getTrustedSellersCount() {
		return trustedSellersCount;
	}

	public void setTrustedSellersCount(String trustedSellersCount) {
		this.trustedSellersCount = trustedSellersCount;
	}

	public String getCategoriesCount() {
		return categoriesCount;
	}

	public void setCategoriesCount(String categoriesCount) {
		this.categoriesCount = categoriesCount;
	}

	public String getLocationsCount() {
		return locationsCount;
	}

	public void setLocationsCount(String locationsCount) {
		this.locationsCount = locationsCount;
	}

	public String getMembersCount() {
		return membersCount;
	}

	public void setMembersCount(String membersCount) {
		this.membersCount = membersCount;
	}

}
