/*
 * Sums up a member's team: its size and the own, team and total business figures, as Strings set
 * through the constructor or setters.
 */
package com.garlator.memberapp.daos.response;

public class TeamSummaryResponse {

	private String totalTeamSize;
	private String ownBusiness;
	private String teamBusiness;
	/**
	 * Stored as given; the class does not compute it from ownBusiness and teamBusiness, so callers
	 * must keep the three consistent.
	 */
	private String totalBusiness;

	public TeamSummaryResponse() {

	}

	/**
	 * All four arguments are Strings in field order, so swapping two of them still compiles.
	 */
	public TeamSummaryResponse(String totalTeamSize, String ownBusiness, String teamBusiness, String totalBusiness) {
		this.totalTeamSize = totalTeamSize;
		this.ownBusiness = ownBusiness;
		this.teamBusiness = teamBusiness;
		this.totalBusiness = totalBusiness;
	}

	public String getTotalTeamSize() {
		return totalTeamSize;
	}

	public void setTotalTeamSize(String totalTeamSize) {
		this.totalTeamSize = totalTeamSize;
	}

	public String getOwnBusiness() {
		return ownBusiness;
	}

	public void setOwnBusiness(String ownBusiness) {
		this.ownBusiness = ownBusiness;
	}

	public String getTeamBusiness() {
		return teamBusiness;
	}

	public void setTeamBusiness(String teamBusiness) {
		this.teamBusiness = teamBusiness;
	}

	public String getTotalBusiness() {
		return totalBusiness;
	}

	public void setTotalBusiness(String totalBusiness) {
		this.totalBusiness = totalBusiness;
	}

}
