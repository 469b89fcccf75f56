/*
 * Callback taking an Integer count; the constant string matches the callback method's name
 * exactly.
 */
package com.dalrinor.workspace.task.impl;

public interface OnPrincipalTaskBadgeChangeListener {
    public static final String onPrincipalBadgeChange = "onPrincipalTaskBadgeChange";

    public void onPrincipalTaskBadgeChange(Integer count);
}
