/*
 * Holds one review as four independent properties; nothing here checks that the listing id and
 * phone are present.
 */
package com.garlator.memberapp.daos.request;

/**
 * Request body with which a member rates and reviews a listing.
 */
public class PostReviewRequest {

	/**
	 * Boxed Float, so it can be null and nothing bounds it to a rating scale; unboxing a null
	 * rating to a float throws NullPointerException.
	 */
	private Float rating;
	private String listingid;
	private String review;
	private String membershipphone;

	public Float getRating() {
		return rating;
	}

	public void setRating(Float rating) {
		this.rating = rating;
	}

	public String getListingid() {
		return listingid;
	}

	public void setListingid(String listingid) {
		this.listingid = listingid;
	}

	public String getReview() {
		return review;
	}

	public void setReview(String review) {
		this.review = review;
	}

	public String getMembershipphone() {
		return membershipphone;
	}

	public void setMembershipphone(String membershipphone) {
		this.membershipphone = membershipphone;
	}

}
