/*
 * Debounced click listener that calls onSetListToFirst on the vote detail activity. Repeat taps
 * that arrive before the base class resets are ignored.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoteSetFirstClickListener extends DebouncingOnClickListener {
    final VoteDetailActivity_ViewBinding binding;
    final VoteDetailActivity activity;

    VoteSetFirstClickListener(VoteDetailActivity_ViewBinding binding, VoteDetailActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onSetListToFirst();
    }
}
