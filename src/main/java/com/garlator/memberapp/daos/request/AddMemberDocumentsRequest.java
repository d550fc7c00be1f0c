/*
 * Links a member's mobile number to one document, given by an address proof type id and the file's
 * URL, all as plain Strings set through setters.
 */
package com.garlator.memberapp.daos.request;

public class AddMemberDocumentsRequest {

	private String mobile;
	private String addressprooftypesid;
	private String fileurl;

	public String getAddressprooftypesid() {
		return addressprooftypesid;
	}

	public void setAddressprooftypesid(String addressprooftypesid) {
		this.addressprooftypesid = addressprooftypesid;
	}

	public String getFileurl() {
		return fileurl;
	}

	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
