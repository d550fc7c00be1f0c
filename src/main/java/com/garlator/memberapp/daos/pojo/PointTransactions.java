/*
 * Records a movement of points between two memberships: the source and destination Memberships,
 * the point amount, a date, a transaction type, a number, a status and a description. The source
 * and destination are separate fields of the same type, so the direction of a transfer rests only
 * on which field each membership is placed in. Objects are created empty and filled by setters, or
 * all at once by the nine-argument constructor.
 */
package com.garlator.memberapp.daos.pojo;

import java.util.Date;

public class PointTransactions {
    private String _id;
    private Memberships frommemberships;
    private Transactiontype transactiontypes;
    /**
     * Boxed Double, so a transaction whose points were never set returns null, not 0.0; no sign or
     * range is enforced here.
     */
    private Double points;
    private Date transactiondate;
    private Memberships tomemberships;
    private String transactionnumber;
    private Status status;
    private String description;

    public PointTransactions() {
    }

    /**
     * frommemberships and tomemberships are both Memberships parameters, in second and sixth
     * place; swapping them compiles but reverses the recorded direction.
     */
    public PointTransactions(String id, Memberships frommemberships, Transactiontype transactiontypes, Double points, Date transactiondate, Memberships tomemberships, String transactionnumber, Status status, String description) {
        _id = id;
        this.frommemberships = frommemberships;
        this.transactiontypes = transactiontypes;
        this.points = points;
        this.transactiondate = transactiondate;
        this.tomemberships = tomemberships;
        this.transactionnumber = transactionnumber;
        this.status = status;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public Memberships getFrommemberships() {
        return frommemberships;
    }

    public void setFrommemberships(Memberships frommemberships) {
        this.frommemberships = frommemberships;
    }

    public Transactiontype getTransactiontypes() {
        return transactiontypes;
    }

    public void setTransactiontypes(Transactiontype transactiontypes) {
        this.transactiontypes = transactiontypes;
    }

    public Double getPoints() {
        return points;
    }

    public void setPoints(Double points) {
        this.points = points;
    }

    public Date getTransactiondate() {
        return transactiondate;
    }

    public void setTransactiondate(Date transactiondate) {
        this.transactiondate = transactiondate;
    }

    public Memberships getTomemberships() {
        return tomemberships;
    }

    public void setTomemberships(Memberships tomemberships) {
        this.tomemberships = tomemberships;
    }

    public String getTransactionnumber() {
        return transactionnumber;
    }

    public void setTransactionnumber(String transactionnumber) {
        this.transactionnumber = transactionnumber;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
