/*
 * Describes one member in another member's downline: membership id, name, joining date, level
 * number and name, mobile, and whether an upgrade is offered.
 */
package com.garlator.memberapp.daos.response;

public class MemberDownlineResponse {

	private String membershipId;
	private String memberName;
	private String joinedDate;
	/**
	 * The level number is a String, so sorting by it compares text, and "10" sorts before "9".
	 */
	private String levelnumber;
	private String levelname;
	private String mobilenumber;
	/**
	 * Boxed Boolean, unlike the primitive flags in DashboardResponse, so it can be null when never
	 * set; unboxing a null in a condition throws NullPointerException.
	 */
	private Boolean showUpgrade;

	public String getMembershipId() {
		return membershipId;
	}

	public void setMembershipId(String membershipId) {
		this.membershipId = membershipId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getJoinedDate() {
		return joinedDate;
	}

	public void setJoinedDate(String joinedDate) {
		this.joinedDate = joinedDate;
	}

	public String getLevelnumber() {
		return levelnumber;
	}

	public void setLevelnumber(String levelnumber) {
		this.levelnumber = levelnumber;
	}

	public String getLevelname() {
		return levelname;
	}

	public void setLevelname(String levelname) {
		this.levelname = levelname;
	}

	public String getMobilenumber() {
		return mobilenumber;
	}

	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}

	public Boolean getShowUpgrade() {
		return showUpgrade;
	}

	public void setShowUpgrade(Boolean showUpgrade) {
		this.showUpgrade = showUpgrade;
	}

}
