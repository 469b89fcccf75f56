/*
 * Connects WCRelateCustomerListActivity's three view fields to the views in source by id, and
 * unbind disconnects them again. findRequiredViewAsType throws an exception naming the field when
 * a view is missing or has the wrong type.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;

public class WCRelateCustomerListActivity_ViewBinding implements Unbinder {
  private WCRelateCustomerListActivity target;

  @UiThread
  public WCRelateCustomerListActivity_ViewBinding(WCRelateCustomerListActivity target, View source) {
    this.target = target;

    target.rlyCustomer = Utils.findRequiredViewAsType(source, R.id.rly_customer, "field 'rlyCustomer'", RecyclerView.class);
    target.pullLayoutView = Utils.findRequiredViewAsType(source, R.id.pull_layout_view, "field 'pullLayoutView'", PullLayoutView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WCRelateCustomerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of clearing the
    // fields again.
    this.target = null;

    target.rlyCustomer = null;
    target.pullLayoutView = null;
    target.emptyView = null;
  }
}
