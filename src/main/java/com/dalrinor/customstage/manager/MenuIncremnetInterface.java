/*
 * Callback for a finished menu sync. MENU_INCREMENT_SUCCESS holds the callback's method name as a
 * string.
 */
package com.dalrinor.customstage.manager;

/**
 * 菜单更新接口
 */

public interface MenuIncremnetInterface {

    public static final String MENU_INCREMENT_SUCCESS = "onMenuIncrementSuccess";

    /**
     * 菜单同步成功
     */
    public void onMenuIncrementSuccess();

}
