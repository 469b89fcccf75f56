/*
 * Handles taps on search results. With a selection callback set, the tapped customer goes to it,
 * the callback is cleared and the screen closes. Without one, the detail screen opens with the
 * customer's id in the customer_id extra.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class SearchItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    final DRPCustomerSearchActivity activity;

    SearchItemClickListener(DRPCustomerSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (DRPCustomerSearchActivity.onSelected != null) {
            // position indexes activity.results directly, the same list the adapter was built on.
            DRPCustomerSearchActivity.onSelected.call(activity.results.get(position));
            DRPCustomerSearchActivity.onSelected = null;
            activity.finish();
        } else {
            Intent intent = new Intent(activity, DRPCustomerDetailActivity.class);
            intent.putExtra("customer_id", activity.results.get(position).getCustomer().getId());
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long taps are not consumed.
        return false;
    }
}
