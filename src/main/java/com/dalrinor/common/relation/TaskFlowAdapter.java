/*
 * Renders each task in the llRelateTask flow layout as a tag from
 * AddRelationActivity.createTagView, passing the activity's taskList with the bean; the layout and
 * position arguments are ignored.
 */
package com.dalrinor.common.relation;

import android.view.View;

import com.dalrinor.workspace.task2.model.bean.TaskListBean;
import com.dalrinor.workspace.utils.flowlayout.BaseFlowLayoutAdapter;
import com.dalrinor.workspace.utils.flowlayout.FlowLayout;

import java.util.List;

class TaskFlowAdapter extends BaseFlowLayoutAdapter<TaskListBean> {
    final AddRelationActivity activity;

    TaskFlowAdapter(AddRelationActivity activity, List tasks) {
        super(tasks);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout layout, int position, TaskListBean bean) {
        AddRelationActivity activity = this.activity;
        return activity.createTagView(activity.llRelateTask, activity.taskList, bean);
    }
}
