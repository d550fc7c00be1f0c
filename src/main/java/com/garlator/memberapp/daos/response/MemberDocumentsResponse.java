/*
 * Describes one stored document of a member: its id, its address proof type and the file URL, as
 * Strings that stay null until set.
 */
package com.garlator.memberapp.daos.response;

public class MemberDocumentsResponse {

	private String documentid;
	private String addressprooftype;
	private String fileurl;

	public String getDocumentid() {
		return documentid;
	}

	public void setDocumentid(String documentid) {
		this.documentid = documentid;
	}

	public String getAddressprooftype() {
		return addressprooftype;
	}

	public void setAddressprooftype(String addressprooftype) {
		this.addressprooftype = addressprooftype;
	}

	public String getFileurl() {
		return fileurl;
	}

	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}

}
