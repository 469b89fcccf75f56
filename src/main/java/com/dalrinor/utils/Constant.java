/*
 * Holds app-wide constants: top and do-not-disturb flags, with 1 for set and 0 for cancelled.
 * Config holds build switches, request settings and cache folder paths under external storage.
 */
package com.dalrinor.utils;

import android.os.Environment;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.user.model.bean.User;

import java.io.File;

public class Constant {

    private static String getString(int resId) {
        return DalrinorApplication.getInstance().getResources().getString(resId);
    }

    public static final int TOP = 1;
    public static final int TOP_CANCEL = 0;

    public static final int DISTURB = 1;
    public static final int DISTURB_CANCEL = 0;


    public static final class Config {
        public static final Boolean IS_DEVELOP = false;

        public final static Boolean IS_DEBUG = false;
        public static final String AESKey = "YOUR_AES_KEY";
        public static final String ORGANIZATION_FILE = "org_";
        /**
         * Computed once, when Config is first loaded, from the external storage root at that
         * moment.
         */
        public static String cacheDir = Environment
                .getExternalStorageDirectory().getAbsolutePath()
                + "/Android/data/com.dalrinor";
        public static String commonCacheDir() {
            return cacheDir + "/common";
        }

        /**
         * Without a login user, the per-user cache falls back to the common one. Otherwise the
         * path is cacheDir/companyId/uid, so each account of each company gets its own folder.
         */
        public static String privateCacheDir() {
            User mainUser = Utils.getUser();

            return mainUser == null ? commonCacheDir() : (cacheDir
                    + File.separator + mainUser.getCompanyId()
                    + File.separator + mainUser.getUid());
        }
        public static final String DEL_COLLTION_MESSAGE_URL = "Collect/Collect";
        public static final String UPYUN_UPLOAD_URL = "http://v0.api.upyun.com";
        public static final String UPYUN_BUCKET = "/filetransfer/image/";
        public static final Integer LIST_ROWS = 10;		//列表默认展示条目

        public static final String HTTP_VERSION = "v1.3.0";		//当前的请求的版本号

    }
}
