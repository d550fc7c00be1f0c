package com.garlator.memberapp.daos.pojo;

/**
 * A notification as an entity. Only referenced as the field type of MemberNotifications, so it has
 * no fields or methods.
 */
public class Notifications {

}
