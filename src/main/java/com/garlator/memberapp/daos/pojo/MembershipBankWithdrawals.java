package com.garlator.memberapp.daos.pojo;

import java.util.Date;

/**
 * Plain holder for one withdrawal from a membership to a bank account.
 */
public class MembershipBankWithdrawals {

	private String _id;
	private Memberships memberships;
	private MembershipBankDetails membershipbankdetails;
	/**
	 * The amount is a boxed Double, so it may be null. No sign or limit on it is enforced here.
	 */
	private Double withdrawalamount;
	private Date withdrawaldate;
	private Status status;
	/**
	 * withdrawaldate and transactiondate are set independently, and no order between them is
	 * enforced.
	 */
	private Date transactiondate;
	private String transactionno;
	private String description;
	private Users createdby;
	
	public MembershipBankWithdrawals(){}
	/**
	 * The parameter order differs from the field order: description comes before transactionno,
	 * the reverse of how they are declared. Both are String, so passing them by field order
	 * compiles but stores each value in the other's field.
	 */
	public MembershipBankWithdrawals(String id, Memberships memberships,
			MembershipBankDetails membershipbankdetails, Double withdrawalamount, Date withdrawaldate, Status status
			, Date transactiondate
			, String description
			, String transactionno
			, Users createdby) {
		super();
		this._id = id;
		this.memberships = memberships;
		this.membershipbankdetails = membershipbankdetails;
		this.withdrawalamount = withdrawalamount;
		this.withdrawaldate = withdrawaldate;
		this.status=status;
		this.transactiondate =transactiondate;
		this.description=description;
		this.transactionno=transactionno;
		this.createdby=createdby;
	}
	
	
	/**
	 * @return the createdby
	 */
	public Users getCreatedby() {
		return createdby;
	}


	/**
	 * @param createdby the createdby to set
	 */
	public void setCreatedby(Users createdby) {
		this.createdby = createdby;
	}


	/**
	 * @return the transactiondate
	 */
	public Date getTransactiondate() {
		return transactiondate;
	}


	/**
	 * @param transactiondate the transactiondate to set
	 */
	public void setTransactiondate(Date transactiondate) {
		this.transactiondate = transactiondate;
	}


	/**
	 * @return the transactionno
	 */
	public String getTransactionno() {
		return transactionno;
	}


	/**
	 * @param transactionno the transactionno to set
	 */
	public void setTransactionno(String transactionno) {
		this.transactionno = transactionno;
	}


	/**
	 * @return the id
	 */
	public String getId() {
		return _id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this._id = id;
	}
	/**
	 * @return the memberships
	 */
	public Memberships getMemberships() {
		return memberships;
	}
	/**
	 * @param memberships the memberships to set
	 */
	public void setMemberships(Memberships memberships) {
		this.memberships = memberships;
	}
	/**
	 * @return the membershipbankdetails
	 */
	public MembershipBankDetails getMembershipbankdetails() {
		return membershipbankdetails;
	}
	/**
	 * @param membershipbankdetails the membershipbankdetails to set
	 */
	public void setMembershipbankdetails(MembershipBankDetails membershipbankdetails) {
		this.membershipbankdetails = membershipbankdetails;
	}
	/**
	 * @return the withdrawalamount
	 */
	public Double getWithdrawalamount() {
		return withdrawalamount;
	}
	/**
	 * @param withdrawalamount the withdrawalamount to set
	 */
	public void setWithdrawalamount(Double withdrawalamount) {
		this.withdrawalamount = withdrawalamount;
	}
	/**
	 * @return the withdrawaldate
	 */
	public Date getWithdrawaldate() {
		return withdrawaldate;
	}
	/**
	 * @param withdrawaldate the withdrawaldate to set
	 */
	public void setWithdrawaldate(Date withdrawaldate) {
		this.withdrawaldate = withdrawaldate;
	}
	/**
	 * @return the status
	 */
	public Status getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(Status status) {
		this.status = status;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	
	
}
