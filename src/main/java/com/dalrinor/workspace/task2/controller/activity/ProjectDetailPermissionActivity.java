/*
 * Loads one project's detail on start, using the "projectId" intent extra, and closes the screen
 * when no valid id is given.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;

public class ProjectDetailPermissionActivity extends BasicActivity {

    long projectId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Defaults to 0 when the extra is missing, and 0 counts as invalid.
        projectId = getIntent().getLongExtra("projectId", 0L);
        loadProjectDetail();
    }

    private void loadProjectDetail() {
        // Any id of 0 or below finishes the activity without making a request.
        if (projectId > 0) {
            showLoading(false);
            TaskProjectDataManager.getInstance().getProjectDetail(projectId, new ProjectPermissionLoadListener(this));
        } else finish();
    }

}
