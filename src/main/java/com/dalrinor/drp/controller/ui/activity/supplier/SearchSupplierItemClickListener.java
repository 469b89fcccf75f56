/*
 * Handles taps on rows of the supplier search list, acting on the activity's actionType. In mode 0
 * the tapped row goes to a static pending callback and the screen closes; in mode 1 the supplier's
 * detail screen opens.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.drp.model.bean.DRPSupplierSearchBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class SearchSupplierItemClickListener implements MultiItemTypeAdapter.OnItemClickListener
{
    final DRPSearchSupplierActivity activity;

    SearchSupplierItemClickListener(DRPSearchSupplierActivity a)
    {
        this.activity = a;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
    {
        // Any actionType other than 0 or 1 makes a tap do nothing.
        switch (activity.actionType)
        {
            case 0:
                if (DRPSearchSupplierActivity.pendingCallback != null)
                    DRPSearchSupplierActivity.pendingCallback.call(activity.dataList.get(position));
                // The static callback is cleared after every pick, even when it was already null,
                // so one registered callback serves at most one selection.
                DRPSearchSupplierActivity.pendingCallback = null;
                activity.finish();
                return;
            case 1:
                Intent intent = new Intent(activity, DRPSupplierDetailActivity.class);
                // The detail screen reads the supplier id from the "supplierId" extra; position
                // must be a valid index into dataList.
                intent.putExtra("supplierId", activity.dataList.get(position).getId());
                activity.startActivity(intent);
                return;
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
    {
        return false;
    }
}
