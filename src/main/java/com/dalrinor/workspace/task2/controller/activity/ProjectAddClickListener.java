/*
 * Click handler on the project add screen; each click that NoRepeatClickListener lets through
 * triggers submitProject.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import com.dalrinor.common.interfaces.NoRepeatClickListener;

class ProjectAddClickListener extends NoRepeatClickListener {
    final ProjectAddActivity activity;

    ProjectAddClickListener(ProjectAddActivity activityIn) {
        activity = activityIn;
    }

    @Override
    protected void onNoRepetitionClick(View v) {
        activity.submitProject();
    }
}
