/*
 * On click, opens ApprovalDetailActivity for the refund's approval. It passes the refund's
 * approve_id as childid, flags that hide the head and bottom views, and a source type.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;

class OrderRefundApprovalClickListener implements View.OnClickListener {
    final OrderRefundDetailFragment fragment;

    OrderRefundApprovalClickListener(OrderRefundDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks made before refund is set do nothing.
        if (fragment.refund != null) {
            // 审批结果
            Intent intent = new Intent(fragment.getActivity(), ApprovalDetailActivity.class);
            intent.putExtra("childid", fragment.refund.approve_id);
            intent.putExtra("isHideHeadView", true);
            intent.putExtra("isHideBottomView", true);
            intent.putExtra("sourceType", 0);
            fragment.startActivity(intent);
        }
    }
}
