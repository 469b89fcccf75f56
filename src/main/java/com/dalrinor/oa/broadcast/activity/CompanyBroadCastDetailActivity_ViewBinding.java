package com.dalrinor.oa.broadcast.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class CompanyBroadCastDetailActivity_ViewBinding implements Unbinder {
  private final Unbinder unbinder;

  public CompanyBroadCastDetailActivity_ViewBinding(CompanyBroadCastDetailActivity target, View source) {
    unbinder = new CompanyBroadCastDetailActivity$$ViewBinder<CompanyBroadCastDetailActivity>().bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }
}
