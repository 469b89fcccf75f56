/*
 * Passes a debounced click on the order detail screen to
 * CardOrderDetailActivity.onJumpToApproveViewClicked.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApproveJumpViewClickListener extends DebouncingOnClickListener {
    final CardOrderDetailActivity_ViewBinding binding;
    final CardOrderDetailActivity activity;

    ApproveJumpViewClickListener(CardOrderDetailActivity_ViewBinding binding, CardOrderDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is not forwarded, so every view bound to this listener gets the same jump.
        activity.onJumpToApproveViewClicked();
    }
}
