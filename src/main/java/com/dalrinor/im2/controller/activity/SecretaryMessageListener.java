/*
 * Database callback for the secretary box screen: loaded message totals replace the screen's
 * message list and the adapter is told to redraw, while errors go to the shared database error
 * handler.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.secretary.entity.DBMessageTotal;

import java.util.List;

import app.log.LogUtil2;

class SecretaryMessageListener implements DMListener<List<DBMessageTotal>> {
    final SecretaryBoxActivity activity;

    SecretaryMessageListener(SecretaryBoxActivity secretaryBoxActivity) {
        this.activity = secretaryBoxActivity;
    }

    @Override
    public void onFinish(List<DBMessageTotal> data) {
        LogUtil2.logWarning(" DBMessageTotal data ==>  " + data);
        // The existing list is cleared and refilled in place rather than replaced, so the same
        // list object is kept.
        this.activity.messages.clear();
        this.activity.messages.addAll(data);
        LogUtil2.logWarning(" new list >>>>>> " + this.activity.messages);
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
