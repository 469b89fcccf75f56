/*
 * Forwards a click on the notice detail screen to the activity's onSetListToFirst.
 * DebouncingOnClickListener drops repeat clicks until clicking is re-enabled.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoticeDetailSetListToFirstListener extends DebouncingOnClickListener {
    final NoticeDetailActivity_ViewBinding binding;
    final NoticeDetailActivity activity;

    NoticeDetailSetListToFirstListener(NoticeDetailActivity_ViewBinding binding, NoticeDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSetListToFirst();
    }
}
