/*
 * Joins the coupon's code, expiry, status, worth and count with the name and description of its
 * offer, all as String properties.
 */
package com.garlator.memberapp.daos.response;

/**
 * One coupon issued to a member, with the offer it belongs to.
 */
public class CouponsDetailedResponse {

	private String couponCode;
	/**
	 * Expiry date is text, so deciding whether a coupon has lapsed means first parsing it in the
	 * producer's format.
	 */
	private String expiryDate;
	private String offerDescription;
	private String offerName;
	/**
	 * Status is free text; no fixed set of values is enforced here.
	 */
	private String status;
	/**
	 * Worth and count are text; "5" and "05" are unequal strings although they are the same
	 * number.
	 */
	private String couponWorth;
	private String noOfCoupons;

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getOfferDescription() {
		return offerDescription;
	}

	public void setOfferDescription(String offerDescription) {
		this.offerDescription = offerDescription;
	}

	public String getOfferName() {
		return offerName;
	}

	public void setOfferName(String offerName) {
		this.offerName = offerName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCouponWorth() {
		return couponWorth;
	}

	public void setCouponWorth(String couponWorth) {
		this.couponWorth = couponWorth;
	}

	public String getNoOfCoupons() {
		return noOfCoupons;
	}

	public void setNoOfCoupons(String noOfCoupons) {
		this.noOfCoupons = noOfCoupons;
	}

}
