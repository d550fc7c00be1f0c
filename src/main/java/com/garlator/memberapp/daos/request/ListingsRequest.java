/*
 * Carries the same filter flags and ids as a banner selection, with each Boolean flag paired with
 * its category, subcategory, state or city id. It adds byLatest, byAllAds and two int chunk size
 * values. Nothing here checks which flags are set or that an id accompanies its flag.
 */
package com.garlator.memberapp.daos.request;

public class ListingsRequest {

	/**
	 * Unboxing a flag that was never set throws a NullPointerException.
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
	/**
	 * chunkSize and storedChunkSize are primitive ints, so unlike the Boolean flags they read 0,
	 * never null, when no value was set; a caller cannot tell an explicit 0 from an absent one.
	 */
	private int chunkSize;
	private int storedChunkSize;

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

	public int getChunkSize() {
		return chunkSize;
	}

	public void setChunkSize(int chunkSize) {
		this.chunkSize = chunkSize;
	}

	public int getStoredChunkSize() {
		return storedChunkSize;
	}

	public void setStoredChunkSize(int storedChunkSize) {
		this.storedChunkSize = storedChunkSize;
	}

}
