package com.garlator.memberapp.daos.request;

/**
 * Request body for the city and area autocomplete lookups. Nothing in the app fills one, so it has
 * no fields.
 */
public class GeographyDetailsRequest {

}
