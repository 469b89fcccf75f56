package com.dalrinor.kmail.controller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class KmailLoginActivity_ViewBinding implements Unbinder {
  private final Unbinder unbinder;

  public KmailLoginActivity_ViewBinding(KmailLoginActivity target, View source) {
    unbinder = new KmailLoginActivity$$ViewBinder<KmailLoginActivity>().bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }
}
