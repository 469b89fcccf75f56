/*
 * Debounced click handler that calls VoteDetailActivity.toActorView; it keeps the view binding in
 * a field, but the click uses only the activity.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoteActorClickListener extends DebouncingOnClickListener {

    final VoteDetailActivity activity;
    final VoteDetailActivity_ViewBinding binding;

    VoteActorClickListener(VoteDetailActivity_ViewBinding binding, VoteDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.toActorView();
    }
}
