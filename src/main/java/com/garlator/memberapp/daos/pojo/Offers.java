/*
 * Carries the settings of one offer: title, description, linked plan and offer type, a percentage
 * with a flag saying whether it is a percentage, a validity date, several limits, coupon counts
 * and create and modify audit fields. Plans, OfferTypes and Users are held as whole objects, not
 * ids. Instances come from the no-argument constructor plus setters, or from the eighteen-argument
 * constructor, whose parameter order must be matched exactly because several adjacent parameters
 * share a type.
 */
package com.garlator.memberapp.daos.pojo;

import java.util.Date;

public class Offers {
    private String _id;
    private String offertitle;
    private Plans plans;
    /**
     * Stored as given with no range check, so a value outside 0 to 100 is kept unchanged.
     */
    private Double percentage;
    private Date validupto;
    private Date createddate;
    private Users createdby;
    private String description;
    private Date modifieddate;
    private Users modifiedby;
    /**
     * amountLimit and businessLimit are boxed Doubles that may be null, while membersLimit below
     * is a primitive int that defaults to 0 and can never be null.
     */
    private Double amountLimit;
    private int membersLimit;
    private Double businessLimit;
    private OfferTypes offerTypes;
    /**
     * Boxed Boolean, so it can be null; using getIspercentage() directly in a condition unboxes it
     * and throws NullPointerException when it was never set.
     */
    private Boolean ispercentage;
    /**
     * noofdays and the two coupon counts are boxed Integers, so each is null until set rather than
     * 0.
     */
    private Integer noofdays;
    private Integer totalnoofcoupons;
    private Integer noofcouponsuponpurchasing;

    public Offers() {
    }

    public Boolean getIspercentage() {
        return ispercentage;
    }

    public void setIspercentage(Boolean ispercentage) {
        this.ispercentage = ispercentage;
    }

    /**
     * Arguments are assigned by position. percentage, amountLimit and businessLimit are all
     * Double, and the three trailing counts are all Integer, so swapping two of them compiles
     * without error but stores the values in the wrong fields.
     */
    public Offers(String id, String offertitle, Plans plans, Double percentage, Date validupto, Date createddate, Users createdby, String description, Date modifieddate, Users modifiedby, Double amountLimit, int membersLimit, Double businessLimit, OfferTypes offerTypes, Boolean ispercentage, Integer noofdays, Integer totalnoofcoupons, Integer noofcouponsuponpurchasing) {
        _id = id;
        this.offertitle = offertitle;
        this.plans = plans;
        this.percentage = percentage;
        this.validupto = validupto;
        this.createddate = createddate;
        this.createdby = createdby;
        this.description = description;
        this.modifieddate = modifieddate;
        this.modifiedby = modifiedby;
        this.amountLimit = amountLimit;
        this.membersLimit = membersLimit;
        this.businessLimit = businessLimit;
        this.offerTypes = offerTypes;
        this.ispercentage = ispercentage;
        this.noofdays = noofdays;
        this.totalnoofcoupons = totalnoofcoupons;
        this.noofcouponsuponpurchasing = noofcouponsuponpurchasing;
    }

    public Integer getTotalnoofcoupons() {
        return totalnoofcoupons;
    }

    public void setTotalnoofcoupons(Integer totalnoofcoupons) {
        this.totalnoofcoupons = totalnoofcoupons;
    }

    public Integer getNoofcouponsuponpurchasing() {
        return noofcouponsuponpurchasing;
    }

    public void setNoofcouponsuponpurchasing(Integer noofcouponsuponpurchasing) {
        this.noofcouponsuponpurchasing = noofcouponsuponpurchasing;
    }

    public Integer getNoofdays() {
        return noofdays;
    }

    public void setNoofdays(Integer noofdays) {
        this.noofdays = noofdays;
    }

    public OfferTypes getOfferTypes() {
        return offerTypes;
    }

    public void setOfferTypes(OfferTypes offerTypes) {
        this.offerTypes = offerTypes;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public String getOffertitle() {
        return offertitle;
    }

    public void setOffertitle(String offertitle) {
        this.offertitle = offertitle;
    }

    public Plans getPlans() {
        return plans;
    }

    public void setPlans(Plans plans) {
        this.plans = plans;
    }

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public Date getValidupto() {
        return validupto;
    }

    public void setValidupto(Date validupto) {
        this.validupto = validupto;
    }

    public Date getCreateddate() {
        return createddate;
    }

    public void setCreateddate(Date createddate) {
        this.createddate = createddate;
    }

    public Users getCreatedby() {
        return createdby;
    }

    public void setCreatedby(Users createdby) {
        this.createdby = createdby;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getModifieddate() {
        return modifieddate;
    }

    public void setModifieddate(Date modifieddate) {
        this.modifieddate = modifieddate;
    }

    public Users getModifiedby() {
        return modifiedby;
    }

    public void setModifiedby(Users modifiedby) {
        this.modifiedby = modifiedby;
    }

    public Double getAmountLimit() {
        return amountLimit;
    }

    public void setAmountLimit(Double amountLimit) {
        this.amountLimit = amountLimit;
    }

    public int getMembersLimit() {
        return membersLimit;
    }

    public void setMembersLimit(int membersLimit) {
        this.membersLimit = membersLimit;
    }

    public Double getBusinessLimit() {
        return businessLimit;
    }

    public void setBusinessLimit(Double businessLimit) {
        this.businessLimit = businessLimit;
    }
}
