/*
 * A member's current and next level, the goal for the next one, and the business earned and still
 * to go, all as text. Nothing here parses, checks or relates the values, so each getter returns
 * the string last set, or null.
 */
package com.garlator.memberapp.daos.response;

/**
 * A member's current level, the next one, and the business earned towards it.
 */
public class NextPromotionResponse {

	private String currentPosition;
	private String nextPosition;
	private String nextPositionGoal;
	private String earnedBusiness;
	/**
	 * Kept apart from the goal and the earned amount; nothing in this class derives it from them.
	 */
	private String balanceBusiness;

	public String getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(String currentPosition) {
		this.currentPosition = currentPosition;
	}

	public String getNextPosition() {
		return nextPosition;
	}

	public void setNextPosition(String nextPosition) {
		this.nextPosition = nextPosition;
	}

	public String getNextPositionGoal() {
		return nextPositionGoal;
	}

	public void setNextPositionGoal(String nextPositionGoal) {
		this.nextPositionGoal = nextPositionGoal;
	}

	public String getEarnedBusiness() {
		return earnedBusiness;
	}

	public void setEarnedBusiness(String earnedBusiness) {
		this.earnedBusiness = earnedBusiness;
	}

	public String getBalanceBusiness() {
		return balanceBusiness;
	}

	public void setBalanceBusiness(String balanceBusiness) {
		this.balanceBusiness = balanceBusiness;
	}

}
