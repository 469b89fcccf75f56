/*
 * Drives pull-to-refresh for VoteFragment. The default handler's check decides whether a pull may
 * start unchanged. A started refresh logs a warning and asks the fragment to reload its list with
 * argument 0.
 */
package com.dalrinor.im2.controller.fragment;

import app.log.LogUtil2;

import android.view.View;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

class VoteRefreshHandler extends PtrDefaultHandler {
    final VoteFragment fragment;

    VoteRefreshHandler(VoteFragment paramVoteFragment) {
        super();
        this.fragment = paramVoteFragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout paramPtrFrameLayout, View paramView1, View paramView2) {
        return super.checkCanDoRefresh(paramPtrFrameLayout, paramView1, paramView2);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout paramPtrFrameLayout) {
        LogUtil2.logWarning("开始刷新了  ----->>>  ");
        this.fragment.loadStickList(0L);
    }
}
