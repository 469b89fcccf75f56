/*
 * Receives a user lookup for a follow-up record and writes the user name, the record's update date
 * and the word for following up into a text view; a missing user leaves the name empty, so the
 * line starts with a space. Errors go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.bean.FollowFilterBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public final class FollowUserInfoListener implements DMListener<DBUserInfo> {
    private final FollowFilterBean bean;
    private final TextView view;

    public FollowUserInfoListener(FollowFilterBean bean, TextView view) {
        this.bean = bean;
        this.view = view;
    }

    @Override
    public final void onFinish(DBUserInfo data) {
        String userName = data != null ? data.getUsername() : "";
        view.setText(userName + " " + TimeUtils2.formatYearMonthDay(bean.update_time) + " " + "跟进");
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
