/*
 * Layout listener that reports, on every global layout pass, whether the soft keyboard seems open;
 * it never removes itself.
 */
package com.dalrinor.im2.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.log.LogUtil2;

/**
 * 键盘监听，是否显示
 */

final class SoftKeyboardShowListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final View view;
    final IMKeyboardUtil.OnSoftKeyWordShowListener listener;

    SoftKeyboardShowListener(View view, IMKeyboardUtil.OnSoftKeyWordShowListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //r將就是當前窗口可見區域大小，除了要減去狀態欄，還有可能要減去其他部分位置才是當前text所見到的大小
        view.getWindowVisibleDisplayFrame(r);
        int screenHeight = view.getRootView().getHeight();
        // Logs both values at error level on every layout pass.
        LogUtil2.logError("TAG ==> " + r.bottom + "#" + screenHeight);
        // Uses the same one-third rule: root 1800 with visible bottom 1300 gives 500, not above
        // 600, so false is reported.
        int heightDifference = screenHeight - r.bottom;
        boolean hasShow = heightDifference > (screenHeight / 3);
        if (listener != null) {
            listener.hasShow(hasShow);
        }
    }
}
