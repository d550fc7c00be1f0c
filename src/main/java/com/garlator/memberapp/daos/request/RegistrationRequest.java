/*
 * Collects a registration form as String properties plus one nullable Boolean. Every setter stores
 * its argument unchanged, so formats such as the date of birth and the pincode are whatever the
 * sender used.
 */
package com.garlator.memberapp.daos.request;

/**
 * Request body that registers a new member under the referring member. State and city are sent as
 * ids.
 */
public class RegistrationRequest {

	/**
	 * Reference fields default to null, so any property the sender omits reads back as null.
	 */
	private String fullname;
	private String fathername;
	private String mobile;
	private String emailid;
	private String address;
	private String state;
	private String city;
	private String pincode;
	private String gender;
	/**
	 * Text, not a date type; nothing here parses or checks it.
	 */
	private String dob;
	private String aadharno;
	/**
	 * Stored as given; nothing here checks that it names an existing member.
	 */
	private String referalID;
	/**
	 * Left null when the form gives no answer.
	 */
	private Boolean isCompany;

	/**
	 * Each accessor pair below reads or overwrites one field, with no check or conversion of the
	 * String.
	 */
	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public String getFathername() {
		return fathername;
	}

	public void setFathername(String fathername) {
		this.fathername = fathername;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmailid() {
		return emailid;
	}

	public void setEmailid(String emailid) {
		this.emailid = emailid;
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

	public String getPincode() {
		return pincode;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getAadharno() {
		return aadharno;
	}

	public void setAadharno(String aadharno) {
		this.aadharno = aadharno;
	}

	public String getReferalID() {
		return referalID;
	}

	public void setReferalID(String referalID) {
		this.referalID = referalID;
	}

	/**
	 * Returns the Boolean object, so callers must test for null before unboxing;
	 * Boolean.TRUE.equals(getIsCompany()) treats null as false.
	 */
	public Boolean getIsCompany() {
		return isCompany;
	}

	public void setIsCompany(Boolean isCompany) {
		this.isCompany = isCompany;
	}

}
