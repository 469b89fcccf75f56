/*
 * Handles a new stage name typed on the phase list screen, either adding it locally or sending it
 * to the server.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.workspace.clouddisk.view.EditTextDialog;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.dalrinor.workspace.task2.model.request.TaskProjectStageAddRequestModel;

class StageSubmitListener implements EditTextDialog.OnDialogSubmitListner {
    final PhaseListActivity activity;

    StageSubmitListener(PhaseListActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onSubmit(String content) {
        // While the order has been changed locally, the stage is only added to the list with id 0
        // and view type 3, and nothing is sent. Otherwise it is posted with the project id, and
        // AddStageCallback appends it once the server returns an id.
        if (activity.sortChanged) {
            ProjectPhaseBean.StagesBean item = new ProjectPhaseBean.StagesBean();
            item.setId(0L);
            item.setStage_name(content);
            item.setViewType(3);
            activity.stages.add(item);
            activity.adapter.notifyDataSetChanged();
        } else {
            TaskProjectStageAddRequestModel requestModel = new TaskProjectStageAddRequestModel();
            requestModel.setProject_id(activity.projectId);
            requestModel.setStage_name(content);
            TaskWorkspaceManager.getInstance().getProjectDataManager().addProjectStage(requestModel, new AddStageCallback(this, content));
        }
    }
}
