/*
 * Connects the customer list activity's five view fields to views found under a layout root, and
 * clears them on unbind. Each lookup throws when its id is missing or the view has a different
 * class. unbind rejects a second call because it checks and clears the stored target before
 * nulling the fields.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;

public class DRPCustomerListActivity_ViewBinding implements Unbinder {
  private DRPCustomerListActivity target;

  @UiThread
  public DRPCustomerListActivity_ViewBinding(DRPCustomerListActivity target, View source) {
    this.target = target;

    target.conditionView = Utils.findRequiredViewAsType(source, R.id.conditionView, "field 'conditionView'", ConditionView.class);
    // The overScrollLayout field reads the view with id overscroll_layout. The other four fields
    // match their id names.
    target.overScrollLayout = Utils.findRequiredViewAsType(source, R.id.overscroll_layout, "field 'overScrollLayout'", OverScrollLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.condition_layout = Utils.findRequiredViewAsType(source, R.id.condition_layout, "field 'condition_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DRPCustomerListActivity target = this.target;
    // Throws once the bindings have been cleared, so unbind runs only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conditionView = null;
    target.overScrollLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.condition_layout = null;
  }
}
