/*
 * Declares one callback method, plus a string constant that repeats that callback's name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

/**
 * 下发审批
 */
public interface NotifyToApprovalListener {
    String ON_NOTIFY_TO_APPROVAL_LISTENER = "OnNotifyToApprovalListener";

    void OnNotifyToApprovalListener();
}
