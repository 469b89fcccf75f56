/*
 * A callback that hands approval data with a form code to CRM code; the constant holds the
 * method's own name.
 */
package com.dalrinor.workspace.oa.impl;

import com.dalrinor.crm2.sale.model.bean.ApprovalData;

public interface OnConfigApprovalDataForCRMListener {
    String  ON_CONFIG_APPROVAL_DATA_FOR_CRM_LISTENER ="onConfigApprovalDataForCRMListener";
    void onConfigApprovalDataForCRMListener(Integer formCode, ApprovalData approvalData);
}
