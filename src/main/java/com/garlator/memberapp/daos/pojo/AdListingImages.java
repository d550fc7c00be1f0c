/*
 * Holds one image entry for a membership listing: its URL, the listing it belongs to, a Status,
 * and when and by whom it was created and approved. It only stores and returns values, and nothing
 * here checks them or links the status to the approval fields.
 */
package com.garlator.memberapp.daos.pojo;

import java.util.Date;

public class AdListingImages {
    /**
     * Read and written through getId and setId, so code that maps by accessor names sees this
     * property as id rather than _id.
     */
    private String _id;

    private String imageurl;

    private MembershipListings membershipsListings;

    private Status status;

    private Date createddate;

    private Date approveddate;

    private Users approvedby;

    /**
     * Leaves every field null until the setters fill it.
     */
    public AdListingImages() {
    }

    /**
     * Stores each argument in the order given, with no checks, so nulls pass straight through.
     */
    public AdListingImages(String _id, String imageurl, MembershipListings membershipsListings, Status status,
            Date createddate, Date approveddate, Users approvedby) {
        this._id = _id;
        this.imageurl = imageurl;
        this.membershipsListings = membershipsListings;
        this.status = status;
        this.createddate = createddate;
        this.approveddate = approveddate;
        this.approvedby = approvedby;
    }

    public Users getApprovedby() {
        return approvedby;
    }

    public void setApprovedby(Users approvedby) {
        this.approvedby = approvedby;
    }

    /**
     * The Date getters and setters pass the same Date object rather than a copy, so changing it
     * from outside also changes this record.
     */
    public Date getCreateddate() {
        return createddate;
    }

    public void setCreateddate(Date createddate) {
        this.createddate = createddate;
    }

    public Date getApproveddate() {
        return approveddate;
    }

    public void setApproveddate(Date approveddate) {
        this.approveddate = approveddate;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getId() {
        return _id;
    }

    public void setId(String _id) {
        this._id = _id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public MembershipListings getMembershipsListings() {
        return membershipsListings;
    }

    public void setMembershipsListings(MembershipListings membershipsListings) {
        this.membershipsListings = membershipsListings;
    }

}
