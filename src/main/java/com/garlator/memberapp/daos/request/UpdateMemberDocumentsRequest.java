/*
 * Carries a request to change one member's document: the mobile number, the address proof type id,
 * the file URL and the document id, all as unchecked Strings.
 */
package com.garlator.memberapp.daos.request;

public class UpdateMemberDocumentsRequest {

	private String mobile;
	/**
	 * The type travels as an id String here, whereas MemberDocumentsResponse carries a field named
	 * addressprooftype instead of an id.
	 */
	private String addressprooftypesid;
	private String fileurl;
	private String documentid;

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

	public String getDocumentid() {
		return documentid;
	}

	public void setDocumentid(String documentid) {
		this.documentid = documentid;
	}

}
