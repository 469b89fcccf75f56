/*
 * Butter Knife binding that finds the bottom menu, the two save buttons and the product view in
 * the source layout and assigns them to the activity's fields. unbind nulls those fields and drops
 * the activity reference.
 */
package com.dalrinor.drp.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.drp.view.DRPBaseView;

public class DRPCreateFormBaseActivity_ViewBinding implements Unbinder {
  private DRPCreateFormBaseActivity target;

  @UiThread
  public DRPCreateFormBaseActivity_ViewBinding(DRPCreateFormBaseActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout, naming the quoted field in
    // the message. The typed variant also casts the view to DRPBaseView.
    target.bottom_menu = Utils.findRequiredView(source, R.id.bottom_menu, "field 'bottom_menu'");
    target.keep_add = Utils.findRequiredView(source, R.id.keep_add, "field 'keep_add'");
    target.keep = Utils.findRequiredView(source, R.id.keep, "field 'keep'");
    target.drp_baseView = Utils.findRequiredViewAsType(source, R.id.drp_baseView, "field 'drp_baseView'", DRPBaseView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DRPCreateFormBaseActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_menu = null;
    target.keep_add = null;
    target.keep = null;
    target.drp_baseView = null;
  }
}
