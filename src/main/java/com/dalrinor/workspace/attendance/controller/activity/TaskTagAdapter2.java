/*
 * Supplies the views for task relations in a flow layout. Each item is handed to the activity's
 * createRelationView together with the task container and taskList.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;

import com.dalrinor.workspace.task2.model.bean.TaskListBean;
import com.dalrinor.workspace.utils.flowlayout.BaseFlowLayoutAdapter;
import com.dalrinor.workspace.utils.flowlayout.FlowLayout;

import java.util.List;

class TaskTagAdapter2 extends BaseFlowLayoutAdapter<TaskListBean> {
    final OutsideWorkRelateActivity activity;

    TaskTagAdapter2(OutsideWorkRelateActivity activity, List datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int index, TaskListBean item) {
        // parent and index play no part; only the item decides the view.
        return activity.createRelationView(activity.llRelateTask, activity.taskList, item);
    }
}
