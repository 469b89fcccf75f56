/*
 * Click listener for the time panel that calls TrackOutworkActivity.rl_track_time_panel. It uses
 * butterknife's debouncing base, so doClick handles the click and rapid repeats are dropped.
 */
package com.dalrinor.workspace.track.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TrackOutworkTimePanelClickListener extends DebouncingOnClickListener {
	final TrackOutworkActivity_ViewBinding binding;
	final TrackOutworkActivity activity;

	TrackOutworkTimePanelClickListener(TrackOutworkActivity_ViewBinding binding, TrackOutworkActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override public void doClick(View p0) {
		activity.rl_track_time_panel();
	}
}
