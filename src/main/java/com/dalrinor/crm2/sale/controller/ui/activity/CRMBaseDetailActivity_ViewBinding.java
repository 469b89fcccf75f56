/*
 * Binds the viewpager field of CRMBaseDetailActivity with ButterKnife. unbind clears that field
 * and can run only once; subclass bindings call it last from their own unbind.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CRMBaseDetailActivity_ViewBinding implements Unbinder {
  private CRMBaseDetailActivity target;

  @UiThread
  public CRMBaseDetailActivity_ViewBinding(CRMBaseDetailActivity target, View source) {
    this.target = target;

    // A required lookup, so the layout must contain R.id.viewpager or binding fails.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CRMBaseDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
  }
}
