package com.dalrinor.oa.track.controller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class TrackGeneralActivity_ViewBinding implements Unbinder {
  private final Unbinder unbinder;

  public TrackGeneralActivity_ViewBinding(TrackGeneralActivity target, View source) {
    unbinder = new TrackGeneralActivity$$ViewBinder<TrackGeneralActivity>().bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }
}
