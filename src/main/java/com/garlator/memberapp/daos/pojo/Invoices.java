package com.garlator.memberapp.daos.pojo;

import java.util.Date;

/**
 * Plain holder for one invoice and the payment details recorded against it. It has only the
 * implicit no-argument constructor, so every field starts as null until a setter fills it. No
 * setter checks or converts its input.
 */
public class Invoices {

	/**
	 * The field is named _id but is exposed as the bean property "id" through getId and setId.
	 * Code that reads the field by name sees "_id", while code that goes through the accessors
	 * sees "id".
	 */
	private String _id;
	private Memberships memberships;
	private MembershipSubscriptions membershipSubscriptions;
	private String invoiceno;
	private Date invoicedate;
	/**
	 * The three amounts are boxed Double, so each one can be null as well as a number. Callers
	 * must check for null before unboxing, because unboxing null throws NullPointerException.
	 * Nothing here keeps the amounts consistent with each other; for example, actual 100.0 with
	 * paid 40.0 does not make due 60.0 unless some caller sets it.
	 */
	private Double actualamount;
	private Double dueamount;
	private Double paidamount;
	private SalesOrder salesOrders;
	private Date createddate;
	private Users createdby;
	private Status status;
	private Paymentmodes paymentmodes;
	private String description;
	/**
	 * The Date and its String form in transactiondatestring are set independently, so the two can
	 * disagree or one can be null while the other is set.
	 */
	private Date transactiondate;
	private String transactionId;
	/**
	 * This String is separate from the Paymentmodes object above. Setting one does not change the
	 * other.
	 */
	private String paymentMode;
	private String productinfo;
	private String paymentGatewayUsed;
	private String bank_ref_num;
	private String failurereason;
	private String successmessage;
	private String transactiondatestring;
	private String errorcode;
	private String cardnumber;
	private String payuMoneyId;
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
	 * @return the membershipSubscriptions
	 */
	public MembershipSubscriptions getMembershipSubscriptions() {
		return membershipSubscriptions;
	}
	/**
	 * @param membershipSubscriptions the membershipSubscriptions to set
	 */
	public void setMembershipSubscriptions(MembershipSubscriptions membershipSubscriptions) {
		this.membershipSubscriptions = membershipSubscriptions;
	}
	/**
	 * @return the invoiceno
	 */
	public String getInvoiceno() {
		return invoiceno;
	}
	/**
	 * @param invoiceno the invoiceno to set
	 */
	public void setInvoiceno(String invoiceno) {
		this.invoiceno = invoiceno;
	}
	/**
	 * @return the invoicedate
	 */
	public Date getInvoicedate() {
		// Returns the stored Date reference itself, not a copy. Mutating the returned Date changes
		// this invoice's value; the same holds for every Date getter and setter in these classes.
		return invoicedate;
	}
	/**
	 * @param invoicedate the invoicedate to set
	 */
	public void setInvoicedate(Date invoicedate) {
		this.invoicedate = invoicedate;
	}
	/**
	 * @return the actualamount
	 */
	public Double getActualamount() {
		return actualamount;
	}
	/**
	 * @param actualamount the actualamount to set
	 */
	public void setActualamount(Double actualamount) {
		this.actualamount = actualamount;
	}
	
	
	
	
	
	/**
	 * @return the dueamount
	 */
	public Double getDueamount() {
		return dueamount;
	}
	/**
	 * @param dueamount the dueamount to set
	 */
	public void setDueamount(Double dueamount) {
		this.dueamount = dueamount;
	}
	/**
	 * @return the paidamount
	 */
	public Double getPaidamount() {
		return paidamount;
	}
	/**
	 * @param paidamount the paidamount to set
	 */
	public void setPaidamount(Double paidamount) {
		this.paidamount = paidamount;
	}
	/**
	 * @return the salesOrders
	 */
	public SalesOrder getSalesOrders() {
		return salesOrders;
	}
	/**
	 * @param salesOrders the salesOrders to set
	 */
	public void setSalesOrders(SalesOrder salesOrders) {
		this.salesOrders = salesOrders;
	}
	/**
	 * @return the createddate
	 */
	public Date getCreateddate() {
		return createddate;
	}
	/**
	 * @param createddate the createddate to set
	 */
	public void setCreateddate(Date createddate) {
		this.createddate = createddate;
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
	 * @return the paymentmodes
	 */
	public Paymentmodes getPaymentmodes() {
		return paymentmodes;
	}
	/**
	 * @param paymentmodes the paymentmodes to set
	 */
	public void setPaymentmodes(Paymentmodes paymentmodes) {
		this.paymentmodes = paymentmodes;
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
	 * @return the transactionId
	 */
	public String getTransactionId() {
		return transactionId;
	}
	/**
	 * @param transactionId the transactionId to set
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	/**
	 * @return the paymentMode
	 */
	public String getPaymentMode() {
		return paymentMode;
	}
	/**
	 * @param paymentMode the paymentMode to set
	 */
	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}
	/**
	 * @return the productinfo
	 */
	public String getProductinfo() {
		return productinfo;
	}
	/**
	 * @param productinfo the productinfo to set
	 */
	public void setProductinfo(String productinfo) {
		this.productinfo = productinfo;
	}
	/**
	 * @return the paymentGatewayUsed
	 */
	public String getPaymentGatewayUsed() {
		return paymentGatewayUsed;
	}
	/**
	 * @param paymentGatewayUsed the paymentGatewayUsed to set
	 */
	public void setPaymentGatewayUsed(String paymentGatewayUsed) {
		this.paymentGatewayUsed = paymentGatewayUsed;
	}
	/**
	 * @return the bank_ref_num
	 */
	public String getBank_ref_num() {
		return bank_ref_num;
	}
	/**
	 * @param bank_ref_num the bank_ref_num to set
	 */
	public void setBank_ref_num(String bank_ref_num) {
		this.bank_ref_num = bank_ref_num;
	}
	public String getFailurereason() {
		return failurereason;
	}
	public void setFailurereason(String failurereason) {
		this.failurereason = failurereason;
	}
	public String getSuccessmessage() {
		return successmessage;
	}
	public void setSuccessmessage(String successmessage) {
		this.successmessage = successmessage;
	}
	/**
	 * @return the transactiondatestring
	 */
	public String getTransactiondatestring() {
		return transactiondatestring;
	}
	/**
	 * @param transactiondatestring the transactiondatestring to set
	 */
	public void setTransactiondatestring(String transactiondatestring) {
		this.transactiondatestring = transactiondatestring;
	}
	/**
	 * @return the errorcode
	 */
	public String getErrorcode() {
		return errorcode;
	}
	/**
	 * @param errorcode the errorcode to set
	 */
	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}
	/**
	 * @return the cardnumber
	 */
	public String getCardnumber() {
		return cardnumber;
	}
	/**
	 * @param cardnumber the cardnumber to set
	 */
	public void setCardnumber(String cardnumber) {
		this.cardnumber = cardnumber;
	}
	
	public String getPayuMoneyId() {
		return payuMoneyId;
	}
	/**
	 * @param payuMoneyId the payuMoneyId to set
	 */
	public void setPayuMoneyId(String payuMoneyId) {
		this.payuMoneyId = payuMoneyId;
	}
}
