/*
 * Passes a tap on a list row to the activity's onProductClick, using the adapter position, and
 * ignores long presses.
 */
package com.dalrinor.product.controller.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class ProductItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final ProductListNormalActivity activity;

    ProductItemClickListener(ProductListNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        this.activity.onProductClick(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long press unconsumed, so it has no effect here.
        return false;
    }
}
