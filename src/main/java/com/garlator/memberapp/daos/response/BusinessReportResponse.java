/*
 * Carries one report row as nine String properties, filled by setters and read by getters with no
 * conversion between them.
 */
package com.garlator.memberapp.daos.response;

/**
 * One team member's row in the team business report.
 */
public class BusinessReportResponse {

	private String membername;
	/**
	 * Member id and mobile are separate properties; either can be set without the other.
	 */
	private String memberid;
	private String membermobile;
	private String levelname;
	/**
	 * The level number is text, so sorting rows by it compares characters: "10" sorts before "9".
	 */
	private String levelno;
	private String city;
	/**
	 * Date of joining is text in whatever form the producer wrote; nothing here parses it.
	 */
	private String dateofjoining;
	/**
	 * Both turnovers are text, so summing them needs parsing first; concatenating "100" and "50"
	 * gives "10050", not 150.
	 */
	private String directturnover;
	private String indirectturnover;

	public String getMembername() {
		return membername;
	}

	public void setMembername(String membername) {
		this.membername = membername;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public String getMembermobile() {
		return membermobile;
	}

	public void setMembermobile(String membermobile) {
		this.membermobile = membermobile;
	}

	public String getLevelname() {
		return levelname;
	}

	public void setLevelname(String levelname) {
		this.levelname = levelname;
	}

	public String getLevelno() {
		return levelno;
	}

	public void setLevelno(String levelno) {
		this.levelno = levelno;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDateofjoining() {
		return dateofjoining;
	}

	public void setDateofjoining(String dateofjoining) {
		this.dateofjoining = dateofjoining;
	}

	public String getDirectturnover() {
		return directturnover;
	}

	public void setDirectturnover(String directturnover) {
		this.directturnover = directturnover;
	}

	public String getIndirectturnover() {
		return indirectturnover;
	}

	public void setIndirectturnover(String indirectturnover) {
		this.indirectturnover = indirectturnover;
	}

}
