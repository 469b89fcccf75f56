package com.dalrinor.oa.track.controller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class TrackOutworkActivity_ViewBinding implements Unbinder {
  private final Unbinder unbinder;

  public TrackOutworkActivity_ViewBinding(TrackOutworkActivity target, View source) {
    unbinder = new TrackOutworkActivity$$ViewBinder<TrackOutworkActivity>().bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }
}
