/*
 * Applies a filter chosen from the pop-up menu: the selected item's id becomes the activity's
 * groupId, then the title is synced and the list reloaded, so both read the new id.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.crm2.sale.view.pop.PopCenterView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class CardOrderFilterItemClickListener implements PopCenterView.PopViewItemClickListener {

    final CardOrderListActivity activity;

    CardOrderFilterItemClickListener(CardOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ViewHolder viewHolder, MenuItemData itemData, int position) {
        activity.groupId = itemData.id;
        activity.syncTitleWithSelection();
        activity.reload();
    }
}
