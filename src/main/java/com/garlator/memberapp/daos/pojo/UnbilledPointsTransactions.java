/*
 * Describes a points movement between two Memberships, with its Transactiontype, points amount,
 * transaction number, description, Status and two dates. No constructor is declared, so Java
 * supplies the no-argument one and every field stays null until its setter runs.
 */
package com.garlator.memberapp.daos.pojo;

import java.util.Date;

public class UnbilledPointsTransactions {

	private String _id;
	private Memberships frommemberships;
	private Transactiontype  transactiontypes;
	/**
	 * Boxed Double, so an unset amount is null, and unboxing it to a primitive throws a
	 * NullPointerException.
	 */
	private Double  points;
	/**
	 * transactiondate and processingdate are separate fields; nothing here sets one from the other
	 * or orders them.
	 */
	private Date transactiondate;
	private Memberships tomemberships;
	private String  transactionnumber;
	private String  description;
	private Status  transactionstatus;
	private Date  processingdate;


	/**
	 * Maps the _id field to the property id.
	 */
	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	public Memberships getFrommemberships() {
		return frommemberships;
	}

	public void setFrommemberships(Memberships frommemberships) {
		this.frommemberships = frommemberships;
	}

	/**
	 * Returns one Transactiontype object, not a collection, even though the field name is plural.
	 */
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Status getTransactionstatus() {
		return transactionstatus;
	}

	public void setTransactionstatus(Status transactionstatus) {
		this.transactionstatus = transactionstatus;
	}

	public Date getProcessingdate() {
		return processingdate;
	}

	public void setProcessingdate(Date processingdate) {
		this.processingdate = processingdate;
	}

}
