/*
 * Records one cash movement: an amount, a date, a transaction number, a Transactiontype, a Status,
 * a description, and the Memberships the money moves from and to. The class only carries these
 * values and does not compute or check the amount, the parties or the status.
 */
package com.garlator.memberapp.daos.pojo;

import java.util.Date;

public class CashTransactions {
	private String _id;

	/**
	 * Source and target are separate Memberships fields, and nothing here stops both from pointing
	 * at the same member or from being null.
	 */
	private Memberships frommemberships;

	private Transactiontype transactiontypes;

	/**
	 * This is a boxed Double, so it may be null, and unboxing a null into a double throws
	 * NullPointerException. Because it is binary floating point, 0.1 + 0.2 gives
	 * 0.30000000000000004 rather than exactly 0.3.
	 */
	private Double cashamount;

	private Date transactiondate;

	private Memberships tomemberships;

	private String transactionnumber;

	private Status status;

	private String description;

	public CashTransactions() {
	}

	/**
	 * Parameters follow field order, so the from member comes before the type and the amount, and
	 * the to member comes after the date.
	 */
	public CashTransactions(String _id, Memberships frommemberships, Transactiontype transactiontypes,
			Double cashamount, Date transactiondate, Memberships tomemberships, String transactionnumber, Status status,
			String description) {
		this._id = _id;
		this.frommemberships = frommemberships;
		this.transactiontypes = transactiontypes;
		this.cashamount = cashamount;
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

	public void setId(String _id) {
		this._id = _id;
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

	public Double getCashamount() {
		return cashamount;
	}

	public void setCashamount(Double cashamount) {
		this.cashamount = cashamount;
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
