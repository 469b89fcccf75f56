/*
 * Connects SalesStaffActivity's viewpager field to the view with id viewpager in the given source
 * and clears it on unbind. A second unbind throws IllegalStateException because the first one
 * nulls target.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class SalesStaffActivity_ViewBinding implements Unbinder {
  private SalesStaffActivity target;

  @UiThread
  public SalesStaffActivity_ViewBinding(SalesStaffActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a ViewPager, naming the field in the message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesStaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
  }
}
