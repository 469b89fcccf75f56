/*
 * Removes a copy recipient when its cell is tapped in editable mode.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import android.view.View;

class CopyHeadClickListener implements View.OnClickListener {
    final ApprovalCopyHeadAapter adapter;
    final ApprovalCopyHeadAapter.CopyHeadViewHolder holder;

    CopyHeadClickListener(ApprovalCopyHeadAapter adapter, ApprovalCopyHeadAapter.CopyHeadViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time rather than captured at bind, so it stays correct
        // after earlier cells are removed.
        int pos = this.holder.getAdapterPosition();
        this.adapter.onItemDismiss(pos);
    }
}
