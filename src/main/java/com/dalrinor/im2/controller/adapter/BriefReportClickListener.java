/*
 * Forwards a click on a brief-report row to IMBriefReportAdapter.onItemClick, keeping the holder
 * and position captured when the row was bound.
 */
package com.dalrinor.im2.controller.adapter;

import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;

class BriefReportClickListener implements View.OnClickListener {
    final IMBriefReportAdapter adapter;
    final ViewHolder holder;
    final int position;

    BriefReportClickListener(IMBriefReportAdapter adapter, ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is the bind-time one, so it is not updated if rows shift without a rebind.
        adapter.onItemClick(v, holder, position);
    }

}
