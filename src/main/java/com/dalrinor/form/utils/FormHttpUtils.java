/*
 * Gives the forms API base URL from the current user's module host, read anew on every call.
 */
package com.dalrinor.form.utils;

import com.dalrinor.user.UserManager;

public class FormHttpUtils {

    public static String getFormApi() {


        return UserManager.getInstance().getModuleHost().getForms();
    }
}
