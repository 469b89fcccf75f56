/*
 * Saves the identity numbers used for incremental syncs of forms, form fields and form icons in an
 * SPUtils store, one long per key. Field and icon keys carry a form or class id suffix; a missing
 * key reads as 0. The store reference can be dropped and is reopened lazily on the next read or
 * write.
 */
package com.dalrinor.form.utils;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.user.UserManager;

public class FormSPUtils {

    private static final String SZ_MODULE = DbFileNames.DEFAULT_DB_NAME;
    private static SPUtils spUtils = new SPUtils(DbFileNames.getDbFileName(SZ_MODULE));

    private static String UNDERLINE = "_";//下划线
    private static String KEY_IDENTITY_FORM = "identity_form";
    private static String KEY_IDENTITY_FORM_FIELD = "identity_form_field";
    private static String KEY_IDENTITY_FORM_ICON = "identity_form_icon";


    /**
     * After this, the next get or set opens a new SPUtils with the file name resolved at that
     * moment.
     */
    public static void clearCRMUtils() {
        spUtils = null;
    }

    /**
     * Key example: form_id 12 gives identity_form_field_12.
     */
    public static long getFormFieldIdentity(long form_id) {
        return getIdentity(KEY_IDENTITY_FORM_FIELD + UNDERLINE + form_id);
    }

    public static void setFormFieldIdentity(long form_id, long identity) {
        setIdentity(KEY_IDENTITY_FORM_FIELD + UNDERLINE + form_id, identity);
    }

    public static long getFormIconIdentity(long form_class_id) {
        return getIdentity(KEY_IDENTITY_FORM_ICON + UNDERLINE + form_class_id);
    }

    public static void setFormIconIdentity(long form_class_id, long identity) {
        setIdentity(KEY_IDENTITY_FORM_ICON + UNDERLINE + form_class_id, identity);
    }

    public static long getFormIdentity() {
        return getIdentity(KEY_IDENTITY_FORM);
    }

    /**
     * Writes only while a user is logged in; the field and icon setters have no such check.
     */
    public static void setFormIdentity(long identity) {
        if (UserManager.getInstance().isLogin())
            setIdentity(KEY_IDENTITY_FORM, identity);
    }

    public static long getIdentity(String table) {
        if (spUtils == null) {
            spUtils = new SPUtils(DbFileNames.getDbFileName(SZ_MODULE));
        }
        return spUtils.getLong(table, 0L);
    }

    public static void setIdentity(String table, long identity) {
        if (spUtils == null) {
            spUtils = new SPUtils(DbFileNames.getDbFileName(SZ_MODULE));
        }
        spUtils.putLong(table, identity);
    }


}
