/*
 * Callback that takes an Integer uid and an ApprovalData; the string constant holds the same text
 * as the method's name.
 */
package com.dalrinor.workspace.oa.impl;

import com.dalrinor.crm2.sale.model.bean.ApprovalData;

public interface OnConfigApprovalDataForOrderListener {
    String ON_CONFIG_APPROVAL_DATA_FOR_ORDER_LISTENER = "onConfigApprovalDataForOrderListener";

    void onConfigApprovalDataForOrderListener(Integer uid, ApprovalData data);
}
