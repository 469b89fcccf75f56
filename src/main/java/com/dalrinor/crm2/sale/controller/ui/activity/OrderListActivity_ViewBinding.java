/*
 * Hooks the toolbar title view of OrderListActivity to its toolbar_title method through an
 * OrderListTitleClickListener, and removes that hook on unbind.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View toolbarTitleView;

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks the view; the last argument describes the binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.toolbar_title_view, "method 'toolbar_title'");
    toolbarTitleView = view;
    view.setOnClickListener(new OrderListTitleClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;


    toolbarTitleView.setOnClickListener(null);
    toolbarTitleView = null;
  }
}
