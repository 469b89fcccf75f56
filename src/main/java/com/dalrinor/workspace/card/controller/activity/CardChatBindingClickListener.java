package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DebouncingOnClickListener drops rapid repeat taps. The binding field is kept but not read here.
 */
class CardChatBindingClickListener extends DebouncingOnClickListener {
    final CardChatActivity_ViewBinding binding;
    final CardChatActivity activity;

    CardChatBindingClickListener(CardChatActivity_ViewBinding binding, CardChatActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
