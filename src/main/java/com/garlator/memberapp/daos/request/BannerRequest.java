/*
 * Describes filters for selecting banners. Each Boolean flag for category, subcategory, state and
 * city is paired with an id string, while byLatest and byAllAds stand alone. The class checks
 * nothing, so a flag may be true while its id is null, and several flags may be true at once; how
 * they combine is left to the caller.
 */
package com.garlator.memberapp.daos.request;

public class BannerRequest {

	/**
	 * These are Boolean objects, so an unset flag is null rather than false, and unboxing it
	 * throws a NullPointerException.
	 */
	private Boolean byCategory;
	private String categoyId;
	private Boolean bySubCategory;
	private String subCategoyId;
	private Boolean byState;
	private String stateId;
	private Boolean byCity;
	private String cityId;
	private Boolean byLatest;
	private Boolean byAllAds;

	public Boolean getByCategory() {
		return byCategory;
	}

	public void setByCategory(Boolean byCategory) {
		this.byCategory = byCategory;
	}

	public String getCategoyId() {
		return categoyId;
	}

	public void setCategoyId(String categoyId) {
		this.categoyId = categoyId;
	}

	public Boolean getBySubCategory() {
		return bySubCategory;
	}

	public void setBySubCategory(Boolean bySubCategory) {
		this.bySubCategory = bySubCategory;
	}

	public String getSubCategoyId() {
		return subCategoyId;
	}

	public void setSubCategoyId(String subCategoyId) {
		this.subCategoyId = subCategoyId;
	}

	public Boolean getByState() {
		return byState;
	}

	public void setByState(Boolean byState) {
		this.byState = byState;
	}

	public String getStateId() {
		return stateId;
	}

	public void setStateId(String stateId) {
		this.stateId = stateId;
	}

	public Boolean getByCity() {
		return byCity;
	}

	public void setByCity(Boolean byCity) {
		this.byCity = byCity;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public Boolean getByLatest() {
		return byLatest;
	}

	public void setByLatest(Boolean byLatest) {
		this.byLatest = byLatest;
	}

	public Boolean getByAllAds() {
		return byAllAds;
	}

	public void setByAllAds(Boolean byAllAds) {
		this.byAllAds = byAllAds;
	}

}
