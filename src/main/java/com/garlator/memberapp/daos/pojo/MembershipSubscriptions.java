/*
 * Holds one subscription record: the amount, the start and expiry dates, and references to the
 * plan, the creating user and the membership it belongs to. Every field is a reference type, so
 * any of them may be null. The no-argument constructor leaves them all null for the setters to
 * fill, while the eight-argument constructor sets all of them at once.
 */
package com.garlator.memberapp.daos.pojo;

import java.util.Date;

public class MembershipSubscriptions {
    /**
     * Stored under the name _id but read and written through getId and setId.
     */
    private String _id;
    private Double amount;
    private Date subscriptiondate;
    private Date expiryofsubscription;
    private Plans plans;
    private Date createddate;
    private Users createdby;

    public MembershipSubscriptions() {
    }

    public MembershipSubscriptions(String id, Double amount, Date subscriptiondate, Date expiryofsubscription, Plans plans, Date createddate, Users createdby, Memberships memberships) {
        _id = id;
        this.amount = amount;
        this.subscriptiondate = subscriptiondate;
        this.expiryofsubscription = expiryofsubscription;
        this.plans = plans;
        this.createddate = createddate;
        this.createdby = createdby;
        // memberships is declared further down the class; Java lets an instance field be used
        // anywhere in the class body, so this assignment works whatever the declaration order.
        this.memberships = memberships;
    }

    public Memberships getMemberships() {
        return memberships;
    }

    public void setMemberships(Memberships memberships) {
        this.memberships = memberships;
    }

    private Memberships memberships;

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Date getSubscriptiondate() {
        return subscriptiondate;
    }

    public void setSubscriptiondate(Date subscriptiondate) {
        this.subscriptiondate = subscriptiondate;
    }

    public Date getExpiryofsubscription() {
        return expiryofsubscription;
    }

    public void setExpiryofsubscription(Date expiryofsubscription) {
        this.expiryofsubscription = expiryofsubscription;
    }

    public Plans getPlans() {
        return plans;
    }

    public void setPlans(Plans plans) {
        this.plans = plans;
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
}
