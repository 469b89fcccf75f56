/*
 * Forwards a tap on a phase group's "more" view to the owning delegate's child-view click
 * listener, along with the item and position captured when the row was bound.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.view.View;

import com.dalrinor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class GroupMoreClickListener implements View.OnClickListener {
    final ProjectPhaseGroupDelegate owner;
    final ViewHolder holder;
    final Object item;
    final int position;

    GroupMoreClickListener(ProjectPhaseGroupDelegate owner, ViewHolder holder, Object item, int position) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The "more" view itself is passed on rather than the clicked view, and the tap is dropped
        // when no listener is set.
        if (owner.onItemChildViewClickListener != null)
            owner.onItemChildViewClickListener.OnItemChildViewClick(holder.getView(R.id.tv_project_phase_group_more), item, position);
    }
}
