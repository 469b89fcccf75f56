/*
 * Undoes an edit session started by PhaseListEditClickListener by swapping the stage list back to
 * the clones saved in checkedStages, so renames and reorders made while editing are dropped, then
 * returns the title bar and adapter to the viewing look.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;
import android.widget.TextView;

import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;

class PhaseEditCancelListener implements View.OnClickListener {
    final PhaseListEditClickListener owner;
    final View view;

    PhaseEditCancelListener(PhaseListEditClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        owner.activity.stages.clear();
        for (ProjectPhaseBean.StagesBean bean : owner.activity.checkedStages) {
            owner.activity.stages.add(bean);
        }
        owner.activity.sortChanged = false;
        ((TextView) view).setText("编辑");
        owner.activity.showDefaultBackView();
        // View type 1 is used when the screen was opened to pick a stage and 2 otherwise, the same
        // choice the commit path makes.
        owner.activity.adapter.setStageViewType(owner.activity.isCheck ? 1 : 2);
    }
}
