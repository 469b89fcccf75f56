/*
 * Binds the main DRP screen's web view and tab grid from the inflated layout into the activity's
 * fields, and clears them on unbind.
 */
package com.dalrinor.drp.controller.ui.activity.drpmain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.TabGridView;

public class DRPMainActivity_ViewBinding implements Unbinder {
  private DRPMainActivity target;

  @UiThread
  public DRPMainActivity_ViewBinding(DRPMainActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing or the view has the wrong type, so
    // a layout mismatch fails at bind time instead of as a later null.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.tab_grid, "field 'menu'", TabGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DRPMainActivity target = this.target;
    // A second unbind throws rather than silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.menu = null;
  }
}
