package com.dalrinor.oa.track.controller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class TrackBehaviorActivity_ViewBinding implements Unbinder {
  private final Unbinder unbinder;

  public TrackBehaviorActivity_ViewBinding(TrackBehaviorActivity target, View source) {
    unbinder = new TrackBehaviorActivity$$ViewBinder<TrackBehaviorActivity>().bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }
}
