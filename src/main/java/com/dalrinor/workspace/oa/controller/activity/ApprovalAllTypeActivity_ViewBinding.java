/*
 * Binds and clears the webView field of ApprovalAllTypeActivity. The constructor looks up the
 * required WebView by id inside the source view, and unbind nulls both that field and the stored
 * target, so a second unbind throws.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ApprovalAllTypeActivity_ViewBinding implements Unbinder {
  private ApprovalAllTypeActivity target;

  @UiThread
  public ApprovalAllTypeActivity_ViewBinding(ApprovalAllTypeActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalAllTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
