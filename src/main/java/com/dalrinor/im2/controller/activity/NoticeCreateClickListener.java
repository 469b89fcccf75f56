/*
 * Click handler for the publish button: it reads the notice text and sends it only when the text
 * is non-empty and the network is connected, and shows a toast when either check fails.
 */
package com.dalrinor.im2.controller.activity;

import app.log.AppUtils2;

import android.text.TextUtils;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;

class NoticeCreateClickListener implements View.OnClickListener {
    final NoticeCreateActivity activity;

    NoticeCreateClickListener(NoticeCreateActivity noticeCreateActivity) {
        this.activity = noticeCreateActivity;
    }

    @Override
    public void onClick(View v) {
        String content = this.activity.contentEditText.getText().toString();
        // Emptiness is checked before connectivity, so empty text never reaches the network check.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入通知的内容");
        } else if (AppUtils2.isNetworkConnected(this.activity)) {
            NoticeCreateActivity.callSendNotice(this.activity, content);
        } else {
            ToastUtils.showToast("请检查您的网络");
        }
    }
}
