/*
 * Opens the inventory detail screen when a row in the inventory search results is tapped, and
 * ignores long presses.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class InventoryItemClickListener implements MultiItemTypeAdapter.OnItemClickListener{
    final DRPSearchInventoryActivity activity;

    InventoryItemClickListener(DRPSearchInventoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(activity, DRPInventoryDetailActivity.class);
        // The adapter position indexes the activity's logs list directly, so that list must stay
        // in the same order as the rows shown. The ids travel as the extras product_id,
        // inventory_id and store_id, and store_id is filled from the storage id.
        intent.putExtra("product_id", activity.logs.get(position).getProduct_id());
        intent.putExtra("inventory_id", activity.logs.get(position).getInventory_id());
        intent.putExtra("store_id", activity.logs.get(position).getStorage_id());
        activity.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
