package com.garlator.memberapp.daos.request;

/**
 * Request body for looking up one plan. Nothing in the app fills one, so it has no fields.
 */
public class PlanRequest {

}
