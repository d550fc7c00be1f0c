/*
 * Records one amount on a date, together with a Transactiontype, the Memberships it concerns and a
 * Levels record. It holds these values only and calculates or checks nothing.
 */
package com.garlator.memberapp.daos.pojo;

import java.util.Date;

public class DMITransactions {
	private String _id;

	/**
	 * This is a boxed Double, so it may be null, and because it is floating point, money totals
	 * built from it can pick up rounding error.
	 */
	private Double transactionamount;

	private Date transactiondate;

	private Transactiontype transactiontype;

	private Memberships memberships;

	/**
	 * Holds a Levels reference next to the member, and nothing here checks that the two match.
	 */
	private Levels levels;

	public DMITransactions() {
	}

	/**
	 * Stores each argument as given, in field order.
	 */
	public DMITransactions(String _id, Double transactionamount, Date transactiondate, Transactiontype transactiontype,
			Memberships memberships, Levels levels) {
		this._id = _id;
		this.transactionamount = transactionamount;
		this.transactiondate = transactiondate;
		this.transactiontype = transactiontype;
		this.memberships = memberships;
		this.levels = levels;
	}

	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	public Double getTransactionamount() {
		return transactionamount;
	}

	public void setTransactionamount(Double transactionamount) {
		this.transactionamount = transactionamount;
	}

	public Date getTransactiondate() {
		return transactiondate;
	}

	public void setTransactiondate(Date transactiondate) {
		this.transactiondate = transactiondate;
	}

	public Transactiontype getTransactiontype() {
		return transactiontype;
	}

	public void setTransactiontype(Transactiontype transactiontype) {
		this.transactiontype = transactiontype;
	}

	public Memberships getMemberships() {
		return memberships;
	}

	public void setMemberships(Memberships memberships) {
		this.memberships = memberships;
	}

	public Levels getLevels() {
		return levels;
	}

	public void setLevels(Levels levels) {
		this.levels = levels;
	}

}
