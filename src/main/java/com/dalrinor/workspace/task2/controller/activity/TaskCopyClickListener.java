/*
 * Checks the copy name typed on TaskCopyActivity. If the name is not blank, it builds a copy
 * request from the activity's option flags and sends it to Task2DataManager, and TaskCopyCallback
 * handles the result.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;
import com.dalrinor.workspace.task2.model.request.TaskCopyRequestModel;

class TaskCopyClickListener implements View.OnClickListener {
    final TaskCopyActivity activity;

    TaskCopyClickListener(TaskCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trimmed name is stored back on the activity, so a name made only of spaces counts as
        // empty and is rejected.
        activity.copyName = activity.taskEtName.getText().toString().trim();
        if (TextUtils.isEmpty(activity.copyName)) {
            ToastUtils.showToast("请输入任务名称");
            return;
        }
        TaskCopyRequestModel model = new TaskCopyRequestModel();
        model.setId(activity.taskId);
        model.setName(activity.copyName);
        // Child tasks send parent_id and top-level tasks send project; only one of the two is set
        // on the request.
        if (activity.isChildren) {
            model.setParent_id(activity.childrenOption1Selected ? 1 : 0);
        } else {
            model.setProject(activity.option1Selected ? 1 : 0);
        }
        // Each selected option is sent as 1 and each unselected one as 0.
        model.setDesc(activity.option2Selected ? 1 : 0);
        model.setFile(activity.option3Selected ? 1 : 0);
        model.setPrincipal(activity.option4Selected ? 1 : 0);
        model.setActor(activity.option5Selected ? 1 : 0);
        model.setTime(activity.option6Selected ? 1 : 0);
        model.setTag(activity.option7Selected ? 1 : 0);
        model.setChild_task(activity.childrenOptionSelected ? 1 : 0);
        // Nothing further happens here; any reaction to the copy result comes through the
        // callback.
        Task2DataManager.getInstance().copyTask(model, new TaskCopyCallback(this));
    }
}
