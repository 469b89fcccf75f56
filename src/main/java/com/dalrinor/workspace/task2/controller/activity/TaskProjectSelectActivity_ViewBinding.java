package com.dalrinor.workspace.task2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;

/**
 * Fills TaskProjectSelectActivity's view fields from its layout and clears them again on unbind.
 * It keeps the activity only between those two calls, so unbinding twice is rejected.
 */
public class TaskProjectSelectActivity_ViewBinding implements Unbinder {
  private TaskProjectSelectActivity activity;

  @UiThread
  public TaskProjectSelectActivity_ViewBinding(TaskProjectSelectActivity activity, View visibleView) {
    this.activity = activity;
    // ButterKnife's required lookup fails with an exception naming the field if the id is missing
    // or the view has the wrong type.
    activity.emptyView = Utils.findRequiredViewAsType(visibleView, R.id.empty_view, "field 'emptyView'" , EmptyView.class);
    activity.rvProjectMain = Utils.findRequiredViewAsType(visibleView, R.id.rv_project_main, "field 'rvProjectMain'" , RecyclerView.class);
    activity.plProjectMain = Utils.findRequiredViewAsType(visibleView, R.id.pl_project_main, "field 'plProjectMain'" , PullLayoutView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskProjectSelectActivity activity = this.activity;
    // A second unbind finds the activity reference already null and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared.
    this.activity = null;

    activity.emptyView = null;
    activity.rvProjectMain = null;
    activity.plProjectMain = null;
  }
}
