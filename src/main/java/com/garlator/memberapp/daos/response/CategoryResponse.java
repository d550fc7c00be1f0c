package com.garlator.memberapp.daos.response;

import com.garlator.memberapp.daos.pojo.Category;

/**
 * A Category under the names that the category list with icons uses: categoryId, categoryName and
 * categoryImageUrl stand for the id, categoryname and categoryimageurl of Category.
 */
public class CategoryResponse extends Category {

	/**
	 * Each pair only forwards to the inherited Category field, so setting categoryId and then id
	 * overwrites the same value.
	 */
	public String getCategoryId() {
		return getId();
	}

	public void setCategoryId(String categoryId) {
		setId(categoryId);
	}

	public String getCategoryName() {
		return getCategoryname();
	}

	public void setCategoryName(String categoryName) {
		setCategoryname(categoryName);
	}

	public String getCategoryImageUrl() {
		return getCategoryimageurl();
	}

	public void setCategoryImageUrl(String categoryImageUrl) {
		setCategoryimageurl(categoryImageUrl);
	}

}
