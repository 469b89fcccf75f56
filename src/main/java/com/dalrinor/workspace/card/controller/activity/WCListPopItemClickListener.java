/*
 * Applies a group chosen from the title popup of CardWCListActivity. It reaches the activity
 * through the title listener, records the chosen menu item and its id as the current group, shows
 * the group's name as the title, and reloads the list.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.crm2.sale.view.pop.PopCenterView;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class WCListPopItemClickListener implements PopCenterView.PopViewItemClickListener {
    final WCListTitleClickListener parentListener;

    WCListPopItemClickListener(WCListTitleClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onItemClick(ViewHolder viewHolder, MenuItemData baseMenu, int pos) {
        parentListener.activity.currentGroupItem = baseMenu;
        parentListener.activity.groupId = parentListener.activity.currentGroupItem.id;
        parentListener.activity.setTitle(parentListener.activity.currentGroupItem.name);
        // The reload comes after groupId is assigned, so it runs with the new selection already in
        // place.
        parentListener.activity.refreshList();
    }
}
