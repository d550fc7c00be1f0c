package com.garlator.memberapp.daos.pojo;

/**
 * A staff user that creates or approves records. Only referenced as a field type, so it has no
 * fields or methods.
 */
public class Users {

}
