/*
 * Connects ProductCategoryManagerActivity to its layout. The constructor finds the list view by id
 * and stores it in the activity's recyclerView field, and unbind clears both that field and the
 * stored target.
 */
package com.dalrinor.product.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ProductCategoryManagerActivity_ViewBinding implements Unbinder {
  private ProductCategoryManagerActivity target;

  @UiThread
  public ProductCategoryManagerActivity_ViewBinding(ProductCategoryManagerActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCategoryManagerActivity target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
