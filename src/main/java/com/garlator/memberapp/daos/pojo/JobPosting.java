package com.garlator.memberapp.daos.pojo;

/**
 * A job posting as an entity. Only referenced as the field type of JobApplications, so it has no
 * fields or methods.
 */
public class JobPosting {

}
