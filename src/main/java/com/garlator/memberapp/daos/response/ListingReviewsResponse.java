/*
 * Holds a review's text, nullable rating, poster name and posted date as they were set, with no
 * conversion.
 */
package com.garlator.memberapp.daos.response;

/**
 * One review of a listing with its rating.
 */
public class ListingReviewsResponse {

	private String review;
	/**
	 * Boxed Double, so a review without a rating holds null; nothing here bounds the value to a
	 * rating scale.
	 */
	private Double rating;
	private String postedByName;
	private String postedDate;

	public String getReview() {
		return review;
	}

	public void setReview(String review) {
		this.review = review;
	}

	public Double getRating() {
		return rating;
	}

	public void setRating(Double rating) {
		this.rating = rating;
	}

	public String getPostedByName() {
		return postedByName;
	}

	public void setPostedByName(String postedByName) {
		this.postedByName = postedByName;
	}

	public String getPostedDate() {
		return postedDate;
	}

	public void setPostedDate(String postedDate) {
		this.postedDate = postedDate;
	}

}
