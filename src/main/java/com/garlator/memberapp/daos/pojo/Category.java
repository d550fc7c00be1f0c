/*
 * Holds a category's id, name and image URL as a plain value holder.
 */
package com.garlator.memberapp.daos.pojo;

public class Category {

	/**
	 * Read and written as id through getId and setId, not as _id.
	 */
	private String _id;

	private String categoryname;

	private String categoryimageurl;

	/**
	 * Leaves all three fields null.
	 */
	public Category() {
	}

	/**
	 * Stores each argument as given and accepts an empty or null name.
	 */
	public Category(String _id, String categoryname, String categoryimageurl) {
		this._id = _id;
		this.categoryname = categoryname;
		this.categoryimageurl = categoryimageurl;
	}

	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	public String getCategoryname() {
		return categoryname;
	}

	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}

	public String getCategoryimageurl() {
		return categoryimageurl;
	}

	public void setCategoryimageurl(String categoryimageurl) {
		this.categoryimageurl = categoryimageurl;
	}
}
