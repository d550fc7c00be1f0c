/*
 * Holds one piece of feedback: its text, its date, the Memberships that sent it, a FeedbackTypes
 * record and a Boolean status. Values are stored and returned as given.
 */
package com.garlator.memberapp.daos.pojo;

import java.util.Date;

public class Feedbacks {
	private String _id;

	private String description;

	private Memberships memberships;

	private Date feedbackdate;
	
	/**
	 * Holds the whole FeedbackTypes object, so the type's name is read with
	 * getFeedbackType().getFeedbackType().
	 */
	private FeedbackTypes feedbackType;
	
	/**
	 * This is a boxed Boolean with three states: true, false, or null when it was never set.
	 * Unboxing a null throws NullPointerException.
	 */
	private Boolean status;

	public Feedbacks() {
	}

	/**
	 * Takes the type and the status last, after the date, matching the field order.
	 */
	public Feedbacks(String _id, String description, Memberships memberships, Date feedbackdate,FeedbackTypes feedbackType, Boolean status) {
		this._id = _id;
		this.description = description;
		this.memberships = memberships;
		this.feedbackdate = feedbackdate;
		this.feedbackType = feedbackType;
		this.status = status;
	}
	public FeedbackTypes getFeedbackType() {
		return feedbackType;
	}

	public void setFeedbackType(FeedbackTypes feedbackType) {
		this.feedbackType = feedbackType;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Memberships getMemberships() {
		return memberships;
	}

	public void setMemberships(Memberships memberships) {
		this.memberships = memberships;
	}

	public Date getFeedbackdate() {
		return feedbackdate;
	}

	public void setFeedbackdate(Date feedbackdate) {
		this.feedbackdate = feedbackdate;
	}

}
