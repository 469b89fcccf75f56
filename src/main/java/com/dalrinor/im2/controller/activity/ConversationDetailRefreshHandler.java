/*
 * Pull-to-refresh handler for the conversation detail screen that never lets a refresh start: the
 * check always answers false, and the refresh-begin hook does nothing.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class ConversationDetailRefreshHandler extends PtrDefaultHandler {

    final ConversationDetailActivity activity;

    ConversationDetailRefreshHandler(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }
}
