/*
 * Debounced click binding for TagCheckActivity: DebouncingOnClickListener drops rapid repeat
 * clicks, and the remaining ones go to the activity's onViewClicked.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TagCheckFirstClickAction extends DebouncingOnClickListener {

    final TagCheckActivity_ViewBinding binding;
    final TagCheckActivity activity;

    TagCheckFirstClickAction(TagCheckActivity_ViewBinding binding, TagCheckActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is passed so the shared handler can tell which bound view was clicked.
        activity.onViewClicked(view);
    }
}
