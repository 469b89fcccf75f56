/*
 * Turns a tap on a search result into the pick for whoever opened the search. The tapped purchase
 * goes to the static pending callback, the callback is then cleared, and the search screen closes.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class SearchPurchaseItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final DRPSearchPurchaseActivity activity;

    SearchPurchaseItemClickListener(DRPSearchPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes dataList directly, so dataList must hold the adapter's items in the
        // same order. pendingCallback must be set before any tap.
        DRPSearchPurchaseActivity.pendingCallback.call(activity.dataList.get(position));
        // Clearing the static callback after one call stops it from firing again and stops it from
        // holding on to the caller after this screen finishes.
        DRPSearchPurchaseActivity.pendingCallback = null;
        activity.finish();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long clicks are not consumed.
        return false;
    }
}
