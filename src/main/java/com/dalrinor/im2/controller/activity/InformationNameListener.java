/*
 * Writes the username from a loaded user record into the TextView given at construction. Errors go
 * to the shared database callback helper.
 */
package com.dalrinor.im2.controller.activity;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class InformationNameListener implements DMListener<DBUserInfo> {
    final InformationDetailActivity informationActivity;
    final TextView nameView;

    InformationNameListener(InformationDetailActivity activity, TextView view) {
        informationActivity = activity;
        nameView = view;
    }

    @Override
    public void onFinish(DBUserInfo result) {
        // result is used directly, so the database call must not deliver null here.
        nameView.setText(result.getUsername());
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
