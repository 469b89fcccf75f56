/*
 * Forwards a click on the conversation detail screen to the activity's toActorView. Butter Knife's
 * DebouncingOnClickListener drops further clicks until the main thread re-enables them.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConversationDetailActorClickListener extends DebouncingOnClickListener {
    final ConversationDetailActivity_ViewBinding binding;
    final ConversationDetailActivity activity;

    ConversationDetailActorClickListener(ConversationDetailActivity_ViewBinding binding, ConversationDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.toActorView();
    }
}
