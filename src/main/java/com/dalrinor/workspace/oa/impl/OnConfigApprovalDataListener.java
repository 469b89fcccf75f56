/*
 * Callback receiving an Integer CRMType and an ApprovalData value; the constant repeats the
 * method's name.
 */
package com.dalrinor.workspace.oa.impl;

import com.dalrinor.crm2.sale.model.bean.ApprovalData;

public interface OnConfigApprovalDataListener {
    String ON_CONFIG_APPROVAL_DATA_LISTENER="onConfigApprovalDataForCRMListener";

    void onConfigApprovalDataForCRMListener(Integer CRMType, ApprovalData data);
}
