/*
 * Pull-to-refresh handler for the location screen that turns down every pull, so no refresh begins
 * and onRefreshBegin has no work to do.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

class LocationRefreshHandler extends PtrDefaultHandler {
    final LocationActivity activity;

    LocationRefreshHandler(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // False is returned whatever the content's scroll position, so the frame never treats the
        // pull as a refresh.
        return false;
    }
}
