/*
 * Applies a pick from the centered popup by storing the item's id as the list activity's
 * selectedGroupId, updating the title, then reloading.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.crm2.sale.view.pop.PopCenterView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class PopItemClickListener implements PopCenterView.PopViewItemClickListener {
    final FormListFilterClickListener parent;

    PopItemClickListener(FormListFilterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(ViewHolder viewHolder, MenuItemData item, int position) {
        parent.activity.selectedGroupId = item.id;
        // Both calls come after selectedGroupId is set.
        parent.activity.updateTitle();
        parent.activity.reload();
    }
}
