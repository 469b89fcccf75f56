/*
 * Receives the answer of the expression-existence lookup for a received sticker and only then
 * attaches the long-press menu to that sticker's view. It keeps the delegate and message so the
 * menu listeners built from it can reach them.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.ChatMessage;

class ExpressionExistCallback implements DMListener<Boolean> {

    final ExpressionDelegate2 delegate;
    final View view;
    final ChatMessage message;

    ExpressionExistCallback(ExpressionDelegate2 delegate, View view, ChatMessage message) {
        this.delegate = delegate;
        this.view = view;
        this.message = message;
    }

    @Override
    public void onFinish(Boolean exist) {
        // The existence flag is passed on as MenuLongClickListener's sent flag.
        view.setOnLongClickListener(new MenuLongClickListener(this, exist));
    }

    @Override
    public void onError(String error) {
        // On failure no long-press listener is set; the error is only passed to
        // DatabaseCallbackUtils.
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
