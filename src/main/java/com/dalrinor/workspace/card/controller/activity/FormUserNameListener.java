/*
 * Database listener that writes a looked-up user's name into a given TextView of
 * CardFormDetailActivity and passes errors on to DatabaseCallbackUtils.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class FormUserNameListener implements DMListener<DBUserInfo> {
    final CardFormDetailActivity activity;
    final TextView titleView;

    FormUserNameListener(CardFormDetailActivity cardFormDetailActivity, TextView textView) {
        this.activity = cardFormDetailActivity;
        this.titleView = textView;
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    @Override
    public void onFinish(DBUserInfo userInfo) {
        // A null result leaves the view's current text unchanged rather than clearing it.
        if (userInfo != null) {
            this.titleView.setText(userInfo.getUsername());
        }
    }
}
