/*
 * Binds ExamingWebActivity's webView field to the webView id and clears it on unbind, which throws
 * if called twice. onCreate binds before initView hands webView to initWebView.
 */
package com.dalrinor.exam.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ExamingWebActivity_ViewBinding implements Unbinder {
  private ExamingWebActivity target;

  @UiThread
  public ExamingWebActivity_ViewBinding(ExamingWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamingWebActivity target = this.target;
    // A null target means the binding was already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
