/*
 * Pairs an id with an offer type name, both nullable Strings set by the constructor or setters;
 * Offers holds one of these in its offerTypes field.
 */
package com.garlator.memberapp.daos.pojo;

public class OfferTypes {
    private String _id;
    private String offertypename;

    public OfferTypes() {
    }

    public OfferTypes(String id, String offertypename) {
        _id = id;
        this.offertypename = offertypename;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public String getOffertypename() {
        return offertypename;
    }

    public void setOffertypename(String offertypename) {
        this.offertypename = offertypename;
    }


}
