/*
 * Collects what is reported about a plan payment for a member phone: amounts split into gateway
 * and points parts plus a total, gateway identifiers and references, status, messages, error
 * codes, dates, a coupon code and an otp. Every field is a String, so numbers and dates arrive
 * unparsed, and any conversion happens in the code that reads them. toString joins all fields into
 * one line.
 */
package com.garlator.memberapp.daos.request;

public class PaymentsRequest {

	private String membershipphone;
	private String planid;

	/**
	 * The three amount fields are independent Strings; nothing here makes totalamount equal
	 * paymentGatewayAmount plus pointsamount, so "100", "20" and "150" are accepted together.
	 */
	private String paymentGatewayAmount;
	private String pointsamount;
	private String totalamount;
	private String transactionId;
	private String status;
	private String paymentMode;
	private String productinfo;
	private String paymentGatewayUsed;
	private String bank_ref_num;
	private String failurereason;
	private String successmessage;
	/**
	 * Both dates are kept as text, unlike the Date fields in the pojo classes, so their format is
	 * whatever the sender used.
	 */
	private String transactiondatestring;
	private String createddate;
	private String errorcode;
	private String payuMoneyId;
	private String statuscode;
	private String couponCode;
	private String otp;

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public String getMembershipphone() {
		return membershipphone;
	}

	public void setMembershipphone(String membershipphone) {
		this.membershipphone = membershipphone;
	}

	public String getPlanid() {
		return planid;
	}

	public void setPlanid(String planid) {
		this.planid = planid;
	}

	public String getPaymentGatewayAmount() {
		return paymentGatewayAmount;
	}

	public void setPaymentGatewayAmount(String paymentGatewayAmount) {
		this.paymentGatewayAmount = paymentGatewayAmount;
	}

	public String getPointsamount() {
		return pointsamount;
	}

	public void setPointsamount(String pointsamount) {
		this.pointsamount = pointsamount;
	}

	public String getTotalamount() {
		return totalamount;
	}

	public void setTotalamount(String totalamount) {
		this.totalamount = totalamount;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public String getProductinfo() {
		return productinfo;
	}

	public void setProductinfo(String productinfo) {
		this.productinfo = productinfo;
	}

	public String getPaymentGatewayUsed() {
		return paymentGatewayUsed;
	}

	public void setPaymentGatewayUsed(String paymentGatewayUsed) {
		this.paymentGatewayUsed = paymentGatewayUsed;
	}

	public String getBank_ref_num() {
		return bank_ref_num;
	}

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

	public String getTransactiondatestring() {
		return transactiondatestring;
	}

	public void setTransactiondatestring(String transactiondatestring) {
		this.transactiondatestring = transactiondatestring;
	}

	public String getCreateddate() {
		return createddate;
	}

	public void setCreateddate(String createddate) {
		this.createddate = createddate;
	}

	public String getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}

	public String getPayuMoneyId() {
		return payuMoneyId;
	}

	public void setPayuMoneyId(String payuMoneyId) {
		this.payuMoneyId = payuMoneyId;
	}

	public String getStatuscode() {
		return statuscode;
	}

	public void setStatuscode(String statuscode) {
		this.statuscode = statuscode;
	}

	/**
	 * Joins all twenty fields in declaration order with single spaces, membershipphone first and
	 * otp last. A null field prints as the word null, so with only membershipphone "98" and planid
	 * "P1" set, the result is "98 P1 null null ..." with eighteen nulls. Empty fields produce
	 * doubled spaces, so the text cannot be split back into fields reliably. The otp and coupon
	 * code appear in the output as written.
	 */
	@Override
	public String toString() {
		return membershipphone + " " + planid + " " + paymentGatewayAmount + " " + pointsamount + " " + totalamount + " " + transactionId
				+ " " + status + " " + paymentMode + " " + productinfo + " " + paymentGatewayUsed + " " + bank_ref_num + " " + failurereason
				+ " " + successmessage + " " + transactiondatestring + " " + createddate + " " + errorcode + " " + payuMoneyId + " " + statuscode
				+ " " + couponCode + " " + otp;
	}

}
