/*
 * Handles taps on the business secretary customer list: it looks up the tapped customer, shows a
 * loading state and asks BizChanceDataManager for that customer's chance. The result arrives in
 * BizChanceFinishCallback, which gets this listener so it can reach the activity again.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.bean.CustomerListModel;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class BizSecretaryItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final BizSecretaryListActivity activity;

    BizSecretaryItemClickListener(BizSecretaryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        CustomerListModel m = activity.customers.get(position);
        // Loading is shown before the fetch starts, so the callback must end it on every outcome.
        activity.showLoading();
        BizChanceDataManager.getInstance().fetchChance(m.id, new BizChanceFinishCallback(this));
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed, so they fall through to any default
        // handling.
        return false;
    }
}
