/*
 * Pull-to-refresh handler for the notice detail screen. checkCanDoRefresh always returns false, so
 * the layout is not allowed to start a pull refresh, and onRefreshBegin is empty.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class NoticeDetailRefreshHandler extends PtrDefaultHandler {
    final NoticeDetailActivity activity;

    NoticeDetailRefreshHandler(NoticeDetailActivity noticeDetailActivity) {
        this.activity = noticeDetailActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        return false;
    }
}
