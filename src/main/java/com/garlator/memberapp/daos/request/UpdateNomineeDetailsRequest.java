/*
 * Carries a nominee update keyed by mobile number: the nominee's name and relation, held as plain
 * Strings that stay null until set, with no validation.
 */
package com.garlator.memberapp.daos.request;

public class UpdateNomineeDetailsRequest {

	private String mobile;
	private String nomineename;
	private String relationwithnominee;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNomineename() {
		return nomineename;
	}

	public void setNomineename(String nomineename) {
		this.nomineename = nomineename;
	}

	public String getRelationwithnominee() {
		return relationwithnominee;
	}

	public void setRelationwithnominee(String relationwithnominee) {
		this.relationwithnominee = relationwithnominee;
	}

}
