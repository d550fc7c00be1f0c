/*
 * Pairs an id with a payment mode name, both nullable Strings; Receipts holds one of these in its
 * paymentmodes field.
 */
package com.garlator.memberapp.daos.pojo;

public class Paymentmodes {
    private String _id;
    private String paymentmodename;

    public Paymentmodes() {
    }

    public Paymentmodes(String id, String paymentmodename) {
        _id = id;
        this.paymentmodename = paymentmodename;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public String getPaymentmodename() {
        return paymentmodename;
    }

    public void setPaymentmodename(String paymentmodename) {
        this.paymentmodename = paymentmodename;
    }
}
