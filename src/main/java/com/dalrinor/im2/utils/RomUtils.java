/*
 * Identifies the vendor ROM as MIUI, EMUI or Flyme from system properties. getRomName returns a
 * tag string, and the is* methods compare against it; isOtherRom is true when none match. Above
 * SDK 25, properties are read by reflection on android.os.SystemProperties. Otherwise build.prop
 * under the system root is parsed, but the display id is still read by reflection. Every is* call
 * reruns the full detection, since nothing is cached.
 */
package com.dalrinor.im2.utils;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public class RomUtils {

    /**
     * Calls the hidden SystemProperties.get by reflection; any failure, such as a missing class or
     * method or an invocation error, is logged and the default is returned.
     */
    private static String getSystemProperty(String propName, String defaultVal) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // Passing the class object as the target works because get is static.
            return (String) (get.invoke(c, propName, defaultVal));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultVal;
    }

    public static boolean isFlyme() {
        return getRomName().equals("sys_flyme");
    }

    public static boolean isOtherRom() {
        // Can run detection up to three times, once per check.
        return !isMiui() && !isEmui() && !isFlyme();
    }

    public static boolean isMiui() {
        return getRomName().equals("sys_miui");
    }

    private static String getDisplayId() {
        return getSystemProperty("ro.build.display.id", "");
    }

    private static String getRomName() {
        // Checks run in the order MIUI, EMUI, Flyme, so the first match wins; an empty string
        // means unrecognised.
        if (Build.VERSION.SDK_INT > 25) {
            if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.code", ""))
                    || !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name", ""))
                    || !TextUtils.isEmpty(getSystemProperty("ro.miui.internal.storage", ""))) {
                return "sys_miui";
            }
            if (!TextUtils.isEmpty(getSystemProperty("ro.build.hw_emui_api_level", ""))
                    || !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui", ""))
                    || !TextUtils.isEmpty(getSystemProperty("ro.confg.hw_systemversion", ""))) {
                return "sys_emui";
            }
            if (getDisplayId().toLowerCase().contains("flyme")) {
                return "sys_flyme";
            }
            return "";
        } else {
            // 旧系统直接读取 build.prop
            try {
                Properties prop = new Properties();
                FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                try {
                    prop.load(in);
                } finally {
                    // Closing in finally releases the file even when load throws.
                    in.close();
                }
                if (prop.getProperty("ro.miui.ui.version.code", null) != null
                        || prop.getProperty("ro.miui.ui.version.name", null) != null
                        || prop.getProperty("ro.miui.internal.storage", null) != null) {
                    return "sys_miui";
                }
                if (prop.getProperty("ro.build.hw_emui_api_level", null) != null
                        || prop.getProperty("ro.build.version.emui", null) != null
                        || prop.getProperty("ro.confg.hw_systemversion", null) != null) {
                    return "sys_emui";
                }
                if (getDisplayId().toLowerCase().contains("flyme")) {
                    return "sys_flyme";
                }
                return "";
            } catch (final IOException e) {
                e.printStackTrace();
            } catch (final Throwable e) {
                // 其他异常忽略
            }
            return "";
        }
    }

    public static boolean isEmui() {
        return getRomName().equals("sys_emui");
    }
}
