/*
 * Carries one listing's edit as String properties only: ids, contact fields, free text and
 * coordinates. Each setter overwrites its field as given, so empty or missing values reach the
 * caller as empty strings or null.
 */
package com.garlator.memberapp.daos.request;

/**
 * Request body that saves a member's listing. State, city, area, category and subcategory are sent
 * as ids; memberMobile is the owner and mobile the listing's contact number.
 */
public class UpdateListingRequest {

	/**
	 * The five ids are text, not numbers, so "07" and "7" are different values here.
	 */
	private String stateid;
	private String cityid;
	private String areaid;
	private String categoryid;
	private String subcategoryid;
	private String titleofthecompany;
	private String address;
	private String pincode;
	private String mobile;
	/**
	 * Email and website URL are stored as given, with no format check.
	 */
	private String email;
	private String websiteUrl;
	/**
	 * Keeps the spelling of its JSON key.
	 */
	private String descritpion;
	/**
	 * Products and services and business timings are free text with no fixed format here.
	 */
	private String productsAndServices;
	private String businessTimings;
	/**
	 * Latitude and longitude are kept as text; nothing here parses them or checks a range such as
	 * -90 to 90.
	 */
	private String latitude;
	private String longitude;
	/**
	 * Independent of mobile: setting one leaves the other unchanged, so an owner number and a
	 * different contact number are both kept.
	 */
	private String memberMobile;

	public String getStateid() {
		return stateid;
	}

	public void setStateid(String stateid) {
		this.stateid = stateid;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getAreaid() {
		return areaid;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public String getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}

	public String getSubcategoryid() {
		return subcategoryid;
	}

	public void setSubcategoryid(String subcategoryid) {
		this.subcategoryid = subcategoryid;
	}

	public String getTitleofthecompany() {
		return titleofthecompany;
	}

	public void setTitleofthecompany(String titleofthecompany) {
		this.titleofthecompany = titleofthecompany;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPincode() {
		return pincode;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebsiteUrl() {
		return websiteUrl;
	}

	public void setWebsiteUrl(String websiteUrl) {
		this.websiteUrl = websiteUrl;
	}

	/**
	 * This accessor pair uses the same spelling as the field, so the property it exposes is named
	 * descritpion.
	 */
	public String getDescritpion() {
		return descritpion;
	}

	public void setDescritpion(String descritpion) {
		this.descritpion = descritpion;
	}

	public String getProductsAndServices() {
		return productsAndServices;
	}

	public void setProductsAndServices(String productsAndServices) {
		this.productsAndServices = productsAndServices;
	}

	public String getBusinessTimings() {
		return businessTimings;
	}

	public void setBusinessTimings(String businessTimings) {
		this.businessTimings = businessTimings;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getMemberMobile() {
		return memberMobile;
	}

	public void setMemberMobile(String memberMobile) {
		this.memberMobile = memberMobile;
	}

}
