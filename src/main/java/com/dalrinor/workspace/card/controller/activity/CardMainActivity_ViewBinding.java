/*
 * Looks up the card home screen's tab grid and WebView in a source view, stores them in the
 * activity's fields, and clears those fields on unbind.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.TabGridView;

public class CardMainActivity_ViewBinding implements Unbinder {
  private CardMainActivity target;

  @UiThread
  public CardMainActivity_ViewBinding(CardMainActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested type. The quoted field name
    // appears in that error.
    target.cardTabGrid = Utils.findRequiredViewAsType(source, R.id.card_tab_grid, "field 'cardTabGrid'", TabGridView.class);
    target.cardWebView = Utils.findRequiredViewAsType(source, R.id.card_webView, "field 'cardWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardMainActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTabGrid = null;
    target.cardWebView = null;
  }
}
