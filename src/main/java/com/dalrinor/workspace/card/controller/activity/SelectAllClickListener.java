/*
 * Toggles select-all on the WC list. pendingLoad acts as the flag, the button text switches, the
 * selection is either rebuilt from every user's relation id or emptied, and the title and adapters
 * are refreshed.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;
import android.widget.TextView;

import com.dalrinor.workspace.card.model.bean.WCBean;

class SelectAllClickListener implements View.OnClickListener {
    final CardWCLongClickListener holder;

    SelectAllClickListener(CardWCLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.pendingLoad = !holder.activity.pendingLoad;
        ((TextView) v).setText(holder.activity.pendingLoad ? "取消全选" : "全部选择");
        // The list is cleared first so selecting all never doubles ids. Example: with five users,
        // one click gives five ids and the title 已选5项, and the next click gives zero.
        holder.activity.selectedUserIds.clear();
        if (holder.activity.pendingLoad) {
            for (int i = 0; i < holder.activity.users.size(); i++) {
                holder.activity.selectedUserIds.add(holder.activity.users.get(i).getRelation_id());
            }
        }
        holder.activity.setTitle("已选" + holder.activity.selectedUserIds.size() + "项");
        holder.activity.groupAdapter.setSelectedIds(holder.activity.selectedUserIds);
        holder.activity.adapter.notifyDataSetChanged();
    }
}
