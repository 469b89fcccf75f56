/*
 * Debounced click listener that forwards the tapped view to ProjectCopyActivity.onViewClicked, so
 * a burst of quick taps on the bound view reaches the activity once.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProjectCopyClickListenerD extends DebouncingOnClickListener {
  final ProjectCopyActivity_ViewBinding binding;

  final ProjectCopyActivity activity;

  ProjectCopyClickListenerD(ProjectCopyActivity_ViewBinding binding, ProjectCopyActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
