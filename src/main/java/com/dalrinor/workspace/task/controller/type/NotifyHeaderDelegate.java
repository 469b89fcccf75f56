package com.dalrinor.workspace.task.controller.type;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.workspace.task.controller.activity.CreateTaskNotifyActivity;
import com.dalrinor.workspace.task.model.vo.MultiNotifyTopModel;
import com.dalrinor.workspace.task.model.vo.TaskNotifyModel;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Adapter row for the MultiNotifyTopModel item: the title above the member rows of the notify
 * screen, with a select-all switch that ticks every member, or unticks all when all are ticked.
 */
public class NotifyHeaderDelegate implements ItemViewDelegate<Object> {

    private CreateTaskNotifyActivity activity;

    public NotifyHeaderDelegate(CreateTaskNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_multi_notify_top;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof MultiNotifyTopModel;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        holder.setOnClickListener(R.id.tv_task_notify_select_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<TaskNotifyModel> models = activity.getTaskNotifyModels();
                boolean allSelected = true;
                for (TaskNotifyModel model : models) {
                    if (!model.isSelected()) {
                        allSelected = false;
                        break;
                    }
                }
                for (TaskNotifyModel model : models) {
                    model.setSelected(!allSelected);
                }
                activity.refreshAdapter();
            }
        });
    }
}
