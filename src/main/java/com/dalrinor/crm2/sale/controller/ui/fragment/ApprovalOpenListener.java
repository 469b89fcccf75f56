/*
 * Opens the approval detail screen for the return shown in the owning fragment. It passes the
 * return's approve_id as "childid", flags that hide the header and bottom views, and source type
 * 0.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;

class ApprovalOpenListener implements View.OnClickListener {
    final OrderReturnDetailFragment fragment;

    ApprovalOpenListener(OrderReturnDetailFragment orderReturnDetailFragment) {
        this.fragment = orderReturnDetailFragment;
    }

    @Override
    public void onClick(View v) {
        // A click does nothing until the fragment has a return loaded.
        if (this.fragment.returnBean != null) {
            Intent intent = new Intent(this.fragment.getActivity(), ApprovalDetailActivity.class);
            intent.putExtra("childid", this.fragment.returnBean.approve_id);
            intent.putExtra("isHideHeadView", true);
            intent.putExtra("isHideBottomView", true);
            intent.putExtra("sourceType", 0);
            this.fragment.startActivity(intent);
        }
    }
}
