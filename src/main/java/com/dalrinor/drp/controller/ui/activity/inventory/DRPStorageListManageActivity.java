/*
 * Store list for managing warehouses: tapping a row opens its detail screen, and a create button
 * is added to the title bar when the user holds permission 7364.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.drp.model.db.bean.DBDRPStore;
import com.dalrinor.permission.data.PermissionDataManager;

public class DRPStorageListManageActivity extends DRPStorageListActivity {
    @Override
    protected void setPageTitle() {
        setTitle("管理仓库");
        if (PermissionDataManager.getInstance().permissionAllow(7364L)) {
            addRightItemText("新建仓库", new StorageListAddListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The store_id extra is the key DRPStorageDetailActivity reads in initIntent.
        DBDRPStore model = stores.get(position);
        startActivity(new Intent(this, DRPStorageDetailActivity.class).putExtra("store_id", model.getId()));
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
