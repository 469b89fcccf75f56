/*
 * Single no-argument callback; its constant holds the method's exact name.
 */
package com.dalrinor.workspace.oa.impl;

public interface NotifyToApprovalListener {
    String ON_NOTIFY_TO_APPROVAL_LISTENER = "OnNotifyToApprovalListener";

    void OnNotifyToApprovalListener();
}
