/*
 * Declares a permission-change listener callback together with a matching event-name string
 * constant.
 */
package com.dalrinor.permission.interfaces;

public interface PermissionInterface {
    interface OnPermissionListener{
        void onPermissionChange();
    }
    static final String ON_PERMISSION_CHANGE="onPermissionChange";
}
