/*
 * Returns AppConstants.CLIENT_ID, boxed as an Integer, as the app version.
 */
package com.dalrinor.utils.prefs;

import com.dalrinor.utils.AppConstants;

public class AppVersion {

    public static Integer getAppVersion() {
        return AppConstants.CLIENT_ID;
    }
}
