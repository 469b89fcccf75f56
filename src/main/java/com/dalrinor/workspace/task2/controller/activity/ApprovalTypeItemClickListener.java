/*
 * Toggles the checked flag of a tapped tag row in TagCheckActivity, then rebuilds the activity's
 * checkedTags from the full tagList and asks the activity to refresh its selection display.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class ApprovalTypeItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    final TagCheckActivity activity;

    ApprovalTypeItemClickListener(TagCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The flag is flipped on the shared bean in tagList, and only that row is redrawn.
        activity.tagList.get(position).setCheck(!activity.tagList.get(position).getCheck());
        activity.tagAdapter.notifyItemChanged(position);
        // The list is rebuilt from scratch instead of adding or removing one entry, so checkedTags
        // always follows tagList's order and its check flags.
        activity.checkedTags.clear();
        for (DBTaskTag tag : activity.tagList) {
            if (tag.getCheck()) {
                activity.checkedTags.add(tag);
            }
        }
        activity.refreshSelection();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }
}
