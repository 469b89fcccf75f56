package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.b_2;

class ConversationDetailRefreshHandler extends b_2 {

    final ConversationDetailActivity activity;

    ConversationDetailRefreshHandler(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PtrFrameLayout frame) {
    }

    /**
     * Returns false for every call, and the other override does nothing.
     */
    @Override
    public boolean a(PtrFrameLayout frame, View content, View header) {
        return false;
    }
}
