/*
 * Store list for picking a warehouse: a tap hands the chosen store to the static selectListener.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.core.model.database.callback.CMListener;
import com.dalrinor.drp.model.db.bean.DBDRPStore;

public class DRPStorageListSelectActivity extends DRPStorageListActivity {
    @Override
    protected void setPageTitle() {
        setTitle("选择仓库");
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        DBDRPStore model = stores.get(position);
        // The caller sets selectListener before starting this screen; when it is null a tap does
        // nothing.
        if (selectListener != null) {
            selectListener.onFinish(this, model);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    public static CMListener<DBDRPStore> selectListener;
}
