/*
 * Writes a user's name into a row's TextView once the user record loads, and sends lookup errors
 * to DatabaseCallbackUtils.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class UserNameCallback implements DMListener<DBUserInfo> {
    final SelectedUserAdapter adapter;
    final TextView nameView;
    final String userId;

    UserNameCallback(SelectedUserAdapter adapter, TextView nameView, String userId) {
        this.adapter = adapter;
        this.nameView = nameView;
        this.userId = userId;
    }

    @Override
    public void onFinish(DBUserInfo object) {
        // The tag holds the id the view was last bound to. A mismatch means the row has been
        // recycled for another user, so the stale name is not written.
        if (nameView.getTag().equals(userId)) {
            nameView.setText(object.getUsername());
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
