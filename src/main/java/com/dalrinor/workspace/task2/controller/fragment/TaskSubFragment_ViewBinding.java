/*
 * Binds TaskSubFragment's recycler view from the inflated layout and clears it again on unbind.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class TaskSubFragment_ViewBinding implements Unbinder {
  private TaskSubFragment target;

  @UiThread
  public TaskSubFragment_ViewBinding(TaskSubFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no recycler_view or if that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskSubFragment target = this.target;
    // A second unbind throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
