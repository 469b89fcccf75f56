/*
 * Writes a looked-up user's name into a text view and its tag when the database call finishes. A
 * null user blanks both with an empty string, and errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.search.controller.fragment;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class UsernameCallback implements DMListener<DBUserInfo> {
    final GlobalSearchDialogFragment fragment;
    final TextView nameView;

    UsernameCallback(GlobalSearchDialogFragment fragment, TextView nameView) {
        this.fragment = fragment;
        this.nameView = nameView;
    }

    @Override
    public void onFinish(DBUserInfo user) {
        // Starts empty, so a null user clears the view instead of leaving older text in place.
        String userName = "";
        if (user != null) {
            userName = user.getUsername();
        }

        nameView.setText(userName);
        nameView.setTag(userName);
    }

    @Override
    public void onError(String message) {
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
