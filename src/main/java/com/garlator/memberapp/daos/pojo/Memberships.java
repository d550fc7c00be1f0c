/*
 * Plain holder for one member: strings for identity and contact, a Double wallet balance, a
 * Boolean firm flag with firm fields, two Dates, and four nested records for firm type, level,
 * state and city. Every field is an object type, so any of them can be null. Getters return the
 * stored reference, so changing a returned Date or nested record changes this record.
 */
package com.garlator.memberapp.daos.pojo;

import java.util.Date;

/**
 * Member record as the member lookup by phone returns it: contact details, wallet, optional firm
 * details, and the firm type, level, state and city the member belongs to.
 */
public class Memberships {

	/**
	 * Read and written through getId and setId. It is separate from membershipid, which the team
	 * member screen shows as the member's id.
	 */
	private String _id;
	private String membershipid;
	private String ownername;
	private String mobile;
	private String emailid;
	private String password;
	private String address;
	private String pincode;
	private String gender;
	/**
	 * Date is mutable and is handed out as stored, with no copy.
	 */
	private Date dob;
	private String aadharno;
	/**
	 * A Double, so a missing balance is null, not 0.0; unboxing it unchecked throws
	 * NullPointerException.
	 */
	private Double cashwallet;
	/**
	 * Can be null; the team member screen treats null like false and shows Individual.
	 */
	private Boolean iscompany;
	/**
	 * The team member screen shows this only when iscompany is true.
	 */
	private String nameoffirm;
	private String productsandservices;
	private String businesstimings;
	private String description;
	private Date createddate;
	private FirmTypes firmtypes;
	/**
	 * Nested record. The team member screen reads getLevels().getLevelname(), so a null level
	 * stops that screen at the level view.
	 */
	private Levels levels;
	private States states;
	/**
	 * State and city are separate nested records; nothing here checks that the city belongs to the
	 * state.
	 */
	private Cities cities;

	public String getId() {
		return _id;
	}

	public void setId(String id) {
		_id = id;
	}

	public String getMembershipid() {
		return membershipid;
	}

	public void setMembershipid(String membershipid) {
		this.membershipid = membershipid;
	}

	public String getOwnername() {
		return ownername;
	}

	public void setOwnername(String ownername) {
		this.ownername = ownername;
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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public Date getDob() {
		return dob;
	}

	public void setDob(Date dob) {
		this.dob = dob;
	}

	public String getAadharno() {
		return aadharno;
	}

	public void setAadharno(String aadharno) {
		this.aadharno = aadharno;
	}

	public Double getCashwallet() {
		return cashwallet;
	}

	public void setCashwallet(Double cashwallet) {
		this.cashwallet = cashwallet;
	}

	public Boolean getIscompany() {
		return iscompany;
	}

	public void setIscompany(Boolean iscompany) {
		this.iscompany = iscompany;
	}

	public String getNameoffirm() {
		return nameoffirm;
	}

	public void setNameoffirm(String nameoffirm) {
		this.nameoffirm = nameoffirm;
	}

	public String getProductsandservices() {
		return productsandservices;
	}

	public void setProductsandservices(String productsandservices) {
		this.productsandservices = productsandservices;
	}

	public String getBusinesstimings() {
		return businesstimings;
	}

	public void setBusinesstimings(String businesstimings) {
		this.businesstimings = businesstimings;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getCreateddate() {
		return createddate;
	}

	public void setCreateddate(Date createddate) {
		this.createddate = createddate;
	}

	public FirmTypes getFirmtypes() {
		return firmtypes;
	}

	public void setFirmtypes(FirmTypes firmtypes) {
		this.firmtypes = firmtypes;
	}

	public Levels getLevels() {
		return levels;
	}

	public void setLevels(Levels levels) {
		this.levels = levels;
	}

	public States getStates() {
		return states;
	}

	public void setStates(States states) {
		this.states = states;
	}

	public Cities getCities() {
		return cities;
	}

	public void setCities(Cities cities) {
		this.cities = cities;
	}

}
