/*
 * Finds the tab grid and web view in the given root view and stores them on the target activity's
 * fields. unbind clears both fields and can run only once.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.TabGridView;

public class CRMMainActivity_ViewBinding implements Unbinder {
  private CRMMainActivity target;

  @UiThread
  public CRMMainActivity_ViewBinding(CRMMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // error names the field.
    target.tabGridView = Utils.findRequiredViewAsType(source, R.id.tab_grid, "field 'tabGridView'", TabGridView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CRMMainActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabGridView = null;
    target.webView = null;
  }
}
