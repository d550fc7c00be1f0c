/*
 * Carries firm details sent with a request, keyed by a mobile number: a company flag, a firm type
 * given as an id string, and free-text name, products and services, timings, description and
 * website. Only the default constructor exists, so all fields start null.
 */
package com.garlator.memberapp.daos.request;

public class AddFirmDetailsRequest {

	private String mobile;
	/**
	 * Boxed Boolean, so besides true and false it is null when never set; unboxing it in that
	 * state throws a NullPointerException.
	 */
	private Boolean iscompany;
	private String firmtypeid;
	private String nameoffirm;
	private String productsandservices;
	private String businesstimings;
	private String description;
	private String website;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Boolean getIscompany() {
		return iscompany;
	}

	public void setIscompany(Boolean iscompany) {
		this.iscompany = iscompany;
	}

	public String getFirmtypeid() {
		return firmtypeid;
	}

	public void setFirmtypeid(String firmtypeid) {
		this.firmtypeid = firmtypeid;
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

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

}
