/*
 * Callback taking an Integer count; the constant string equals the callback method's name exactly.
 */
package com.dalrinor.workspace.task.impl;

/**
 *  指派给我的接口
 */
public interface OnZhiPaiTaskBadgeChangeListener {
    public static final String onZhiPaiBadgeChange = "onZhiPaiTaskBadgeChange";

    public void onZhiPaiTaskBadgeChange(Integer count);
}
