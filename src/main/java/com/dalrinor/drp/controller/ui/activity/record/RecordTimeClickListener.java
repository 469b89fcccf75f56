/*
 * Turns a tap in the time-range list into a selection, using the clicked position as the time type
 * for both the activity's filter and timeSelectView, so list positions must match time type
 * values.
 */
package com.dalrinor.drp.controller.ui.activity.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class RecordTimeClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    final DRPRecordListActivity activity;

    RecordTimeClickListener(DRPRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        activity.selectTimeType(position);
        activity.timeSelectView.setTimeType(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long presses are not consumed.
        return false;
    }
}
