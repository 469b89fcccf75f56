/*
 * Passes a click on to onNoRepeatClick only when more than 1000 ms have passed since the last
 * click that was passed on.
 */
package com.dalrinor.core.utils;

import android.view.View;

public abstract class NoRepetitionClickListener implements View.OnClickListener{

    // 两次点击按钮之间的点击间隔必须超过1000毫秒
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    public abstract void onNoRepeatClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The test is a strict >, so with the last passed click at 5000 a click at 6000 is dropped
        // and one at 6001 passes; dropped clicks leave lastClickTime unchanged.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            this.onNoRepeatClick(v);
        }
    }
}
