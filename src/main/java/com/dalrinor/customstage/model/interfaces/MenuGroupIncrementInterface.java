/*
 * Listener for a menu-group increment success; the constant string equals the callback method's
 * name.
 */
package com.dalrinor.customstage.model.interfaces;

public interface MenuGroupIncrementInterface {
    /**
     * 常量值定义
     */
    public static String MENUGROUP_INCREMENT_SUCCESS = "onMenuGroupIncrementSuccess";

    public void onMenuGroupIncrementSuccess();
}
