/*
 * Handles the submit click on ShenPiVerifyActivity. With no approvers it shows a toast and stops.
 * Otherwise it copies cc users from the copy view and approvers from the adapter into the shared
 * detail bean, then opens ApprovalDetailActivity with that bean, source type 3, the form models
 * and values, and the from-type and expand flags.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.content.Intent;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;

class SubmitApprovalListener implements View.OnClickListener {
    final ShenPiVerifyActivity activity;

    SubmitApprovalListener(ShenPiVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.approverAdapter.getItems() == null || activity.approverAdapter.getItems().size() <= 0) {
            ToastUtils.showToast("未添加审批人");
            return;
        }
        activity.detailBean.setCc_user(activity.copyView.getCopyInfos());
        activity.detailBean.setApprove_info(activity.approverAdapter.getItems());
        Intent intent = new Intent(activity, com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity.class);
        intent.putExtra("sourceType", 3);
        // -1 means there is no CRM order, so the extra is added only for a real id.
        if(activity.crmOrderId != -1){
        	intent.putExtra("from_crm_order", activity.crmOrderId);
        }
        intent.putExtra("fromType",activity.fromType);
        intent.putExtra("isExpand", activity.isExpand);
        intent.putExtra(com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean.class.getName(), activity.detailBean);
        intent.putExtra("formModels", activity.formModels);
        intent.putExtra("formValues", activity.formValues);
        activity.startActivity(intent);
    }
}
