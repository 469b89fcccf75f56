/*
 * Turns the stage picked in the transfer sheet into a transfer request from the selected stage to
 * the picked one, matching the picked label back to a stage id by name.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.dalrinor.workspace.task2.model.request.ProjectPhaseTransferRequestModel;

class StageTransferItemListener implements OnOperItemClickL {
    final TransferStageDialogListener owner;
    final String[] items;
    final ActionSheetDialog dialog;

    StageTransferItemListener(TransferStageDialogListener owner, String[] items, ActionSheetDialog dialog) {
        this.owner = owner;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProjectPhaseTransferRequestModel requestModel = new ProjectPhaseTransferRequestModel();
        requestModel.setFrom_stage_id(((ProjectPhaseBean.StagesBean) owner.owner.item).getId());
        // The target id is found by name. With stages A(1), B(2) and C(3) and source A, items is
        // [B, C], so position 1 gives C and id 3. If two stages share a name the last one wins,
        // and if none matches no target id is set.
        for (ProjectPhaseBean.StagesBean bean : owner.owner.owner.activity.stages) {
            if (bean.getStage_name().equals(items[position])) {
                requestModel.setTo_stage_id(bean.getId());
            }
        }
        requestModel.setProject_id(owner.owner.owner.activity.projectId);
        // The sheet stays open until TaskTransferCallback2 dismisses it on either outcome.
        TaskWorkspaceManager.getInstance().getProjectDataManager().
                transferTaskToOtherProjectPhase(requestModel, new TaskTransferCallback2(this));
    }
}
