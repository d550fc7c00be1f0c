/*
 * Records money received against an invoice: the invoice, the paying membership, the amount, the
 * date received, the payment mode and a transaction id string. Despite the field names invoiceid
 * and membershipid, the invoice, membership and payment mode are held as whole objects, not id
 * strings. Objects are built empty and filled through setters, or all at once by the
 * seven-argument constructor.
 */
package com.garlator.memberapp.daos.pojo;

import java.util.Date;

public class Receipts {
    private String _id;
    private Invoices invoiceid;
    private Memberships membershipid;
    /**
     * Boxed Double that is null until set, not 0.0.
     */
    private Double amount;
    private Date receiveddate;
    private Paymentmodes paymentmodes;
    /**
     * A plain String kept next to the Paymentmodes reference; nothing in this class checks it
     * against the invoice or the amount.
     */
    private String transactionid;

    public Receipts() {
    }

    public Receipts(String id, Invoices invoiceid, Memberships membershipid, Double amount, Date receiveddate, Paymentmodes paymentmodes, String transactionid) {
        _id = id;
        this.invoiceid = invoiceid;
        this.membershipid = membershipid;
        this.amount = amount;
        this.receiveddate = receiveddate;
        this.paymentmodes = paymentmodes;
        this.transactionid = transactionid;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public Invoices getInvoiceid() {
        return invoiceid;
    }

    public void setInvoiceid(Invoices invoiceid) {
        this.invoiceid = invoiceid;
    }

    public Memberships getMembershipid() {
        return membershipid;
    }

    public void setMembershipid(Memberships membershipid) {
        this.membershipid = membershipid;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Date getReceiveddate() {
        return receiveddate;
    }

    public void setReceiveddate(Date receiveddate) {
        this.receiveddate = receiveddate;
    }

    public Paymentmodes getPaymentmodes() {
        return paymentmodes;
    }

    public void setPaymentmodes(Paymentmodes paymentmodes) {
        this.paymentmodes = paymentmodes;
    }

    public String getTransactionid() {
        return transactionid;
    }

    public void setTransactionid(String transactionid) {
        this.transactionid = transactionid;
    }


}
