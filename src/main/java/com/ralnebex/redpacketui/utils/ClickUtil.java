package com.ralnebex.redpacketui.utils;

import android.os.SystemClock;

/**
 * Drops taps that come too soon after the previous one.
 */
public class ClickUtil {

    private static final long MIN_INTERVAL = 500;

    private static long lastClickTime;

    /**
     * True when this tap comes within MIN_INTERVAL ms of the last accepted one.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
