/*
 * Writes a looked-up user's name into a title TextView as both its text and its tag. A null user
 * gives an empty name, and errors are passed to DatabaseCallbackUtils.
 */
package com.dalrinor.search.adapter;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class UsernameBinder implements DMListener<DBUserInfo> {
    final SearchMessageAdapter adapter;
    final TextView view;

    UsernameBinder(SearchMessageAdapter adapter, TextView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onFinish(DBUserInfo userInfo) {
        // A missing user clears the view rather than leaving an earlier name in it.
        String username = userInfo != null ? userInfo.getUsername() : "";
        this.view.setText(username);
        this.view.setTag(username);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
