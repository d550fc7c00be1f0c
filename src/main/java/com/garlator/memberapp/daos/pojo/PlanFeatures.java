/*
 * Links one plan to one package feature, so a plan with several features takes one PlanFeatures
 * object per feature.
 */
package com.garlator.memberapp.daos.pojo;

public class PlanFeatures {
    private String _id;
    /**
     * Despite the names, planId and featureId hold whole Plans and PackageFeatures objects, not
     * their id strings.
     */
    private Plans planId;
    private PackageFeatures featureId;

    public PlanFeatures() {
    }

    public PlanFeatures(String id, Plans planId, PackageFeatures featureId) {
        _id = id;
        this.planId = planId;
        this.featureId = featureId;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public Plans getPlanId() {
        return planId;
    }

    public void setPlanId(Plans planId) {
        this.planId = planId;
    }

    public PackageFeatures getFeatureId() {
        return featureId;
    }

    public void setFeatureId(PackageFeatures featureId) {
        this.featureId = featureId;
    }

}
