/*
 * One plan as a list entry: its id, name, description and duration, its amounts, and the offer
 * attached to it. The amounts are boxed Double and the duration a boxed Integer, so each can be
 * null when unset; nothing here computes one amount from another.
 */
package com.garlator.memberapp.daos.response;

/**
 * One plan with its price and the offer that applies to it.
 */
public class PlansResponse {

	private String id;
	/**
	 * Price before the offer; the discount and final amounts are set separately and are not
	 * derived from it.
	 */
	private Double planAmount;
	private Double discountAmount;
	private Double finalAmount;
	private String planname;
	private String description;
	private String offerName;
	private String offerDescription;
	/**
	 * The offer's type as text; no value is checked here.
	 */
	private String offerType;
	private Integer duration;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Double getPlanAmount() {
		return planAmount;
	}

	public void setPlanAmount(Double planAmount) {
		this.planAmount = planAmount;
	}

	public void setDiscountAmount(Double discountAmount) {
		this.discountAmount = discountAmount;
	}

	public void setFinalAmount(Double finalAmount) {
		this.finalAmount = finalAmount;
	}

	public String getPlanname() {
		return planname;
	}

	public void setPlanname(String planname) {
		this.planname = planname;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setOfferName(String offerName) {
		this.offerName = offerName;
	}

	public void setOfferDescription(String offerDescription) {
		this.offerDescription = offerDescription;
	}

	public String getOfferType() {
		return offerType;
	}

	public void setOfferType(String offerType) {
		this.offerType = offerType;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

}
