/*
 * Wires the toolbar title view of the customer-choosing activity so that a debounced tap calls the
 * activity's showWindow, and undoes that wiring in unbind. The constructor must run first, and
 * unbind works once per binding.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CRMCustomerList4ChooseActivity_ViewBinding implements Unbinder {
  private CRMCustomerList4ChooseActivity target;

  private View toolbarTitleView;

  @UiThread
  public CRMCustomerList4ChooseActivity_ViewBinding(final CRMCustomerList4ChooseActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_title_view, "method 'showWindow'");
    toolbarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWindow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call fails loudly instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    toolbarTitleView.setOnClickListener(null);
    toolbarTitleView = null;
  }
}
