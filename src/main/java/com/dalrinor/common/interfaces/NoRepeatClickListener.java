/*
 * Drops clicks within one second of the last accepted click and passes accepted ones to
 * onNoRepetitionClick.
 */
package com.dalrinor.common.interfaces;

import android.view.View;

import java.util.Calendar;

public abstract class NoRepeatClickListener implements View.OnClickListener {

    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;


    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Strict comparison: a click exactly 1000 ms later is still dropped, and only accepted
        // clicks reset the timer.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoRepetitionClick(view);
        }
    }

    protected abstract void onNoRepetitionClick(View view);
}
