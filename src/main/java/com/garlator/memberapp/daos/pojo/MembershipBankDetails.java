package com.garlator.memberapp.daos.pojo;

/**
 * A member's bank account as an entity. Only referenced as the field type of
 * MembershipBankWithdrawals, so it has no fields or methods.
 */
public class MembershipBankDetails {

}
