/*
 * Binds DRPSupplierActivity's view fields from a root view, and clears them again, through the
 * Butter Knife binding interface. The constructor looks up each required view by its id and
 * assigns it to the matching field, and unbind sets those same five fields to null. A binding can
 * be unbound only once; a second unbind throws IllegalStateException.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;

public class DRPSupplierActivity_ViewBinding implements Unbinder {
  private DRPSupplierActivity target;

  @UiThread
  public DRPSupplierActivity_ViewBinding(DRPSupplierActivity target, View source) {
    this.target = target;

    // findRequiredView fails if the id is not found under source, so the layout must contain all
    // five views.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ConditionView.class);
    target.overScrollLayout = Utils.findRequiredViewAsType(source, R.id.overscroll_layout, "field 'overScrollLayout'", OverScrollLayout.class);
    target.basseRV = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'basseRV'", RecyclerView.class);
    target.hean_menu = Utils.findRequiredView(source, R.id.head_menu, "field 'hean_menu'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DRPSupplierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes a repeated unbind throw.
    this.target = null;

    target.tabs = null;
    target.overScrollLayout = null;
    target.basseRV = null;
    target.hean_menu = null;
    target.emptyView = null;
  }
}
