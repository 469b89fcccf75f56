/*
 * Connects KittyMainActivity's three view fields to views found by id in the source view. A
 * missing id or a wrong view type throws, naming the field. unbind nulls those fields and may run
 * only once; a second call throws IllegalStateException.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.SearchEditText;

public class KittyMainActivity_ViewBinding implements Unbinder {
  private KittyMainActivity target;

  @UiThread
  public KittyMainActivity_ViewBinding(KittyMainActivity target, View source) {
    this.target = target;

    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", SearchEditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llySearch = Utils.findRequiredViewAsType(source, R.id.lly_search, "field 'llySearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KittyMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.tvSearch = null;
    target.llySearch = null;
  }
}
