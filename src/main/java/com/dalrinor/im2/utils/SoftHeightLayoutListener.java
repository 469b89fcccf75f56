/*
 * One-shot layout listener that measures how much of the root view the window's visible frame
 * leaves uncovered and reports that height once.
 */
package com.dalrinor.im2.utils;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 检测软键盘高度回调
 */
final class SoftHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final View view;
    final IMKeyboardUtil.OnGetSoftHeightListener listener;

    SoftHeightLayoutListener(View view, IMKeyboardUtil.OnGetSoftHeightListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    @TargetApi(16)
    public void onGlobalLayout() {
        // The static flag IMKeyboardUtil.enabled gates reporting; the first detection clears it,
        // so later layouts do nothing until it is set again.
        if (IMKeyboardUtil.enabled) {
            //判断窗口可见区域大小
            Rect r = new Rect();
            view.getWindowVisibleDisplayFrame(r);
            //如果屏幕高度和Window可见区域高度差值则认为键盘弹出
            int screenHeight = view.getRootView().getHeight();
            int miniHeight = screenHeight - r.bottom;
            // Counts as shown when the uncovered part is more than a third of the root height:
            // root 1800 with visible bottom 1000 gives 800 > 600, so 800 is reported.
            boolean visible = miniHeight > screenHeight / 3;

            if (visible) {
                IMKeyboardUtil.enabled = false;
                if (listener != null) {
                    listener.onShowed(miniHeight);
                }
                // Self-removal needs API 16, hence the TargetApi annotation.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
