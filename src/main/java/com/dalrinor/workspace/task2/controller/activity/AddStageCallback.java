/*
 * Handles the server reply to adding a stage from the phase list. On success it builds a stage
 * entry from the returned id and the name the user typed, appends it to the activity's list and
 * refreshes the adapter; on failure it shows the message as a toast.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.dalrinor.workspace.task2.model.response.TaskIdResponse;

class AddStageCallback implements HttpInterface<TaskIdResponse> {
    final StageSubmitListener owner;
    final String stageName;

    AddStageCallback(StageSubmitListener ownerIn, String stageNameIn) {
        owner = ownerIn;
        stageName = stageNameIn;
    }

    @Override
    public void onSuccess(TaskIdResponse data) {
        ProjectPhaseBean.StagesBean item = new ProjectPhaseBean.StagesBean();
        item.setId(data.getId());
        item.setStage_name(stageName);
        owner.activity.stages.add(item);
        owner.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }
}
