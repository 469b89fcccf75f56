/*
 * Writes a user's name into a message-search title once the user lookup finishes, using the same
 * string for both text and tag. A null user clears both to an empty string rather than leaving an
 * older name. Errors are passed to DatabaseCallbackUtils.
 */
package com.dalrinor.search.adapter;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class UserNameCallback implements DMListener<DBUserInfo> {
    final MessageSearchAdapter owner;
    final TextView nameView;
    UserNameCallback(MessageSearchAdapter messageSearchAdapter, TextView textView) {
        this.owner = messageSearchAdapter;
        this.nameView = textView;
    }

    public void onFinish(DBUserInfo userInfo) {
        String str = "";
        if (userInfo != null) {
            str = userInfo.getUsername();
        }
        this.nameView.setText(str);
        this.nameView.setTag(str);
    }

    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
