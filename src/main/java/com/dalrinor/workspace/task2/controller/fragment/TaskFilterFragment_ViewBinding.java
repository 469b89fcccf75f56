/*
 * Wires TaskFilterFragment's three package-private view fields to views in the inflated layout,
 * looked up by id and checked against the expected type. unbind clears the same fields and forgets
 * the target, so a second unbind is rejected. The fragment obtains and stores this binder through
 * ButterKnife.bind in its onCreateView.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionFlatView;
import butterknife.internal.Utils;

public class TaskFilterFragment_ViewBinding implements Unbinder {
  private TaskFilterFragment target;

  @UiThread
  public TaskFilterFragment_ViewBinding(TaskFilterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has another type;
    // the quoted string names the field in that error.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.llContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content_layout, "field 'llContentLayout'", LinearLayout.class);
    target.conditionLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout, "field 'conditionLayout'", ConditionFlatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFilterFragment target = this.target;
    // target is cleared on the first call, so a repeated unbind throws here instead of silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.llContentLayout = null;
    target.conditionLayout = null;
  }
}
