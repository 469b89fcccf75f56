/*
 * Shows the user name from a loaded user record in the detail screen's name view.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class ApprovalDetailUserListener implements DMListener<DBUserInfo> {
    final ApprovalDetailActivity activity;

    ApprovalDetailUserListener(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(DBUserInfo data) {
        // A null record leaves the view unchanged, so whatever text it held before stays visible.
        if (data != null) {
            this.activity.userNameView.setText(data.getUsername());
        }
    }

    @Override
    public void onError(String info) {
        DatabaseCallbackUtils.notifyError(this, info);
    }
}
