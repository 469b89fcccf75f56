/*
 * Receives a user record from the user data lookup and writes its username into the name view of
 * one exam record. The view's tag holds the uid it currently shows, so a late result for a
 * recycled row is dropped.
 */
package com.dalrinor.exam.controller.adapter;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.exam.model.bean.responsebean.ExamRecordsBean;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public final class UserNameCallback implements DMListener {
    private final ExamRecordsBean bean;
    private final TextView nameView;

    public UserNameCallback(ExamRecordsBean examRecordsBean, TextView nameView) {
        this.bean = examRecordsBean;
        this.nameView = nameView;
    }

    @Override
    public final void onFinish(Object o) {
        DBUserInfo userInfo = (DBUserInfo) o;
        // only set the name if the view has not been recycled for another user
        if (bean.getUid() == (long) nameView.getTag()) {
            nameView.setText(userInfo.getUsername());
        }
    }
}
