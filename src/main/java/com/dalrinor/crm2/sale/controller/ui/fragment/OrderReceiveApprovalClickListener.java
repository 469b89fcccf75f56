/*
 * Opens the approval detail screen for the receipt's approve_id, asking it to hide its head and
 * bottom views and passing sourceType 0.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;

class OrderReceiveApprovalClickListener implements View.OnClickListener {
    final OrderReceiveDetailFragment fragment;

    OrderReceiveApprovalClickListener(OrderReceiveDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before the receipt is loaded do nothing, because approve_id is read
        // from it.
        if (fragment.receive != null) {
            Intent intent = new Intent(fragment.getActivity(), ApprovalDetailActivity.class);
            // The approval id travels under the key "childid".
            intent.putExtra("childid", fragment.receive.approve_id);
            intent.putExtra("isHideHeadView", true);
            intent.putExtra("isHideBottomView", true);
            intent.putExtra("sourceType", 0);
            fragment.startActivity(intent);
        }
    }
}
