package com.garlator.memberapp.adapters;

/**
 * Declared as a field type in AddListingActivity, which never creates one; the area suggestions
 * there come from AreasAdapter.
 */
public class AreasListAdapter {
}
