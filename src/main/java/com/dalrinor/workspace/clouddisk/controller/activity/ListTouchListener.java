package com.dalrinor.workspace.clouddisk.controller.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dalrinor.im2.utils.ImageLoadUtils;
import com.dalrinor.workspace.track.utils.DisplayUtils;
import com.dalrinor.workspace.track.view.scrolllayout.ScrollLayout;

/**
 * Touch filter for the list. Events reach handleBackPressed, which opens the closed layout, only
 * when the scroll layout is closed and the touch lies inside the screen width, below the top edge,
 * and above 60% of the display height.
 */
class ListTouchListener implements View.OnTouchListener {
    final CloudDiskActivity activity;

    ListTouchListener(CloudDiskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event to the view's normal handling.
        if (activity.scrollLayout.getCurrentStatus() != ScrollLayout.Status.CLOSED ||
                event.getX() <= 0 || event.getX() >= ImageLoadUtils.getScreenWidth() ||
                event.getY() <= 0)
            return false;

        // Example: a height of 1800 px without the status bar puts the cut-off at 1080, so touches
        // at y ≥ 1080 return false.
        if (event.getY() >= (int) (DisplayUtils.getDisplayHeightWithoutStatusBar(activity) * 0.6))
            return false;

        return activity.handleBackPressed();
    }
}
