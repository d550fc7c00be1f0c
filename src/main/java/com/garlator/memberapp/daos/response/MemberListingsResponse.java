/*
 * Holds a listing for its owner as String fields, two String arrays of image and video links, and
 * three boolean flags for which image kinds may be added. Setters store each value as passed. The
 * arrays are kept and returned by reference, and the flags read false until set.
 */
package com.garlator.memberapp.daos.response;

/**
 * A member's listing in full: contact details, where it is, its images and video links, and which
 * images the member's plan allows adding.
 */
public class MemberListingsResponse {

	private String listinguid;
	private String title;
	/**
	 * Keeps the spelling of its JSON key.
	 */
	private String descritpion;
	private String subcategory;
	private String address;
	/**
	 * State, city and area are set independently; nothing here checks that they agree.
	 */
	private String state;
	private String city;
	private String area;
	/**
	 * Email and mobile are stored without format checks.
	 */
	private String email;
	private String mobile;
	/**
	 * Website link is stored without any check of URL form.
	 */
	private String websiteLink;
	/**
	 * Latitude and longitude are text; nothing here parses them or checks their range.
	 */
	private String latitude;
	private String longitude;
	/**
	 * Products and services, pincode and business timings are free text with no format check.
	 */
	private String productsandservices;
	private String pincode;
	private String businessTimings;
	/**
	 * Small, banner and big image URLs are three separate fields, independent of imagesLinks.
	 */
	private String smallimageurl;
	private String bannerimageurl;
	private String bigimageurl;
	/**
	 * Created date is text; nothing here parses it.
	 */
	private String createddate;
	/**
	 * Status is free text; no fixed set of values is enforced here.
	 */
	private String status;
	/**
	 * Image and video links are separate arrays; either is null if never set, so check for null
	 * before reading its length.
	 */
	private String[] imagesLinks;
	private String[] videoLinks;
	/**
	 * Primitive booleans default to false, so an object whose producer never calls these setters
	 * reports that no image kind may be added.
	 */
	private boolean allowAdditionalImage;
	private boolean allowBigImage;
	private boolean allowSmallImage;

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

	public String getDescritpion() {
		return descritpion;
	}

	public void setDescritpion(String descritpion) {
		this.descritpion = descritpion;
	}

	public String getSubcategory() {
		return subcategory;
	}

	public void setSubcategory(String subcategory) {
		this.subcategory = subcategory;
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

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getEmail() {
		return email;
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

	public String getWebsiteLink() {
		return websiteLink;
	}

	public void setWebsiteLink(String websiteLink) {
		this.websiteLink = websiteLink;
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

	public String getProductsandservices() {
		return productsandservices;
	}

	public void setProductsandservices(String productsandservices) {
		this.productsandservices = productsandservices;
	}

	public String getPincode() {
		return pincode;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public String getBusinessTimings() {
		return businessTimings;
	}

	public void setBusinessTimings(String businessTimings) {
		this.businessTimings = businessTimings;
	}

	public String getSmallimageurl() {
		return smallimageurl;
	}

	public void setSmallimageurl(String smallimageurl) {
		this.smallimageurl = smallimageurl;
	}

	public String getBannerimageurl() {
		return bannerimageurl;
	}

	public void setBannerimageurl(String bannerimageurl) {
		this.bannerimageurl = bannerimageurl;
	}

	public String getBigimageurl() {
		return bigimageurl;
	}

	public void setBigimageurl(String bigimageurl) {
		this.bigimageurl = bigimageurl;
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

	/**
	 * Returns the stored array itself, so a caller that sorts or edits it changes this object too.
	 */
	public String[] getImagesLinks() {
		return imagesLinks;
	}

	/**
	 * Keeps the caller's array rather than a copy; passing null stores null, not an empty array.
	 */
	public void setImagesLinks(String[] imagesLinks) {
		this.imagesLinks = imagesLinks;
	}

	public String[] getVideoLinks() {
		return videoLinks;
	}

	public void setVideoLinks(String[] videoLinks) {
		this.videoLinks = videoLinks;
	}

	public boolean getAllowAdditionalImage() {
		return allowAdditionalImage;
	}

	public void setAllowAdditionalImage(boolean allowAdditionalImage) {
		this.allowAdditionalImage = allowAdditionalImage;
	}

	public boolean getAllowBigImage() {
		return allowBigImage;
	}

	public void setAllowBigImage(boolean allowBigImage) {
		this.allowBigImage = allowBigImage;
	}

	public boolean getAllowSmallImage() {
		return allowSmallImage;
	}

	public void setAllowSmallImage(boolean allowSmallImage) {
		this.allowSmallImage = allowSmallImage;
	}

}
