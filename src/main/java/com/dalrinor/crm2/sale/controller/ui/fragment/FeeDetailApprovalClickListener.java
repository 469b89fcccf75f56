/*
 * Opens the approval detail screen for the fee's approval record. It passes the fee's approve id,
 * a source type of 0, and flags that ask the screen to hide its head and bottom views.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;

class FeeDetailApprovalClickListener implements View.OnClickListener {
    final FeeDetailFragment fragment;

    FeeDetailApprovalClickListener(FeeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), ApprovalDetailActivity.class);
        // feeBean is read at click time, so it must be loaded before this view can be clicked.
        intent.putExtra("childid", fragment.feeBean.getApprove_id());
        intent.putExtra("isHideHeadView", true);
        intent.putExtra("isHideBottomView", true);
        intent.putExtra("sourceType", 0);
        fragment.startActivity(intent);
    }
}
