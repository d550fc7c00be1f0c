package com.garlator.memberapp.helpers;

/**
 * Payment preferences holder. CheckoutProfileActivity only constructs it; it holds no values yet.
 */
public class AppPreference {

    /**
     * It has no fields, so constructing it has no effect beyond the allocation.
     */
    public AppPreference() {
    }
}
