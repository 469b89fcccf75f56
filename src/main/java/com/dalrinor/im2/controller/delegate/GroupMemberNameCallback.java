/*
 * Callback for a user lookup that writes the member's username into a grid label. When no user
 * comes back it writes an empty string, so the label is cleared rather than left as it was. Errors
 * go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.controller.delegate;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class GroupMemberNameCallback implements DMListener<DBUserInfo> {
    TextView view;
    GroupSettingMembersDelegate delegate;

    GroupMemberNameCallback(GroupSettingMembersDelegate delegate, TextView view) {
        super();
        this.delegate = delegate;
        this.view = view;
    }

    @Override
    public void onError(String errorMessage) {
        DatabaseCallbackUtils.notifyError(this, errorMessage);
    }

    @Override
    public void onFinish(DBUserInfo model) {
        if (model != null) {
            view.setText(model.getUsername());
        } else {
            view.setText("");
        }
    }
}
