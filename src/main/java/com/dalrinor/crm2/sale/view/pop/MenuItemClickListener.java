/*
 * Row click handler for a menu adapter. It reads the adapter's item listener at click time, so a
 * listener set after binding still receives clicks.
 */
package com.dalrinor.crm2.sale.view.pop;

import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;

class MenuItemClickListener implements View.OnClickListener {

    final MenuAdapter adapter;
    final MenuItemData item;
    final ViewHolder holder;
    final int position;

    MenuItemClickListener(MenuAdapter adapter, MenuItemData item, ViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click does nothing and the item's selected flag stays
        // unchanged.
        if (adapter.itemClickListener != null) {
            item.selected = true;
            adapter.itemClickListener.OnItemClick(holder, item, position);
        }
    }
}
