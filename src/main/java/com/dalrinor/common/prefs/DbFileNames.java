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

    /**
     * The database file of a data space and user, db_space_user (empty: the current company, the
     * current user). Its two parts are ids, not a name and an extension: read as getFileName's, the
     * stock database took the HR database's file ("_company_user.") and one of them failed to open.
     */
    public static String getDbFile(String spaceId, String userId) {
        UserManager userManager = UserManager.getInstance();
        return "db_" + (spaceId.isEmpty() ? userManager.getCompanyId() : spaceId) + "_"
                + (userId.isEmpty() ? userManager.getUserId() : userId);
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
