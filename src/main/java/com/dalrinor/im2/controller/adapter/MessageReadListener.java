/*
 * Applies the result of marking a secretary message read for the NotifyItemClickListener that
 * created it. Success sets the message's read flag to 1 in memory; an error shows a toast unless
 * its text is null or empty.
 */
package com.dalrinor.im2.controller.adapter;

import android.text.TextUtils;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class MessageReadListener implements IMResultListener {
    final NotifyItemClickListener owner;
    MessageReadListener(NotifyItemClickListener owner){
        this.owner = owner;
    }
    @Override
    public void onError(String er) {
        if (!TextUtils.isEmpty(er)) {
            ToastUtils.showToast(er);
        }
    }

    @Override
    public void onSuccess() {
        // This is the same object that NotifyItemClickListener checks with isRead() before sending
        // the request again.
        owner.message.setIsRead(1);
    }
}
