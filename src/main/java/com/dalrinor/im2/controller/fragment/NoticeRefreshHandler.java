/*
 * Connects NoticeFragment's pull-to-refresh frame to its loader: a pull that starts a refresh
 * calls loadStickList with 0L, the start id that marks a refresh in NoticeListCallback.
 */
package com.dalrinor.im2.controller.fragment;

import app.log.util.LogUtil;

import android.view.View;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

class NoticeRefreshHandler extends PtrDefaultHandler {
    final NoticeFragment fragment;

    NoticeRefreshHandler(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        //下拉刷新重新加载数据,
        LogUtil.logWarning("开始刷新了  ----->>>  ");
        fragment.loadStickList(0L);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses PtrDefaultHandler's own rule for when a pull may start.
        return super.checkCanDoRefresh(frame, content, header);
    }
}
