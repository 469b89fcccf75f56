/*
 * When the availability check changes, stores the choice in filterZeroPoints and refilters the
 * track map. It then calls clickProfile with the currently selected model so that selection is
 * shown again after the filter changes.
 */
package com.dalrinor.workspace.track.controller.activity;

import com.dalrinor.workspace.track.controller.adapter.TrackTopDesType;

class TrackOutworkAvailableCheckListener implements TrackTopDesType.OnAvailableCheckListener {
    final TrackOutworkActivity activity;

    TrackOutworkAvailableCheckListener(TrackOutworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnCheck(boolean isSelect) {
        activity.filterZeroPoints = isSelect;
        activity.filterTrackMap();
        activity.clickProfile(activity.selectedModel);
    }
}
