/*
 * Wires TaskLogFragment's rvTaskLog field to the rv_task_log view in the inflated layout, checked
 * against RecyclerView. unbind clears the field and forgets the target, so a second call is
 * rejected.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.dalrinor.R;
import butterknife.internal.Utils;

public class TaskLogFragment_ViewBinding implements Unbinder {
  private TaskLogFragment target;

  @UiThread
  public TaskLogFragment_ViewBinding(TaskLogFragment target, View source) {
    this.target = target;

    // Fails at bind time if rv_task_log is missing or is not a RecyclerView.
    target.rvTaskLog = Utils.findRequiredViewAsType(source, R.id.rv_task_log, "field 'rvTaskLog'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskLogFragment target = this.target;
    // target is cleared on the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTaskLog = null;
  }
}
