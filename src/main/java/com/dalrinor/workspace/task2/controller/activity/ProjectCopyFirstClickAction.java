/*
 * A debounced click handler for a view bound on ProjectCopyActivity: ButterKnife's
 * DebouncingOnClickListener drops rapid repeat clicks, and the ones that pass go to the activity's
 * onViewClicked.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProjectCopyFirstClickAction extends DebouncingOnClickListener {

    final ProjectCopyActivity_ViewBinding binding;
    final ProjectCopyActivity activity;

    ProjectCopyFirstClickAction(ProjectCopyActivity_ViewBinding binding, ProjectCopyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed through, so the shared handler learns which bound view fired.
        activity.onViewClicked(view);
    }
}
