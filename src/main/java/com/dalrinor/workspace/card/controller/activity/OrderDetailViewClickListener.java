/*
 * Passes a debounced click on the order detail screen to CardOrderDetailActivity.onViewClicked.
 * That method takes no view, so every view bound here is handled the same way.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailViewClickListener extends DebouncingOnClickListener {
    final CardOrderDetailActivity_ViewBinding binding;
    final CardOrderDetailActivity activity;

    OrderDetailViewClickListener(CardOrderDetailActivity_ViewBinding binding, CardOrderDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
