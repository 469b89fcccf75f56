/*
 * Forwards debounced clicks on a bound view of the image share screen to the activity's
 * onViewClicked handler; the stored binding is not used by this listener.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageShareDetailClickListener extends DebouncingOnClickListener {
    final ImageShareDetailActivity_ViewBinding binding;
    final ImageShareDetailActivity activity;

    ImageShareDetailClickListener(ImageShareDetailActivity_ViewBinding binding, ImageShareDetailActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
