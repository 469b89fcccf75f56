package com.dalrinor.kmail.controller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class KmailSettingActivity_ViewBinding implements Unbinder {
  private final Unbinder unbinder;

  public KmailSettingActivity_ViewBinding(KmailSettingActivity target, View source) {
    unbinder = new KmailSettingActivity$$ViewBinder<KmailSettingActivity>().bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }
}
