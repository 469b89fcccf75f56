/*
 * Listener for the rl_relate_approve row: the debouncing base class suppresses rapid repeated
 * taps, and each accepted tap is passed with its view to the activity's shared onClick.
 */
package com.dalrinor.common.relation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RelateApproveClickListener extends DebouncingOnClickListener {
    final AddRelationActivity_ViewBinding binding;
    final AddRelationActivity activity;

    RelateApproveClickListener(AddRelationActivity_ViewBinding binding, AddRelationActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
