/*
 * Debounced click handler that passes a tap to the group relation screen's onViewClicked; it holds
 * the view binding beside the activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupRelationClickListener extends DebouncingOnClickListener {

    final GroupRelationControlActivity_ViewBinding binding;

    final GroupRelationControlActivity activity;

    GroupRelationClickListener(GroupRelationControlActivity_ViewBinding binding, GroupRelationControlActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
