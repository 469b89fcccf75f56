/*
 * Binds HRMainActivity's webView and menu fields to layout views and clears them in unbind. Each
 * lookup fails at bind time if the id is missing or the view has the wrong type.
 */
package com.dalrinor.hr.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.TabGridView;

public class HRMainActivity_ViewBinding implements Unbinder {
  private HRMainActivity target;

  @UiThread
  public HRMainActivity_ViewBinding(HRMainActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.tab_grid, "field 'menu'", TabGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HRMainActivity target = this.target;
    // The target is nulled on the first call, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.menu = null;
  }
}
