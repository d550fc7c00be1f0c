package com.garlator.memberapp.daos.pojo;

/**
 * A member's ad listing as an entity. Only referenced as a field type by the image, video and
 * listing log records, so it has no fields or methods.
 */
public class MembershipListings {

}
