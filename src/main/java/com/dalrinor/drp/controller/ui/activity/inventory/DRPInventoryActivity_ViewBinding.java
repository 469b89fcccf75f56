/*
 * Binds the inventory screen's filter tabs, record list, overscroll container and empty view into
 * the activity's fields, and clears them on unbind.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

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

public class DRPInventoryActivity_ViewBinding implements Unbinder {
  private DRPInventoryActivity target;

  @UiThread
  public DRPInventoryActivity_ViewBinding(DRPInventoryActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, so all four fields are non-null when the
    // activity's init methods run.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ConditionView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.overScrollLayout = Utils.findRequiredViewAsType(source, R.id.overscroll_layout, "field 'overScrollLayout'", OverScrollLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DRPInventoryActivity target = this.target;
    // Unbinding twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.recyclerView = null;
    target.overScrollLayout = null;
    target.emptyView = null;
  }
}
