/*
 * Removes a workflow row when its delete icon is clicked, reading the holder's adapter position at
 * click time so the row's current position is used rather than the one at bind time.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import android.view.View;

class ItemDismissClickListener implements View.OnClickListener {
    final ApprovalUserInfoListener holder;

    ItemDismissClickListener(ApprovalUserInfoListener approvalUserInfoListener) {
        this.holder = approvalUserInfoListener;
    }

    @Override
    public void onClick(View view) {
        int position = holder.viewHolder.getAdapterPosition();
        holder.adapter.onItemDismiss(position);

    }
}
