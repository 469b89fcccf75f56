/*
 * Binds the base fragment's RecyclerView and OverScrollLayout from the inflated view by id, and
 * clears both fields again on unbind.
 */
package com.dalrinor.drp.controller.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

public class DRPBaseFragment_ViewBinding implements Unbinder {
  private DRPBaseFragment target;

  @UiThread
  public DRPBaseFragment_ViewBinding(DRPBaseFragment target, View source) {
    this.target = target;

    // These are required lookups: a layout without these ids, or with views of another type, fails
    // here with an exception naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.overScrollLayout = Utils.findRequiredViewAsType(source, R.id.overscroll_layout, "field 'overScrollLayout'", OverScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DRPBaseFragment target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.overScrollLayout = null;
  }
}
