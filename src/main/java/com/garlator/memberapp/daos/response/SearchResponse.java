/*
 * Describes one search suggestion: its text, three Boolean flags marking it as a category,
 * subcategory or listing, and an id for each of those kinds.
 */
package com.garlator.memberapp.daos.response;

public class SearchResponse {

	/**
	 * Boxed Booleans default to null, not false, so an unset flag must be null-checked before
	 * unboxing. Nothing here keeps only one flag true.
	 */
	private Boolean isCategory;
	private Boolean isSubCategory;
	private Boolean isListing;
	/**
	 * Ids are set separately from their flags, and no code here clears the other two when one is
	 * set.
	 */
	private String categoryId;
	private String subCategoryId;
	private String listingId;
	private String suggestionText;

	public String getSuggestionText() {
		return suggestionText;
	}

	public void setSuggestionText(String suggestionText) {
		this.suggestionText = suggestionText;
	}

	public Boolean getIsCategory() {
		return isCategory;
	}

	public void setIsCategory(Boolean isCategory) {
		this.isCategory = isCategory;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public Boolean getIsSubCategory() {
		return isSubCategory;
	}

	public void setIsSubCategory(Boolean isSubCategory) {
		this.isSubCategory = isSubCategory;
	}

	public String getSubCategoryId() {
		return subCategoryId;
	}

	public void setSubCategoryId(String subCategoryId) {
		this.subCategoryId = subCategoryId;
	}

	public Boolean getIsListing() {
		return isListing;
	}

	public void setIsListing(Boolean isListing) {
		this.isListing = isListing;
	}

	public String getListingId() {
		return listingId;
	}

	public void setListingId(String listingId) {
		this.listingId = listingId;
	}

}
