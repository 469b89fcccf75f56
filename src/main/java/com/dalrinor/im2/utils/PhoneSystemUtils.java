package com.dalrinor.im2.utils;

import android.os.Build;

/**
 * Which maker's system the phone runs, to pick its push service.
 */
public class PhoneSystemUtils {

    public static boolean isHuaWeiSystem() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaoMiSystem() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOtherSystem() {
        return !isHuaWeiSystem() && !isXiaoMiSystem();
    }
}
