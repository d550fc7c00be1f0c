/*
 * Describes a single feature with a name, a number, a count and a creation date; PlanFeatures
 * links one of these to a plan.
 */
package com.garlator.memberapp.daos.pojo;

import java.util.Date;

public class PackageFeatures {
    private String _id;
    private String featureName;
    /**
     * featureno and count are primitive ints, so a default-constructed object reports 0 for both
     * rather than null.
     */
    private int featureno;
    private int count;
    private Date createdDate;

    public PackageFeatures() {
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public int getFeatureno() {
        return featureno;
    }

    public void setFeatureno(int featureno) {
        this.featureno = featureno;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Assigns all five fields, while the empty constructor above leaves the String and Date fields
     * null and both ints at 0.
     */
    public PackageFeatures(String id, String featureName, int featureno, int count, Date createdDate) {
        _id = id;
        this.featureName = featureName;
        this.featureno = featureno;
        this.count = count;
        this.createdDate = createdDate;
    }

}
