/*
 * Opens the inventory detail screen for a tapped row of the inventory list, but only after a
 * permission check. The row's product, inventory and storage ids are read from the activity's
 * shared logs list at the tapped position and passed as intent extras. A long press is not
 * consumed.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.permission.data.PermissionDataManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class InventoryItemClickListener2 implements MultiItemTypeAdapter.OnItemClickListener {

    final DRPInventoryActivity activity;

    InventoryItemClickListener2(DRPInventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses to other handlers.
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Only the exact sPermissionAllow result opens the detail screen; any other result shows a
        // "no permission" toast.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7265L) == PermissionDataManager.sPermissionAllow) {
            Intent intent = new Intent(activity, DRPInventoryDetailActivity.class);
            // The position must be a valid index into activity.logs, so the list must match what
            // the adapter shows.
            intent.putExtra("product_id", activity.logs.get(position).getProduct_id());
            intent.putExtra("inventory_id", activity.logs.get(position).getInventory_id());
            intent.putExtra("store_id", activity.logs.get(position).getStorage_id());
            activity.startActivity(intent);
        } else {
            ToastUtils.showToast("无权限");
        }
    }
}
