package com.dalrinor.common.prefs;

import com.dalrinor.user.UserManager;

/**
 * Names of the per-user database and preference files: name_companyId_userId, plus ".ext" for a
 * database file, so that each logged-in user has files of their own. The callers use several names
 * for the same two forms.
 */
public class DbFileNames {
    public static final String PREFIX = "sz";
    public static final String INDUSTRY = "industry";
    public static final String DEFAULT_DB_NAME = "sz_module";

    public static String getFileName(String name) {
        UserManager userManager = UserManager.getInstance();
        return name + "_" + userManager.getCompanyId() + "_" + userManager.getUserId();
    }

    public static String getFileName(String name, String ext) {
        return getFileName(name) + "." + ext;
    }

    public static String fileName(String name) {
        return getFileName(name);
    }

    public static String fileName(String name, String ext) {
        return getFileName(name, ext);
    }

    public static String getName(String name) {
        return getFileName(name);
    }

    public static String getName(String name, String ext) {
        return getFileName(name, ext);
    }

    public static String buildName(String name) {
        return getFileName(name);
    }

    public static String buildName(String name, String ext) {
        return getFileName(name, ext);
    }

    public static String buildFileName(String name, String ext) {
        return getFileName(name, ext);
    }

    public static String getDbFileName(String name) {
        return getFileName(name);
    }

    public static String getDbFileName(String name, String ext) {
        return getFileName(name, ext);
    }

    public static String getDbFile(String name, String ext) {
        return getFileName(name, ext);
    }

    public static String getPrefsName(String name) {
        return getFileName(name);
    }

    public static String getPrefsFile(String name) {
        return getFileName(name);
    }

    public static String getPrefsFileName(String name) {
        return getFileName(name);
    }

    public static String getSpName(String name) {
        return getFileName(name);
    }

    public static String getSpFileName(String name) {
        return getFileName(name);
    }

    public static String toSpFileName(String name) {
        return getFileName(name);
    }

    public static String getDefaultAvatarUrl() {
        return "";
    }
}
