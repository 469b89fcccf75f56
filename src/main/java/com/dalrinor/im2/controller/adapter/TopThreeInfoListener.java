/*
 * Fills one top-item row once the poster's user info has loaded: the username, empty when the user
 * or the name is null, a content line and the full date-time. Type 2 items show their content,
 * cast to String, and every other type shows the title. Text and time are written only in this
 * callback, so they stay unset until the lookup completes.
 */
package com.dalrinor.im2.controller.adapter;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.http.response.TopThreeResponse;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class TopThreeInfoListener implements DMListener<DBUserInfo> {
    final StickTopAdapter adapter;
    final TextView usernameView;
    final int type;
    final TopThreeResponse response;
    final TextView contentView;
    final TextView timeView;

    TopThreeInfoListener(StickTopAdapter adapter, TextView usernameView, int type, TopThreeResponse response, TextView contentView, TextView timeView) {
        this.adapter = adapter;
        this.usernameView = usernameView;
        this.type = type;
        this.response = response;
        this.contentView = contentView;
        this.timeView = timeView;
    }

    @Override
    public void onFinish(DBUserInfo entity) {
        usernameView.setText(entity != null && entity.getUsername() != null ? entity.getUsername() : "");
        if (type == 2) {
            // getContent returns an Object; for type 2 it has to be a String, otherwise the cast
            // throws.
            String content = (String) response.getContent();
            contentView.setText(content);
        } else {
            contentView.setText(response.getTitle());
        }
        timeView.setText(TimeUtils2.formatFullDateTime(response.getInsertTime()));
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
