/*
 * Groups optional member and firm details as eleven private String fields and one Boolean; the
 * class declares no constructor or methods of its own.
 */
package com.garlator.memberapp.daos.request;

public class OptionalDetailsRequest {

	private String relationwithnominee;
	private String nomineename;
	private String panno;
	private Boolean iscompany;
	private String firmtypes;
	private String nameoffirm;
	private String productsandservices;
	private String businesstimings;
	private String profession;
	private String description;
	private String website;
	private String landline;

}
