/*
 * Describes a coupon: its name, code, expiry date and creation date, the Memberships that issued
 * it and the one it is issued to, and both a percentage and a fixed amount, with a Boolean saying
 * which one applies. It only holds values, so no discount is computed and nothing checks the
 * expiry.
 */
package com.garlator.memberapp.daos.pojo;

import java.util.Date;

public class Coupons {
	private String _id;

	private String couponname;

	/**
	 * The percentage and the amount can both be set at once. Only ispercentage tells them apart,
	 * and nothing here clears the one that is not used.
	 */
	private Double couponpercentage;

	private Double couponamount;

	private Date validupto;
	
	private String couponcode;

	private Memberships issuedby;

	private Memberships issuedto;

	private Date createddate;

	/**
	 * This is a boxed Boolean, so it may be null, and using it directly in an if throws
	 * NullPointerException when it is null.
	 */
	private Boolean ispercentage;

	public Coupons() {
	}

	/**
	 * couponcode is the last parameter even though its field is declared right after validupto, so
	 * pass it at the end.
	 */
	public Coupons(String _id, String couponname, Double couponpercentage, Double couponamount, Date validupto,
			Memberships issuedby, Memberships issuedto, Date createddate, Boolean ispercentage, String couponcode) {
		this._id = _id;
		this.couponname = couponname;
		this.couponpercentage = couponpercentage;
		this.couponamount = couponamount;
		this.validupto = validupto;
		this.issuedby = issuedby;
		this.issuedto = issuedto;
		this.createddate = createddate;
		this.ispercentage = ispercentage;
		this.couponcode = couponcode;
	}

	public String getCouponcode() {
		return couponcode;
	}

	public void setCouponcode(String couponcode) {
		this.couponcode = couponcode;
	}

	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	public String getCouponname() {
		return couponname;
	}

	public void setCouponname(String couponname) {
		this.couponname = couponname;
	}

	public Double getCouponpercentage() {
		return couponpercentage;
	}

	public void setCouponpercentage(Double couponpercentage) {
		this.couponpercentage = couponpercentage;
	}

	public Double getCouponamount() {
		return couponamount;
	}

	public void setCouponamount(Double couponamount) {
		this.couponamount = couponamount;
	}

	public Date getValidupto() {
		return validupto;
	}

	public void setValidupto(Date validupto) {
		this.validupto = validupto;
	}

	public Memberships getIssuedby() {
		return issuedby;
	}

	public void setIssuedby(Memberships issuedby) {
		this.issuedby = issuedby;
	}

	public Memberships getIssuedto() {
		return issuedto;
	}

	public void setIssuedto(Memberships issuedto) {
		this.issuedto = issuedto;
	}

	public Date getCreateddate() {
		return createddate;
	}

	public void setCreateddate(Date createddate) {
		this.createddate = createddate;
	}

	public Boolean getIspercentage() {
		return ispercentage;
	}

	public void setIspercentage(Boolean ispercentage) {
		this.ispercentage = ispercentage;
	}
	
}
