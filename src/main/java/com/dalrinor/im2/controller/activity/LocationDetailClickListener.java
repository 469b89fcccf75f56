package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.dalrinor.track.config.TrackUploadConfig;

/**
 * On click, opens the map-app chooser through TrackUploadConfig for the activity's result. The
 * result is read at click time, not when the listener is built.
 */
class LocationDetailClickListener implements View.OnClickListener {

    final LocationDetailActivity activity;

    LocationDetailClickListener(LocationDetailActivity locationDetailActivity) {
        this.activity = locationDetailActivity;
    }

    @Override
    public void onClick(View v) {
        TrackUploadConfig.showMapChooser(activity,activity.result);
    }
}
