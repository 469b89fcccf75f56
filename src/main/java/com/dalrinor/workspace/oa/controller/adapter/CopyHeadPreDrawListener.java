/*
 * Stores a copy cell's measured height in the adapter before each draw.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import android.view.ViewTreeObserver;

class CopyHeadPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ApprovalCopyHeadAapter.CopyHeadViewHolder holder;
    final ApprovalCopyHeadAapter adapter;

    CopyHeadPreDrawListener(ApprovalCopyHeadAapter.CopyHeadViewHolder holder, ApprovalCopyHeadAapter adapter) {
        this.holder = holder;
        this.adapter = adapter;

    }

    @Override
    public boolean onPreDraw() {
        // The field is shared by every holder, so it holds the height of whichever cell was drawn
        // last.
        adapter.headHeight = holder.rootView.getMeasuredHeight();
        // Returning true lets the draw go ahead.
        return true;
    }
}
