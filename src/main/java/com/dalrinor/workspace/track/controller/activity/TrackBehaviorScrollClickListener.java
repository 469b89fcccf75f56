/*
 * Click handler that scrolls behaviorTypeRecycler so the row for the final element of keyValueList
 * comes into view.
 */
package com.dalrinor.workspace.track.controller.activity;

import android.view.View;

class TrackBehaviorScrollClickListener implements View.OnClickListener {
    final TrackBehaviorActivity activity;

    TrackBehaviorScrollClickListener(TrackBehaviorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Scrolls to the last index of keyValueList.
        activity.behaviorTypeRecycler.scrollToPosition(activity.keyValueList.size() - 1);
    }
}
