/*
 * Binds the footer row of a sub-task list and claims only items of the bottom view type. A tap
 * anywhere on the row opens TaskAddActivity, passing mParentId and mFormProjectId as extras, when
 * mCanAdd is true; otherwise it shows a long toast. All three public fields are read only inside
 * the click handler, so the owner must set them before the row can be tapped.
 */
package com.dalrinor.workspace.task2.view.delegate;

import android.content.Intent;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.controller.activity.TaskAddActivity;
import com.dalrinor.workspace.task2.model.bean.TaskShrinkBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

/**
 * 子任务底部
 */
public class TaskMainSubBottomType implements ItemViewDelegate<TaskShrinkBean> {

    public Long mParentId;
    public long mFormProjectId;

    //是否可以添加子任务
    public Boolean mCanAdd;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_sub_task_bottom;
    }

    @Override
    public boolean isForViewType(TaskShrinkBean item, int position) {
        return item.getViewType().equals(TaskShrinkBean.sViewTypeBottom);
    }

    @Override
    public void convert(final ViewHolder holder, TaskShrinkBean item, int position) {
        // Setting the listener again on each bind replaces the handler left on a recycled row by
        // the item it showed before.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转添加任务界面
                if (mCanAdd) {
                    // The intent is built from the row's own context, so no Activity reference is
                    // stored in this delegate.
                    Intent intent = new Intent(holder.getConvertView().getContext(), TaskAddActivity.class);
                    intent.putExtra(TaskAddActivity.parentKey, mParentId);
                    intent.putExtra(TaskAddActivity.projectFormIdKey, mFormProjectId);
                    holder.getConvertView().getContext().startActivity(intent);
                } else {
                    ToastUtils.showLongToast("非负责人、参与人暂不能添加子任务");
                }
            }
        });
    }
}
