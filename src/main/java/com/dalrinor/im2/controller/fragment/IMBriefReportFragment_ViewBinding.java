package com.dalrinor.im2.controller.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class IMBriefReportFragment_ViewBinding implements Unbinder {
  private final Unbinder unbinder;

  public IMBriefReportFragment_ViewBinding(IMBriefReportFragment target, View source) {
    unbinder = new IMBriefReportFragment$$ViewBinder<IMBriefReportFragment>().bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }
}
