/*
 * Binds the detail activity's view fields to views found by id under the given root, and clears
 * them again on unbind. The constructor looks up each required view, casting it where a type is
 * given; unbind nulls the target's fields and works only once.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

public class DRPInventoryDetailActivity_ViewBinding implements Unbinder {
  private DRPInventoryDetailActivity target;

  @UiThread
  public DRPInventoryDetailActivity_ViewBinding(DRPInventoryDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and its
    // message names the field.
    target.overScrollLayout = Utils.findRequiredViewAsType(source, R.id.overscroll_layout, "field 'overScrollLayout'", OverScrollLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.product_count = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'product_count'", TextView.class);
    target.categorys = Utils.findRequiredViewAsType(source, R.id.categorys, "field 'categorys'", TextView.class);
    target.icon_count = Utils.findRequiredViewAsType(source, R.id.icon_count, "field 'icon_count'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // empty_view and head are taken as plain View, so only their presence is checked.
    target.empty_view = Utils.findRequiredView(source, R.id.emptyView, "field 'empty_view'");
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    target.store = Utils.findRequiredViewAsType(source, R.id.store, "field 'store'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DRPInventoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so any later unbind call reaches the
    // exception above.
    this.target = null;

    target.overScrollLayout = null;
    target.recyclerView = null;
    target.product_name = null;
    target.product_count = null;
    target.categorys = null;
    target.icon_count = null;
    target.icon = null;
    target.empty_view = null;
    target.head = null;
    target.store = null;
  }
}
