/*
 * Callback for creating a notice: on success it logs the returned string, hides the loading
 * indicator, builds a Notice from that string and the stored title, sends it through the activity
 * and closes the screen; on error it hides loading and shows the message.
 */
package com.dalrinor.im2.controller.activity;

import app.log.LogUtil2;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.bean.Notice;

class NoticeCreateListener implements DMListener<String> {
    final NoticeCreateActivity activity;
    final String noticeTitle;

    NoticeCreateListener(NoticeCreateActivity noticeCreateActivity, String str) {
        this.activity = noticeCreateActivity;
        this.noticeTitle = str;
    }

    @Override
    public void onFinish(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(" data ==> ");
        sb.append(str);
        LogUtil2.logWarning(sb.toString());
        this.activity.dismissLoading();
        // The server result is paired with the title captured at construction, so the title shown
        // is the one typed when the request started.
        Notice createNotice = Notice.createNotice(str, this.noticeTitle);
        NoticeCreateActivity.callSendNoticeMessage(this.activity, createNotice);
        this.activity.finish();
    }

    @Override
    public void onError(String str) {
        this.activity.dismissLoading();
        ToastUtils.showToast(str);
    }
}
