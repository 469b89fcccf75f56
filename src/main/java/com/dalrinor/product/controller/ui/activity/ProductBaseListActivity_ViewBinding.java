/*
 * ButterKnife binding for ProductBaseListActivity. The constructor finds five required views in
 * source and assigns them to the activity's fields; ButterKnife throws if an id is missing or has
 * the wrong type. unbind clears the same fields and may run only once. conditionView,
 * categoryPanel and toolbar are not bound here; the activity sets them in code.
 */
package com.dalrinor.product.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.EmptyView;

public class ProductBaseListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; null marks the binding as already cleared.
   */
  private ProductBaseListActivity target;

  @UiThread
  public ProductBaseListActivity_ViewBinding(ProductBaseListActivity target, View source) {
    this.target = target;

    // Each description string is used by ButterKnife only in the error it raises when that view
    // cannot be bound.
    target.condition_layout = Utils.findRequiredViewAsType(source, R.id.condition_layout, "field 'condition_layout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.foot_layout = Utils.findRequiredViewAsType(source, R.id.foot_layout, "field 'foot_layout'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.search_result = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'search_result'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBaseListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.condition_layout = null;
    target.recyclerView = null;
    target.foot_layout = null;
    target.emptyView = null;
    target.search_result = null;
  }
}
