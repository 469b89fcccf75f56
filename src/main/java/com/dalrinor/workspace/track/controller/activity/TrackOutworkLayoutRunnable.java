/*
 * Sizes the map and the sliding panel from measured heights, so it must run after layout. It then
 * opens the panel, hides the empty panel and clears refreshEnabled.
 */
package com.dalrinor.workspace.track.controller.activity;

import android.view.View;
import android.widget.RelativeLayout;

import app.log.DimensionUtils;

class TrackOutworkLayoutRunnable implements Runnable {
    final TrackOutworkActivity activity;

    TrackOutworkLayoutRunnable(TrackOutworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int topHeight = activity.rv_track_head.getHeight();
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) activity.map_baidu.getLayoutParams();
        // Only the bottom margin changes; it is set to the header height so the map ends above it.
        param.setMargins(param.leftMargin, param.topMargin, param.rightMargin, topHeight);
        activity.map_baidu.setLayoutParams(param);
        // Example: a 300 px header, a 150 px toolbar and 10 dip converting to 30 px give a
        // maxOffset of 420.
        int maxOffset = topHeight + activity.tools_bar.getHeight() - DimensionUtils.dipToPx(activity.context, 10);
        activity.sl_slide_panel.setMaxOffset(maxOffset);
        activity.sl_slide_panel.setIsSupportExit(false);
        activity.sl_slide_panel.setToOpen();
        activity.rl_empty_panel.setVisibility(View.GONE);
        activity.refreshEnabled = false;
    }
}
