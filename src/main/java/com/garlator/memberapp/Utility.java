package com.garlator.memberapp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Storage permission check made before a file is picked from the gallery.
 */
public class Utility {

    /**
     * Request code sent with the permission request; any result callback would have to compare
     * against this value.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

    /**
     * Returns true when external storage may be read now, so the caller can open the picker.
     * Otherwise it asks for the permission (when given an Activity) and returns false; the
     * callers have no result handler, so the user taps again once it is granted.
     */
    public static boolean checkPermission(final Context context) {
        // Below Android 6.0 (M), permissions are granted at install time, so no runtime check is
        // made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Only an Activity can show the permission dialog; for any other context the method just
        // returns false.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        }
        return false;
    }
}
