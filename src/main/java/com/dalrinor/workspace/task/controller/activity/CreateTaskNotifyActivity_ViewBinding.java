/*
 * ButterKnife binder that assigns the activity's RecyclerView field from the inflated view and
 * clears it again on unbind.
 */
package com.dalrinor.workspace.task.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CreateTaskNotifyActivity_ViewBinding implements Unbinder {
  private CreateTaskNotifyActivity target;

  @UiThread public CreateTaskNotifyActivity_ViewBinding(CreateTaskNotifyActivity target,
      View source) {
    this.target = target;

    // Throws if the layout lacks this ID or the view is not a RecyclerView.
    target.rv_task_notify_main =
        Utils.findRequiredViewAsType(source, R.id.rv_task_notify_main, "field 'rv_task_notify_main'",
            RecyclerView.class);
  }

  @Override @CallSuper public void unbind() {
    CreateTaskNotifyActivity target = this.target;
    // A second unbind fails because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_task_notify_main = null;
  }
}
