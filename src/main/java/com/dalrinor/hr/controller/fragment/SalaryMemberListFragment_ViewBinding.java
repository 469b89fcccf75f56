/*
 * On construction, binds the fragment's recyclerView to the R.id.list view, and clears it on
 * unbind. Because target is set to null on the first unbind, a second unbind throws
 * IllegalStateException.
 */
package com.dalrinor.hr.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.dalrinor.R;
import butterknife.internal.Utils;

public class SalaryMemberListFragment_ViewBinding implements Unbinder {
  private SalaryMemberListFragment target;

  @UiThread
  public SalaryMemberListFragment_ViewBinding(SalaryMemberListFragment target, View source) {
    this.target = target;

    // ButterKnife fails at once here if the layout lacks this view or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryMemberListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
