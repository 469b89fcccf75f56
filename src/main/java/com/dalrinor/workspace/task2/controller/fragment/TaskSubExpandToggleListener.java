/*
 * Toggles a task group's expanded state and updates the sub-task RecyclerView with targeted change
 * notifications instead of a full refresh.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.support.v7.widget.RecyclerView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.task2.model.bean.TaskShrinkBean;

class TaskSubExpandToggleListener implements DMListener<TaskShrinkBean> {
    final TaskSubFragment taskSubFragment;

    TaskSubExpandToggleListener(TaskSubFragment taskSubFragment) {
        this.taskSubFragment = taskSubFragment;
    }

    @Override
    public void onFinish(TaskShrinkBean data) {
        data.setIsExpanded(!data.getIsExpanded());
        // The index is looked up in items before the display list is rebuilt; the notifications
        // below assume the group row keeps this position.
        int indexInAdapter = this.taskSubFragment.items.indexOf(data);
        // A null sub list counts as 0, so only the group row itself is refreshed.
        int subTaskCount = data.getSubList() != null ? data.getSubList().size() : 0;
        this.taskSubFragment.rebuildDisplayList();
        this.taskSubFragment.recyclerView.getAdapter().notifyItemChanged(indexInAdapter);
        // Sub rows sit right after their group, e.g. a group at 4 with 3 subs inserts or removes
        // positions 5 to 7.
        if (subTaskCount > 0) {
            if (data.getIsExpanded()) {
                this.taskSubFragment.recyclerView.getAdapter().notifyItemRangeInserted(indexInAdapter + 1, subTaskCount);
            } else {
                this.taskSubFragment.recyclerView.getAdapter().notifyItemRangeRemoved(indexInAdapter + 1, subTaskCount);
            }
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
