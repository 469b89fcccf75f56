/*
 * Callback taking an Integer count; the constant spells the method's exact name.
 */
package com.dalrinor.workspace.oa.impl;

public interface OnNeedMeApprovalBadgeChangeListener {
    String onNeedMeApprovalBadgeChange="onNeedMeApprovalBadgeChange";

    void onNeedMeApprovalBadgeChange(Integer count);
}
