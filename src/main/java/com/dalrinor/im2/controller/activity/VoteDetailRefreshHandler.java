/*
 * Pull-to-refresh handler for the vote detail screen that turns refresh off. checkCanDoRefresh
 * always returns false, so a pull does not lead to the empty onRefreshBegin.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

class VoteDetailRefreshHandler extends PtrDefaultHandler {
    final VoteDetailActivity voteDetailActivity;

    VoteDetailRefreshHandler(VoteDetailActivity activity) {
        super();
        voteDetailActivity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }
}
