/*
 * Loads a task's detail to check permissions before anything else is shown. onCreate reads the
 * "taskId" extra, defaulting to 0, and shows loading. A positive id starts the detail request
 * handled by PermissionCheckCallback. Otherwise the activity finishes immediately.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;

/**
 * 任务权限获取
 */

public class TaskDetailPermissionActivity extends BasicActivity {

    long taskId;

    private void loadPermission() {

        this.showLoading(false);
        // Ids of 0 or below, including a missing extra, end the activity without any request.
        if (taskId > 0) {
            //Load detail for permission
            ApprovalUtils.getUserId();
            Task2DataManager.getInstance().getTaskDetail(taskId, new PermissionCheckCallback(this));
        }
        else {
            this.finish();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        taskId = getIntent().getLongExtra("taskId", 0l);
        loadPermission();
    }
}
