/*
 * Handles taps on rows of the supplier list. When actionType is 0, the tapped supplier goes to the
 * static selectCallback, which is then cleared, and the screen closes. For any other actionType,
 * the supplier's detail screen opens with its id in the "supplierId" extra.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.drp.model.bean.DRPSupplierSearchBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class SupplierItemClickListener implements MultiItemTypeAdapter.OnItemClickListener
{
    final DRPSupplierActivity activity;

    SupplierItemClickListener(DRPSupplierActivity a)
    {
        this.activity = a;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
    {
        if (activity.actionType != 0) {
            Intent intent = new Intent(activity, DRPSupplierDetailActivity.class);
            intent.putExtra("supplierId", activity.supplierList.get(position).getId());
            activity.startActivity(intent);
        } else {
            DRPSupplierSearchBean.DataBean item = activity.supplierList.get(position);
            // selectCallback must be set before a row is tapped in mode 0, because it is called
            // here without a null check.
            DRPSupplierActivity.selectCallback.call(item);
            DRPSupplierActivity.selectCallback = null;
            activity.finish();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
    {
        return false;
    }
}
