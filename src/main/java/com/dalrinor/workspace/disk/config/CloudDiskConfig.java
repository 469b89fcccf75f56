/*
 * Static cloud-disk settings. The host comes from the current user's module host info, and
 * clearCache drops the stored SPUtils reference.
 */
package com.dalrinor.workspace.disk.config;

import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.user.UserManager;

public class CloudDiskConfig {
    private static SPUtils spUtils;

    public static void clearCache() {
        spUtils = null;
    }

    public static String getCloudboxHost() {
        String url = UserManager.getInstance().getModuleHost().getCloudbox();
        return url;
    }

}
