/*
 * Pull-to-refresh handler for SecretaryFragment that never permits a pull, since checkCanDoRefresh
 * always returns false, and whose refresh start does nothing.
 */
package com.dalrinor.im2.controller.fragment;

import android.view.View;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

class SecretaryRefreshHandler extends PtrDefaultHandler {
    final SecretaryFragment fragment;

    SecretaryRefreshHandler(SecretaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }
}
