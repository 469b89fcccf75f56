/*
 * ButterKnife binder that fills the dialog's two image views from the inflated layout and clears
 * them again on unbind.
 */
package com.dalrinor.splash.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class StarDialogActivity_ViewBinding implements Unbinder {
  private StarDialogActivity target;

  @UiThread
  public StarDialogActivity_ViewBinding(StarDialogActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout, so the layout must
    // contain both ids.
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarDialogActivity target = this.target;
    // A second unbind throws, because the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStar = null;
    target.close = null;
  }
}
