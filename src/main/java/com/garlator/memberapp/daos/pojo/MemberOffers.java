package com.garlator.memberapp.daos.pojo;

import java.util.Date;

/**
 * Plain holder for an offer issued to a membership, with its coupon code and OTP. It has only the
 * explicit no-argument constructor, so every field starts null.
 */
public class MemberOffers {

	private String _id;
	private Memberships memberships;
	private Offers offers;
	private String couponcode;
	/**
	 * No check here ties expirydate to createddate or to the current time.
	 */
	private Date expirydate;
	private Date createddate;
	private Status status;
	/**
	 * Stored as a plain String, separate from couponcode. Setting one does not change the other.
	 */
	private String couponOTP;
	/**
	 * @return the status
	 */
	public Status getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(Status status) {
		this.status = status;
	}

	/**
	 * @return the couponOTP
	 */
	public String getCouponOTP() {
		return couponOTP;
	}

	/**
	 * @param couponOTP the couponOTP to set
	 */
	public void setCouponOTP(String couponOTP) {
		this.couponOTP = couponOTP;
	}

	/**
	 * @return the couponcode
	 */
	public String getCouponcode() {
		return couponcode;
	}

	/**
	 * @param couponcode the couponcode to set
	 */
	public void setCouponcode(String couponcode) {
		this.couponcode = couponcode;
	}

	/**
	 * @return the expirydate
	 */
	public Date getExpirydate() {
		return expirydate;
	}

	/**
	 * @param expirydate the expirydate to set
	 */
	public void setExpirydate(Date expirydate) {
		this.expirydate = expirydate;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return _id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this._id = id;
	}

	/**
	 * @return the memberships
	 */
	public Memberships getMemberships() {
		return memberships;
	}

	/**
	 * @param memberships the memberships to set
	 */
	public void setMemberships(Memberships memberships) {
		this.memberships = memberships;
	}

	/**
	 * @return the offers
	 */
	public Offers getOffers() {
		return offers;
	}

	/**
	 * @param offers the offers to set
	 */
	public void setOffers(Offers offers) {
		this.offers = offers;
	}

	/**
	 * @return the createddate
	 */
	public Date getCreateddate() {
		return createddate;
	}

	/**
	 * @param createddate the createddate to set
	 */
	public void setCreateddate(Date createddate) {
		this.createddate = createddate;
	}

	public MemberOffers(){}
	
	
	
	
}
