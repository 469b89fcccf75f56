package com.dalrinor.im2.utils.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Whether the user has denied the app a permission.
 */
public class PermissionUtils {

    public static boolean isAudioForbidden(Context context) {
        return isForbidden(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean isLocationForbidden(Context context) {
        return isForbidden(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static boolean isForbidden(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }
}
