/*
 * Returns the remind module's host, read from the current user's module host settings on each call
 * with no caching.
 */
package com.dalrinor.remind.host;

import com.dalrinor.user.UserManager;

/**
 * Describe: 提醒模块的网络地址提供工具
 */

public class RemindHostUtils {

    public static String getRemindHost() {
        return UserManager.getInstance().getModuleHost().getRemind();
    }
}
