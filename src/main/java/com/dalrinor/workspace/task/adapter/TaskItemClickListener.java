/*
 * Click handler that TaskItemViewType creates for each bound row. It keeps the row's item and
 * position from bind time and passes them to the owner's item-click listener, which is read at
 * click time and skipped when null.
 */
package com.dalrinor.workspace.task.adapter;

import android.view.View;

class TaskItemClickListener implements View.OnClickListener {
    final TaskItemViewType owner;
    final Object item;
    final int position;

    TaskItemClickListener(TaskItemViewType owner,Object item,int position) {
        this.owner = owner;
        this.item=item;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        if (owner.onItemClickListener != null) {
            owner.onItemClickListener.OnItemViewClick(item, position);
        }
    }
}
