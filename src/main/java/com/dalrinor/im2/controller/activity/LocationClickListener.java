/*
 * Debounced click handler made by the location screen's view binding; any click runs the
 * activity's onLocationClick, and quick repeat taps are dropped.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocationClickListener extends DebouncingOnClickListener {
  final LocationActivity_ViewBinding binding;

  final LocationActivity activity;

  LocationClickListener(LocationActivity_ViewBinding binding, LocationActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onLocationClick();
  }
}
