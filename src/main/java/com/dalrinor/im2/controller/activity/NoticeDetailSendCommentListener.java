/*
 * Forwards a click on the notice detail screen to the activity's onSendComment. Through
 * DebouncingOnClickListener, a rapid double tap sends only one call.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoticeDetailSendCommentListener extends DebouncingOnClickListener {
    final NoticeDetailActivity_ViewBinding binding;
    final NoticeDetailActivity activity;

    NoticeDetailSendCommentListener(NoticeDetailActivity_ViewBinding binding, NoticeDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSendComment();
    }
}
