package com.garlator.memberapp.daos.request;

/**
 * Feedback request tying a description and a feedback type id to a member mobile number.
 */
public class FeedbackRequest {

	private String membermobileno;
	private String description;
	private String feedbackTypeId;
	
	/**
	 * No-argument constructor, kept so setters can fill the object after creation.
	 */
	public FeedbackRequest() {
		super();
	}
	/**
	 * @param membermobileno
	 * @param description
	 * @param feedbackTypeId
	 */
	public FeedbackRequest(String membermobileno, String description,
			String feedbackTypeId) {
		super();
		this.membermobileno = membermobileno;
		this.description = description;
		this.feedbackTypeId = feedbackTypeId;
	}
	/**
	 * @return the membermobileno
	 */
	public String getMembermobileno() {
		return membermobileno;
	}
	/**
	 * @param membermobileno the membermobileno to set
	 */
	public void setMembermobileno(String membermobileno) {
		this.membermobileno = membermobileno;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the feedbackTypeId
	 */
	public String getFeedbackTypeId() {
		return feedbackTypeId;
	}
	/**
	 * @param feedbackTypeId the feedbackTypeId to set
	 */
	public void setFeedbackTypeId(String feedbackTypeId) {
		this.feedbackTypeId = feedbackTypeId;
	}
}
