/*
 * Reads the copy name typed in ProjectCopyActivity, rejects a blank one, and sends a project copy
 * request through TaskProjectDataManager, with ProjectCopyCallback receiving the result. Each of
 * the activity's ten selection flags becomes a 1 or 0 field of the request.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;
import com.dalrinor.workspace.task2.model.request.TaskProjectCopyRequestModel;

class ProjectCopyClickListener implements View.OnClickListener {

    final ProjectCopyActivity activity;

    ProjectCopyClickListener(ProjectCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The name is trimmed before the check, so input made only of spaces counts as empty. The
        // trimmed value is also stored back on the activity.
        activity.copyName = activity.etName.getText().toString().trim();
        // On an empty name a toast asks for a project name and no request is sent.
        if (TextUtils.isEmpty(activity.copyName)) {
            ToastUtils.showToast("请输入项目名称");
            return;
        }
        TaskProjectCopyRequestModel model = new TaskProjectCopyRequestModel();
        model.setId(activity.projectId);
        model.setName(activity.copyName);
        // true maps to 1 and false to 0. For example, pro1Selected true and task3Selected false
        // give desc=1 and task_file=0.
        model.setDesc(activity.pro1Selected ? 1 : 0);
        model.setStage(activity.pro2Selected ? 1 : 0);
        model.setFile(activity.pro3Selected ? 1 : 0);
        model.setPrincipal(activity.pro4Selected ? 1 : 0);
        model.setActor(activity.pro5Selected ? 1 : 0);
        model.setTask(activity.task1Selected ? 1 : 0);
        model.setTask_desc(activity.task2Selected ? 1 : 0);
        model.setTask_file(activity.task3Selected ? 1 : 0);
        model.setTask_principal(activity.task4Selected ? 1 : 0);
        model.setTask_actor(activity.task5Selected ? 1 : 0);
        TaskProjectDataManager.getInstance().copyProject(model, new ProjectCopyCallback(this));
    }
}
