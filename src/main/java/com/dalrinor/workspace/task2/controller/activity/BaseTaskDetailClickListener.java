/*
 * Forwards each click to the task detail activity's onViewClicked, using ButterKnife's debouncing
 * listener so that a second click arriving before the first is handled is ignored.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseTaskDetailClickListener extends DebouncingOnClickListener {

  final BaseTaskDetailActivity_ViewBinding binding;

  final BaseTaskDetailActivity activity;

  BaseTaskDetailClickListener(BaseTaskDetailActivity_ViewBinding binding,
      BaseTaskDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
