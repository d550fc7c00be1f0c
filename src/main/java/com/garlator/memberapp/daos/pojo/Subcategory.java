/*
 * Describes a subcategory by name and image location, tied to its parent through a whole Category
 * object rather than a category id. Objects are built empty and filled through setters, or all at
 * once by the four-argument constructor.
 */
package com.garlator.memberapp.daos.pojo;

public class Subcategory {
    private String _id;
    private String subcategoryname;
    /**
     * The setter and constructor store the reference they are given, so changes made to a shared
     * Category object show through every Subcategory that points at it.
     */
    private Category category;
    private String subcategoryimageurl;

    public Subcategory() {
    }

    public Subcategory(String id, String subcategoryname, Category category, String subcategoryimageurl) {
        _id = id;
        this.subcategoryname = subcategoryname;
        this.category = category;
        this.subcategoryimageurl = subcategoryimageurl;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public String getSubcategoryname() {
        return subcategoryname;
    }

    public void setSubcategoryname(String subcategoryname) {
        this.subcategoryname = subcategoryname;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public String getSubcategoryimageurl() {
        return subcategoryimageurl;
    }

    public void setSubcategoryimageurl(String subcategoryimageurl) {
        this.subcategoryimageurl = subcategoryimageurl;
    }
}
