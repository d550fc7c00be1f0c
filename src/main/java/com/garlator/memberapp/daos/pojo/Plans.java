/*
 * Holds a plan's name, description, amount, duration, a valuation percentage, commission settings
 * and a banner image flag. No constructor is declared, so the only way to build one is the
 * implicit no-argument constructor followed by setters. Every field is a reference type and starts
 * as null. Offers, MembershipSubscriptions and PlanFeatures each refer to a Plans object.
 */
package com.garlator.memberapp.daos.pojo;

public class Plans {
    private String _id;
    /**
     * Stored as a Boolean, not an image location, so it records only true, false or null.
     */
    private Boolean bannerimage;
    /**
     * Boxed Integer paired with the commitiondistributed flag; callers that unbox either one must
     * check for null first.
     */
    private Integer commissiondistributionafter;
    private Boolean commitiondistributed;
    private String description;
    private Integer duration;
    private Double planamount;
    private String planname;
    private Double valuationpercentage;

    public Integer getCommissiondistributionafter() {
        return commissiondistributionafter;
    }

    public void setCommissiondistributionafter(Integer commissiondistributionafter) {
        this.commissiondistributionafter = commissiondistributionafter;
    }

    public Double getValuationpercentage() {
        return valuationpercentage;
    }

    public void setValuationpercentage(Double valuationpercentage) {
        this.valuationpercentage = valuationpercentage;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public Double getPlanamount() {
        return planamount;
    }

    public void setPlanamount(Double planamount) {
        this.planamount = planamount;
    }

    public String getPlanname() {
        return planname;
    }

    public void setPlanname(String planname) {
        this.planname = planname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Boolean getCommitiondistributed() {
        return commitiondistributed;
    }

    public void setCommitiondistributed(Boolean commitiondistributed) {
        this.commitiondistributed = commitiondistributed;
    }

    public Boolean getBannerimage() {
        return bannerimage;
    }

    public void setBannerimage(Boolean bannerimage) {
        this.bannerimage = bannerimage;
    }


}
