/*
 * Click listener for the recent-track panel that calls TrackOutworkActivity.togglePattern. It uses
 * butterknife's debouncing base, so rapid repeated clicks are dropped.
 */
package com.dalrinor.workspace.track.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TrackOutworkTogglePatternClickListener extends DebouncingOnClickListener {
	final TrackOutworkActivity_ViewBinding binding;
	final TrackOutworkActivity activity;

	TrackOutworkTogglePatternClickListener(TrackOutworkActivity_ViewBinding binding, TrackOutworkActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override public void doClick(View p0) {
		activity.togglePattern();
	}
}
