/*
 * Forwards a click on the notice detail screen to the activity's toActorView.
 * DebouncingOnClickListener drops repeat clicks until the main thread re-enables clicking.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoticeDetailActorClickListener extends DebouncingOnClickListener {
    final NoticeDetailActivity_ViewBinding binding;
    final NoticeDetailActivity activity;

    NoticeDetailActorClickListener(NoticeDetailActivity_ViewBinding binding, NoticeDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.toActorView();
    }
}
