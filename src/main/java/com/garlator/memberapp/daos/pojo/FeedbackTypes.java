/*
 * Pairs an id with a feedback type name, and Feedbacks holds one of these to classify each entry.
 */
package com.garlator.memberapp.daos.pojo;

public class FeedbackTypes {
	/**
	 * Exposed as id by getId and setId.
	 */
	private String _id;
	
	private String feedbackType;

	public FeedbackTypes() {
	}

	public FeedbackTypes(String _id, String feedbackType) {
		this._id = _id;
		this.feedbackType = feedbackType;
	}
	
	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	public String getFeedbackType() {
		return feedbackType;
	}

	public void setFeedbackType(String feedbackType) {
		this.feedbackType = feedbackType;
	}

}
