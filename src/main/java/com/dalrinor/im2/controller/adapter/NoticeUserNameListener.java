/*
 * Writes a loaded user's username into the one TextView it was given and sends lookup errors to
 * DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.adapter;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class NoticeUserNameListener implements DMListener<DBUserInfo> {

    final NoticeAdapter adapter;

    final TextView nameView;

    NoticeUserNameListener(NoticeAdapter adapter, TextView nameView) {
        this.adapter = adapter;
        this.nameView = nameView;
    }

    @Override
    public void onFinish(DBUserInfo userInfo) {
        // The view is written without any check, so if it has been rebound to another row by then,
        // it still shows this user's name.
        nameView.setText(userInfo.getUsername());
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }

}
