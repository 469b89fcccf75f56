/*
 * Click handler for rows in the project-select list. It stores the clicked bean's id as the
 * owner's selection, then has the shared adapter rebind every row so that only the matching row
 * shows the mark. After that it passes the item and position to the owner's listener, if one is
 * set.
 */
package com.dalrinor.workspace.task.adapter;

import android.view.View;

import com.dalrinor.workspace.task2.model.bean.TaskProjectListBean;

class TaskProjectClickListener implements View.OnClickListener {
    final TaskProjectSelectViewType owner;
    final TaskProjectListBean bean;
    final Object item;
    final int position;

    TaskProjectClickListener(TaskProjectSelectViewType owner,TaskProjectListBean bean,Object item,int position) {
        this.owner = owner;
        this.bean=bean;
        this.item=item;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // The id must be stored before notifyDataSetChanged, because the rebind compares each row
        // against selectedId.
        owner.selectedId=bean.getId();
        owner.mMultiItemTypeAdapter.notifyDataSetChanged();
        if (owner.onItemClickListener != null) {
            owner.onItemClickListener.OnItemViewClick(item, position);
        }
    }
}
