/*
 * Holds app-wide settings and builds storage paths under the external storage root: a per-user
 * folder keyed by company id, then uid, for the current user, or a shared common folder when there
 * is none.
 */
package com.dalrinor.utils;

import android.os.Environment;

import com.dalrinor.user.model.bean.User;

import java.io.File;

public final class AppConstants {
    public static final Boolean DEBUG = false;
    public static final Boolean DEBUG_COPY = DEBUG;

    public static String CLIENT_TYPE = "1";
    public static Integer CLIENT_ID = 4000010;

    public static String STORAGE_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()+"";
    public static String getCommonDir(){
        return STORAGE_ROOT+"/common";
    }
    public static String getUserDir(){
        User user = CommonUtils.getCurrentUser();
        // With no current user, the shared common folder is returned, so callers still get a path.
        if(user == null){
            return getCommonDir();
        }
        return  STORAGE_ROOT+ File.separator +user.getCompanyId()+File.separator+user.getUid();
    }
    public final static Integer MAX_COUNT = 10;


}
