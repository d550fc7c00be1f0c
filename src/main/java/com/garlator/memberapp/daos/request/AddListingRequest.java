package com.garlator.memberapp.daos.request;

/**
 * Request body for adding a listing. Nothing in the app fills one, so it has no fields.
 */
public class AddListingRequest {

}
