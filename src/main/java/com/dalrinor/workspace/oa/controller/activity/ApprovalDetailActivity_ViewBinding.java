/*
 * Finds the submit and last-step views in the activity's layout, attaches the click listeners to
 * them, and keeps them so unbind can detach them. findRequiredView fails if either id is missing.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ApprovalDetailActivity_ViewBinding implements Unbinder {
  private ApprovalDetailActivity target;

  private View submitView;

  private View lastStepView;

  @UiThread
  public ApprovalDetailActivity_ViewBinding(final ApprovalDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new ApprovalDetailFirstClickListener(this,target
    ));
    view = Utils.findRequiredView(source, R.id.tv_last_step, "method 'onClick'");
    lastStepView = view;
    view.setOnClickListener(new ApprovalDetailSecondClickListener(this,target
    ));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null. Clearing the listeners and views
    // releases the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;
    lastStepView.setOnClickListener(null);
    lastStepView = null;
  }
}
