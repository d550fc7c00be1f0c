package com.garlator.memberapp.utilities;

import android.widget.EditText;

import java.util.Random;

/**
 * Small helpers used while building the payment gateway's request and the job board's forms.
 */
public class ServiceUtility {

    private static final Random RANDOM = new Random();

    /**
     * A random number from min to max, both included; used as the order id.
     */
    public static int randInt(int min, int max) {
        // randInt(5, 9) calls nextInt(5) and adds 5, giving 5 to 9. A bound of zero or less, as
        // when min > max or max - min overflows, throws IllegalArgumentException.
        return RANDOM.nextInt((max - min) + 1) + min;
    }

    /**
     * The value itself, or an empty string when it is null, so that toString() is always safe.
     */
    public static Object chkNull(Object pData) {
        return (pData == null) ? "" : pData;
    }

    /**
     * True when the field's text is not a number that the request can carry, empty text included:
     * a whole number when whole is set, else any decimal.
     */
    public static boolean notANumber(EditText field, boolean whole) {
        try {
            if (whole) {
                // Integer.valueOf accepts no surrounding spaces while Double.valueOf trims them,
                // so " 5 " passes only as a decimal.
                Integer.valueOf(field.getText().toString());
            } else {
                Double.valueOf(field.getText().toString());
            }
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
