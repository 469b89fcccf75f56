/*
 * Debounced click handler created by the phase view binding. Each click that gets through is
 * passed, with its view, to the activity's onViewClicked.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProjectPhaseFirstClick extends DebouncingOnClickListener {

    final ProjectPhaseActivity_ViewBinding binding;
    final ProjectPhaseActivity activity;

    ProjectPhaseFirstClick(ProjectPhaseActivity_ViewBinding bindingIn, ProjectPhaseActivity activityIn) {
        binding = bindingIn;
        activity = activityIn;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
