/*
 * Click handler that TaskProjectUnderViewType creates for each bound row. It keeps the row's item
 * and position from bind time and passes them to the owner's item-click listener, which is read
 * when clicked and skipped when null.
 */
package com.dalrinor.workspace.task.adapter;

import android.view.View;

class ProjectUnderClickListener implements View.OnClickListener {
    final TaskProjectUnderViewType owner;
    final Object item;
    final int position;

    ProjectUnderClickListener(TaskProjectUnderViewType owner,Object item,int position) {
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
