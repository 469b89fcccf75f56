/*
 * Forwards a tap on a row of BizChanceStateChangeActivity's stage list to changeStage with the row
 * position, so row positions must match the stage indices the activity uses.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class BizChanceStateItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final BizChanceStateChangeActivity activity;

    BizChanceStateItemClickListener(BizChanceStateChangeActivity bizChanceStateChangeActivity) {
        this.activity = bizChanceStateChangeActivity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        this.activity.changeStage(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long clicks unconsumed, so default handling still runs.
        return false;
    }
}
