/*
 * Toggles the phase list between viewing and editing, using the clicked button's own text as the
 * state. Entering edit mode snapshots the stages so PhaseEditCancelListener can restore them.
 * Leaving through this same button sends the current order and names to the server, and
 * PhaseListUpdateCallback ends the loading state.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.dalrinor.workspace.task2.model.request.ProjectPhaseListEditRequestModel;

import java.util.ArrayList;
import java.util.List;

class PhaseListEditClickListener implements View.OnClickListener {
    final PhaseListActivity activity;

    PhaseListEditClickListener(PhaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextView textView = (TextView) v;
        // The text "编辑" (edit) means editing has not started yet; any other text, such as the "完成"
        // (done) set below, takes the commit branch.
        if (textView.getText().toString().equals("编辑")) {
            activity.checkedStages.clear();
            for (ProjectPhaseBean.StagesBean bean : activity.stages) {
                // These are clones rather than the same objects, so in-place renames made during
                // editing do not reach the snapshot.
                activity.checkedStages.add(bean.clone());
            }
            activity.sortChanged = true;
            textView.setText("完成");
            // View type 3 is the editing layout; the commit and cancel paths go back to 1 or 2.
            activity.adapter.setStageViewType(3);
            TextView customTextView = new TextView(activity);
            customTextView.setText("取消");
            customTextView.setTextColor(this.activity.getResources().getColor(R.color.title_bar_lr_color));
            customTextView.setTextSize(16.0f);
            customTextView.setPadding(SizeUtils.dp2px(activity, 15.0f), 0, 0, 0);
            customTextView.setOnClickListener(new PhaseEditCancelListener(this, v));
            // The cancel text replaces the back button for the session, and both exit paths call
            // showDefaultBackView to undo it.
            activity.setupBackCustomView(customTextView);
        } else {
            activity.sortChanged = false;
            textView.setText("编辑");
            activity.showDefaultBackView();
            activity.adapter.setStageViewType(activity.isCheck ? 1 : 2);
            ProjectPhaseListEditRequestModel requestModel = new ProjectPhaseListEditRequestModel();
            requestModel.setProject_id(activity.projectId);
            List<ProjectPhaseListEditRequestModel.StageListBean> stageList = new ArrayList<>();
            // Stages are listed in the current list order, each with its id and name, so a changed
            // order and local renames are sent together.
            for (ProjectPhaseBean.StagesBean bean : activity.stages) {
                ProjectPhaseListEditRequestModel.StageListBean stageListBean = new ProjectPhaseListEditRequestModel.StageListBean();
                stageListBean.setId(bean.getId());
                stageListBean.setStage_name(bean.getStage_name());
                stageList.add(stageListBean);
            }
            requestModel.setStage_list(stageList);
            activity.showLoading();
            TaskWorkspaceManager.getInstance().getProjectDataManager().updateProjectPhaseList(requestModel, new PhaseListUpdateCallback(this));
        }
    }
}
