package com.telnozo.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/** The size of the activity's display. */
public class ScreenInfo {

    private final int width;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
    }

    public int getWidth() {
        return width;
    }
}
