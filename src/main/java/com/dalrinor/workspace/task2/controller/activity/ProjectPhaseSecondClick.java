/*
 * A second debounced click handler created by the phase view binding. It also forwards each
 * accepted click, with the clicked view, to the activity's onViewClicked.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProjectPhaseSecondClick extends DebouncingOnClickListener {

    final ProjectPhaseActivity_ViewBinding binding;
    final ProjectPhaseActivity activity;

    ProjectPhaseSecondClick(ProjectPhaseActivity_ViewBinding bindingIn, ProjectPhaseActivity activityIn) {
        binding = bindingIn;
        activity = activityIn;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
