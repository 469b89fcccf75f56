/*
 * Receives tilt angles in degrees from OrientationHelper's accelerometer listener under message
 * code 888. It switches the owner's activity between portrait and landscape, and flips the shared
 * portrait flag so each switch is requested only once.
 */
package com.dalrinor.workspace.utils;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

class OrientationHandler extends Handler {

    final OrientationHelper owner;

    OrientationHandler(OrientationHelper owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 888) {
            int orientation = msg.arg1;
            // Readings strictly between 45 and 225 are skipped. Exact boundaries such as 0, 45,
            // 225 and 315, and -1 for an untrusted reading, fall through every branch and change
            // nothing.
            if (!(orientation > 45 && orientation < 135)
                    &&
                    !(orientation > 135 && orientation < 225)) {
                // For example, a reading of 270 requests landscape only while portrait is still
                // true.
                if (orientation > 225 && orientation < 315) { //landscape
                    if (owner.portrait) {
                        owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        owner.portrait = false;
                    }
                } else if (((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45))) { //portrait
                    if (!owner.portrait) {
                        owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        owner.portrait = true;
                    }
                }
            }
        }
    }
}
