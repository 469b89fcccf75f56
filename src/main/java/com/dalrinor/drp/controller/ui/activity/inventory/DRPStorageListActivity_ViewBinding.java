/*
 * Connects the store list activity's rvStore field to the rv_store view and clears it again on
 * unbind.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class DRPStorageListActivity_ViewBinding implements Unbinder {
  private DRPStorageListActivity target;

  @UiThread
  public DRPStorageListActivity_ViewBinding(DRPStorageListActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no rv_store view of type RecyclerView.
    target.rvStore = Utils.findRequiredViewAsType(source, R.id.rv_store,
            "field 'rvStore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DRPStorageListActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStore = null;
  }
}
