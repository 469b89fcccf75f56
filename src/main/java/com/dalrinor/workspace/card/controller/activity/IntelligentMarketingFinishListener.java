/*
 * Receives a Boolean from a database load and updates the activity held by WCGroupLoadListener. It
 * makes the title icon visible, passes the flag to updateGroupList and refreshes the list, in that
 * order. Errors go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class IntelligentMarketingFinishListener implements DMListener<Boolean> {

    final WCGroupLoadListener listener;

    IntelligentMarketingFinishListener(WCGroupLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish(Boolean aBoolean) {
        listener.activity.getTitleIcon().setVisibility(View.VISIBLE);
        listener.activity.updateGroupList(aBoolean);
        listener.activity.refreshList();
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
