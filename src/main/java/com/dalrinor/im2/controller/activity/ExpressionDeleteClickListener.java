/*
 * Click handler for the delete control on the expression-collection screen, built by the view
 * binding. Butter Knife's DebouncingOnClickListener filters rapid repeated taps before doClick
 * forwards to the activity's onDelClick.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExpressionDeleteClickListener extends DebouncingOnClickListener {
    final ChatExpressionCollectActivity activity;
    final ChatExpressionCollectActivity_ViewBinding binding;

    ExpressionDeleteClickListener(ChatExpressionCollectActivity_ViewBinding binding, ChatExpressionCollectActivity chatExpressionCollectActivity) {
        this.binding = binding;
        this.activity = chatExpressionCollectActivity;
    }

    @Override 
    public void doClick(View view) {
        this.activity.onDelClick();
    }
}
