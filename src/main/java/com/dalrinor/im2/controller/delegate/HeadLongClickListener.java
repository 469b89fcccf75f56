/*
 * Long-press handler for a sender's avatar that looks up the sender's user info and hands the
 * result to HeadLongPressListener.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;

import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.utils.UserHelper;

class HeadLongClickListener implements View.OnLongClickListener {

    final BaseMessageDelegate delegate;
    final ChatMessage message;

    HeadLongClickListener(BaseMessageDelegate delegate, ChatMessage message) {
        this.delegate = delegate;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        // getFrom must hold a numeric id, because Long.parseLong throws NumberFormatException
        // otherwise.
        UserHelper.getUserInfo2(Long.parseLong(message.getFrom()), new HeadLongPressListener(this));
        // Returning true consumes the press, so no click follows it.
        return true;
    }
}
