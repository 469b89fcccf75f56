package com.dalrinor.kmail.controller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class KmailHomeActivity_ViewBinding implements Unbinder {
  private final Unbinder unbinder;

  public KmailHomeActivity_ViewBinding(KmailHomeActivity target, View source) {
    unbinder = new KmailHomeActivity$$ViewBinder<KmailHomeActivity>().bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }
}
