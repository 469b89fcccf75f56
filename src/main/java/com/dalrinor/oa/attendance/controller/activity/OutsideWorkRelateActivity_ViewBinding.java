package com.dalrinor.oa.attendance.controller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class OutsideWorkRelateActivity_ViewBinding implements Unbinder {
  private final Unbinder unbinder;

  public OutsideWorkRelateActivity_ViewBinding(OutsideWorkRelateActivity target, View source) {
    unbinder = new OutsideWorkRelateActivity$$ViewBinder<OutsideWorkRelateActivity>().bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }
}
