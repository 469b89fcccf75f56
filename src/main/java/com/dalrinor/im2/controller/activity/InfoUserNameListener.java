/*
 * Fills nameView with the loaded user's username for InformationDetailActivity; errors go to
 * DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.activity;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class InfoUserNameListener implements DMListener<DBUserInfo> {
    final InformationDetailActivity activity;
    final TextView nameView;

    InfoUserNameListener(InformationDetailActivity activity, TextView nameView) {
        this.activity = activity;
        this.nameView = nameView;
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }

    @Override
    public void onFinish(DBUserInfo result) {
        // result is used without a null check, so the lookup must return a user, or a
        // NullPointerException follows.
        nameView.setText(result.getUsername());
    }
}
