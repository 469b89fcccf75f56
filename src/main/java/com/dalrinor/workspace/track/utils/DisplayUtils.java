/*
 * Screen helpers that measure usable window height and convert dip values to pixels.
 */
package com.dalrinor.workspace.track.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕规格工具
 */
public class DisplayUtils {

    public static int getDisplayHeightWithoutStatusBar(Activity activity) {

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Looks up the system status_bar_height dimension by name; an id of 0 means it was not
        // found, so nothing is subtracted and the full height is returned.
        int barResId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int barHeight = 0;
        if (barResId > 0) {
            barHeight = activity.getResources().getDimensionPixelSize(barResId);
        }

        return dm.heightPixels - barHeight;
    }

    public static  int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 3 dip at density 1.5 gives 4.5 + 0.5 =
        // 5.0, so 5 px.
        return (int) (dip * density + 0.5f);
    }
}
