/*
 * Builds per-user archive file names from a fixed "sz_" prefix, the caller's header, the login
 * platform code, the company id and the user id, with an optional extension after a dot.
 */
package com.dalrinor.common.utils;

import android.text.TextUtils;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.constant.UserLoginOptions;

/**
 * 通用工具类
 */
public class CommonUtil {

    /**
     * 获取归档文件名
     *
     * @param header
     * @return
     */
    public static String getFileName(String header) {
        return getFileName(header, "");
    }

    /**
     * 获取归档文件名
     *
     * @param header
     * @param suffix
     * @return
     */
    public static String getFileName(String header, String suffix) {
        UserLoginOptions userOpts = UserManager.getInstance().getUserLoginOption();
        // Stays 0 when no login option is set, so a name can still be built without one.
        int platform = 0;
        if (userOpts != null) {
            platform = userOpts.getCode();
        }
        long companyId = UserManager.getInstance().getCompanyId();
        long uid = UserManager.getInstance().getUserId();
        String name;
        // Example: header "log", platform 2, company 7, uid 9 and suffix "txt" give
        // sz_log_2_7_9.txt. A null or empty suffix gives sz_log_2_7_9 with no dot.
        if (!TextUtils.isEmpty(suffix)) {
            name = String.format("sz_%s_%d_%d_%d.%s", header, platform, companyId, uid, suffix);
        } else {
            name = String.format("sz_%s_%d_%d_%d", header, platform, companyId, uid);
        }
        return name;
    }
}
