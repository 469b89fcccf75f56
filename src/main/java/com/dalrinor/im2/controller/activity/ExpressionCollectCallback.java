/*
 * Wraps an optional caller listener for the expression-collection screen. On success it first
 * reloads the activity's data and then forwards the call. On error it only forwards. A null
 * listener is allowed and is simply skipped.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.im2.model.core.IMResultListener;

class ExpressionCollectCallback implements IMResultListener {
    final ChatExpressionCollectActivity activity;
    final IMResultListener listener;

    ExpressionCollectCallback(ChatExpressionCollectActivity chatExpressionCollectActivity, IMResultListener iMResultListener) {
        this.activity = chatExpressionCollectActivity;
        this.listener = iMResultListener;
    }

    @Override 
    public void onError(String error) {
        IMResultListener iMResultListener = this.listener;
        if (iMResultListener != null) {
            iMResultListener.onError(error);
        }
    }

    @Override 
    public void onSuccess() {
        // initData runs before the caller is told, so every success triggers a reload even when no
        // listener was given.
        this.activity.initData();
        IMResultListener iMResultListener = this.listener;
        if (iMResultListener != null) {
            iMResultListener.onSuccess();
        }
    }
}
