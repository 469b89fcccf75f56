/*
 * Sends the rename dialog's text to the server as the selected stage's new name, handing that name
 * to StageNameUpdateCallback along with this listener. Unlike StageNameEditListener, it does not
 * change the local list itself.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.workspace.clouddisk.view.EditTextDialog;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.dalrinor.workspace.task2.model.request.TaskProjectStageEditRequestModel;

class StageRenameListener implements EditTextDialog.OnDialogSubmitListner {
    final PhaseOptionClickListener owner;

    StageRenameListener(PhaseOptionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSubmit(String name) {
        // A zero-length name stops here with a toast and no request; a name made only of
        // whitespace still goes through.
        if (name.isEmpty()) {
            ToastUtils.showToast("修改名称不能为空");
            return;
        }
        TaskProjectStageEditRequestModel requestModel = new TaskProjectStageEditRequestModel();
        // owner.item is cast here, so it must be a ProjectPhaseBean.StagesBean.
        requestModel.setId(((ProjectPhaseBean.StagesBean) owner.item).getId());
        requestModel.setProject_id(owner.owner.activity.projectId);
        requestModel.setStage_name(name);
        TaskWorkspaceManager.getInstance().getProjectDataManager().updateProjectStage(requestModel, new StageNameUpdateCallback(this, name));
    }
}
