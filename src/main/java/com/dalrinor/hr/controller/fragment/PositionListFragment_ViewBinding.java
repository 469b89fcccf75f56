/*
 * Connects the three PositionListFragment view fields to their layout IDs when ButterKnife.bind
 * runs, and sets them back to null on unbind.
 */
package com.dalrinor.hr.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;

public class PositionListFragment_ViewBinding implements Unbinder {
  private PositionListFragment target;

  @UiThread
  public PositionListFragment_ViewBinding(PositionListFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately if the ID is absent from the layout or the view has another
    // type.
    target.rvPosition = Utils.findRequiredViewAsType(source, R.id.rv_position, "field 'rvPosition'", RecyclerView.class);
    target.plPosition = Utils.findRequiredViewAsType(source, R.id.pl_position, "field 'plPosition'", PullLayoutView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionListFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPosition = null;
    target.plPosition = null;
    target.emptyView = null;
  }
}
