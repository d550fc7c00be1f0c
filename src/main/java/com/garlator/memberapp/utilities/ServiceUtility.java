package com.garlator.memberapp.utilities;

import java.util.Random;

/**
 * Small helpers used while building the payment gateway's request.
 */
public class ServiceUtility {

    private static final Random RANDOM = new Random();

    /**
     * A random number from min to max, both included; used as the order id.
     */
    public static int randInt(int min, int max) {
        return RANDOM.nextInt((max - min) + 1) + min;
    }

    /**
     * The value itself, or an empty string when it is null, so that toString() is always safe.
     */
    public static Object chkNull(Object pData) {
        return (pData == null) ? "" : pData;
    }
}
