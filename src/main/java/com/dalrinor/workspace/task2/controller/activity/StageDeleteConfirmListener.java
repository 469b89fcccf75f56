/*
 * Confirm button of the stage delete dialog: it sends a delete request for the selected stage of
 * this project, and StageDeleteCallback removes the row once the server agrees.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.dalrinor.workspace.task2.model.request.TaskProjectStageDeleteRequestModel;

class StageDeleteConfirmListener implements OnBtnClickL {
    final PhaseOptionClickListener owner;
    final com.flyco.dialog.widget.NormalDialog dialog;

    StageDeleteConfirmListener(PhaseOptionClickListener owner, com.flyco.dialog.widget.NormalDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        TaskProjectStageDeleteRequestModel requestModel = new TaskProjectStageDeleteRequestModel();
        requestModel.setId(((ProjectPhaseBean.StagesBean) owner.item).getId());
        requestModel.setProject_id(owner.owner.activity.projectId);
        TaskWorkspaceManager.getInstance().getProjectDataManager().deleteProjectStage(requestModel, new StageDeleteCallback(this));
        // The dialog closes right after the request is sent, without waiting for the answer, so a
        // failure shows up only as a toast.
        dialog.dismiss();
    }
}
