/*
 * Click listener that opens the profile of the notice's sender. It reads the sender uid from the
 * activity when the click happens, not when the listener is built.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.dalrinor.im2.utils.PushUtils;

class NoticeDetailClickListener implements View.OnClickListener {

    final NoticeDetailActivity activity;

    NoticeDetailClickListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PushUtils.openUserInfo(this.activity, this.activity.senderUid);
    }
}
