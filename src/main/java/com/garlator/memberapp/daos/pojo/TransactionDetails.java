/*
 * Holds one transaction record as a mutable bean: an id, a transaction id, a creation Date, the
 * linked Memberships and Users objects and an amount. The no-argument constructor leaves every
 * field null, and the other constructor sets all six at once; getters and setters then read or
 * replace single fields.
 */
package com.garlator.memberapp.daos.pojo;

import java.util.Date;

public class TransactionDetails {
	
	private String _id;
	private String  transactionid;
	/**
	 * The setter stores the given Date reference and the getter returns that same reference, so a
	 * caller who changes it changes this record too.
	 */
	private Date  createddate;
	private Memberships  memberships;
	private Users  receivedby;
	private Double  transactionamount;

	public TransactionDetails() {
		super();
	}

	public TransactionDetails(String _id, String transactionid, Date createddate, Memberships memberships, Users receivedby,
			Double transactionamount) {
		super();
		this._id = _id;
		this.transactionid = transactionid;
		this.createddate = createddate;
		this.memberships = memberships;
		this.receivedby = receivedby;
		this.transactionamount = transactionamount;
	}

	/**
	 * Exposes the _id field under the property name id, so bean-style code sees id rather than
	 * _id.
	 */
	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	public String getTransactionid() {
		return transactionid;
	}

	public void setTransactionid(String transactionid) {
		this.transactionid = transactionid;
	}

	public Date getCreateddate() {
		return createddate;
	}

	public void setCreateddate(Date createddate) {
		this.createddate = createddate;
	}

	public Memberships getMemberships() {
		return memberships;
	}

	public void setMemberships(Memberships memberships) {
		this.memberships = memberships;
	}

	public Users getReceivedby() {
		return receivedby;
	}

	public void setReceivedby(Users receivedby) {
		this.receivedby = receivedby;
	}

	public Double getTransactionamount() {
		return transactionamount;
	}

	public void setTransactionamount(Double transactionamount) {
		this.transactionamount = transactionamount;
	}
	
	

}
