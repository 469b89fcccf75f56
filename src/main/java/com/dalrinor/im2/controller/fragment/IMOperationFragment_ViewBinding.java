package com.dalrinor.im2.controller.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class IMOperationFragment_ViewBinding implements Unbinder {
  private final Unbinder unbinder;

  public IMOperationFragment_ViewBinding(IMOperationFragment target, View source) {
    unbinder = new IMOperationFragment$$ViewBinder<IMOperationFragment>().bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }
}
