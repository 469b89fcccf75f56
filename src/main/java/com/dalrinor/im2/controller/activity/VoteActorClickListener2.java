/*
 * Debounced click listener that forwards to VoteDetailActivity.onClickActor;
 * DebouncingOnClickListener ignores a click that follows right after another.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoteActorClickListener2 extends DebouncingOnClickListener {
    final VoteDetailActivity_ViewBinding binding;
    final VoteDetailActivity activity;

    VoteActorClickListener2(VoteDetailActivity_ViewBinding binding, VoteDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickActor();
    }
}
