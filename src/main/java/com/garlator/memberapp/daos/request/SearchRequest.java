/*
 * Holds a search query: the text to match and how many suggestions the caller wants, as a mutable
 * bean with no checks.
 */
package com.garlator.memberapp.daos.request;

public class SearchRequest {

	private String searchText;
	/**
	 * Primitive int, so it is 0 when never set; nothing here rejects zero or negative sizes.
	 */
	private int suggestionsSize;

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public int getSuggestionsSize() {
		return suggestionsSize;
	}

	public void setSuggestionsSize(int suggestionsSize) {
		this.suggestionsSize = suggestionsSize;
	}

}
