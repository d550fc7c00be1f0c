/*
 * Holds one listing's summary fields as Strings plus two int counters that describe the list it
 * came from. Each item carries its own copy of the counters, so all items of one list should hold
 * the same values.
 */
package com.garlator.memberapp.daos.response;

/**
 * One listing in a paged list of listings; totalSize is the size of the whole list.
 */
public class ListingsResponse {

	private String listinguid;
	private String title;
	private String smallimageurl;
	private String bannerimageurl;
	private String descritpion;
	private String category;
	private String subcategory;
	/**
	 * Created date is text; nothing here parses it.
	 */
	private String createddate;
	private String status;
	private String address;
	/**
	 * State, city and area are set independently; nothing here checks that the area lies in the
	 * city or the city in the state.
	 */
	private String state;
	private String city;
	private String area;
	private String email;
	private String mobile;
	/**
	 * Primitive int, so an item whose total was never set reads 0, not null; a list of 42 listings
	 * shown 10 at a time gives every item totalSize 42.
	 */
	private int totalSize;
	/**
	 * Also an int that reads 0 when not set.
	 */
	private int storedChunkSize;

	public String getListinguid() {
		return listinguid;
	}

	public void setListinguid(String listinguid) {
		this.listinguid = listinguid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSmallimageurl() {
		return smallimageurl;
	}

	public void setSmallimageurl(String smallimageurl) {
		this.smallimageurl = smallimageurl;
	}

	public void setBannerimageurl(String bannerimageurl) {
		this.bannerimageurl = bannerimageurl;
	}

	public void setDescritpion(String descritpion) {
		this.descritpion = descritpion;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSubcategory() {
		return subcategory;
	}

	public void setSubcategory(String subcategory) {
		this.subcategory = subcategory;
	}

	public String getCreateddate() {
		return createddate;
	}

	public void setCreateddate(String createddate) {
		this.createddate = createddate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public void setStoredChunkSize(int storedChunkSize) {
		this.storedChunkSize = storedChunkSize;
	}

}
