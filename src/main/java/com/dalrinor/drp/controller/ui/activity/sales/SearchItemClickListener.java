/*
 * Handles clicks on DRPSearchSalesActivity's result list. It hands the clicked entry of the
 * activity's dataList to the static DRPSearchSalesActivity.callback, clears that callback and
 * closes the screen.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class SearchItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final DRPSearchSalesActivity activity;

    SearchItemClickListener(DRPSearchSalesActivity drpSearchSalesActivity) {
        activity = drpSearchSalesActivity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // position indexes dataList directly, so the adapter must show that list in the same
        // order.
        if (DRPSearchSalesActivity.callback != null) {
            DRPSearchSalesActivity.callback.call(activity.dataList.get(position));
        }
        // The callback is cleared even when it was null, so each one set by a caller runs at most
        // once.
        DRPSearchSalesActivity.callback = null;
        activity.finish();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Long clicks are not consumed, so normal handling continues.
        return false;
    }
}
