/*
 * Pairs an id with a transaction type name; the no-argument constructor leaves both null.
 */
package com.garlator.memberapp.daos.pojo;

public class Transactiontype {

	private String _id;
	private String transactiontypename;

	public Transactiontype() {
		super();
	}

	public Transactiontype(String _id, String transactiontypename) {
		super();
		this._id = _id;
		this.transactiontypename = transactiontypename;
	}

	/**
	 * Reads and writes the _id field under the property name id.
	 */
	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	public String getTransactiontypename() {
		return transactiontypename;
	}

	public void setTransactiontypename(String transactiontypename) {
		this.transactiontypename = transactiontypename;
	}

}
