package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.b_2;

/**
 * Pull-to-refresh handler for one NoticeDetailActivity. Its boolean override returns false in
 * every case.
 */
class NoticeDetailRefreshHandler extends b_2 {
    final NoticeDetailActivity activity;

    NoticeDetailRefreshHandler(NoticeDetailActivity noticeDetailActivity) {
        this.activity = noticeDetailActivity;
    }

    @Override
    public void a(PtrFrameLayout ptrFrameLayout) {
    }

    @Override
    public boolean a(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        return false;
    }
}
