/*
 * Declares one callback taking an Integer count; its constant repeats the method name.
 */
package com.dalrinor.workspace.oa.impl;

public interface OnUnReadCopyApprovalBadgeChangeListener {
    String onUnReadCopyApprovalBadgeChange = "onUnReadCopyApprovalBadgeChange";

    void onUnReadCopyApprovalBadgeChange(Integer count);
}
