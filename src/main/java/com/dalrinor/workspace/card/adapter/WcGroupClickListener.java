/*
 * Toggles the clicked group's flag in the delegate's shared selectedMap, then redraws the list so
 * every row's check state is read again from the map.
 */
package com.dalrinor.workspace.card.adapter;

import android.view.View;

import com.dalrinor.workspace.card.model.db.bean.DBWCGroup;

class WcGroupClickListener implements View.OnClickListener {
    final WcGroupSelectItemDelegate owner;
    final DBWCGroup group;

    WcGroupClickListener(WcGroupSelectItemDelegate owner, DBWCGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // A missing entry counts as unselected, so the first click stores true; a later click
        // stores false instead of removing the key.
        if (owner.selectedMap.get(group.getId()) != null && owner.selectedMap.get(group.getId())) {
            owner.selectedMap.put(group.getId(), false);
        } else {
            owner.selectedMap.put(group.getId(), true);
        }
        // Refreshes every row, not just the clicked one.
        owner.mMultiItemTypeAdapter.notifyDataSetChanged();
    }
}
