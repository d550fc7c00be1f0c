/*
 * Records one tax transaction: its type, amount, date, the membership it concerns, a transaction
 * number, a description and a cashTransactionId string. No constructor is declared, so objects
 * come only from the implicit no-argument constructor with every field null, and callers fill them
 * through the setters.
 */
package com.garlator.memberapp.daos.pojo;

import java.util.Date;

public class TaxTransactions {
    private String _id;
    private Transactiontype transactiontypes;
    /**
     * Boxed Double, null until set rather than 0.0.
     */
    private Double amount;
    private Date transactiondate;
    private Memberships memberships;
    private String transactionnumber;
    private String description;
    /**
     * Held as a plain String rather than an object, unlike memberships and transactiontypes, so
     * this class keeps no link to another object for it.
     */
    private String cashTransactionId;

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        this._id = id;
    }

    public Transactiontype getTransactiontypes() {
        return transactiontypes;
    }

    public void setTransactiontypes(Transactiontype transactiontypes) {
        this.transactiontypes = transactiontypes;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Date getTransactiondate() {
        return transactiondate;
    }

    public void setTransactiondate(Date transactiondate) {
        this.transactiondate = transactiondate;
    }

    public Memberships getMemberships() {
        return memberships;
    }

    public void setMemberships(Memberships memberships) {
        this.memberships = memberships;
    }

    public String getTransactionnumber() {
        return transactionnumber;
    }

    public void setTransactionnumber(String transactionnumber) {
        this.transactionnumber = transactionnumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCashTransactionId() {
        return cashTransactionId;
    }

    public void setCashTransactionId(String cashTransactionId) {
        this.cashTransactionId = cashTransactionId;
    }
}
