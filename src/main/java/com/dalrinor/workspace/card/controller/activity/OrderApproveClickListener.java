/*
 * On click, copies the cc selection and the approver adapter's items into the activity's detail
 * bean, then collects every approver uid as a Long and submits the refund approval with that list.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;

import java.util.ArrayList;
import java.util.List;

class OrderApproveClickListener implements android.view.View.OnClickListener {
    final CardOrderApproveActivity activity;

    OrderApproveClickListener(CardOrderApproveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.detailBean.setCc_user(activity.copyView.getCopyInfos());
        activity.detailBean.setApprove_info(activity.approverAdapter.getItems());

        // Holds one uid per approver adapter item, in adapter order; an empty adapter submits an
        // empty list.
        List<Long> ccUsers = new ArrayList<>();
        for(ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo info: activity.approverAdapter.getItems()) {
            ccUsers.add(Long.valueOf(info.getUid()));
        }

        activity.submitRefundApprove(ccUsers);
    }
}
