/*
 * Opens the data sheet screen when a brief-report grid cell is tapped. It passes the report's
 * params, the section's key as the module and a fixed title, all read from the detail adapter at
 * click time.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.datacenter.activity.DataSheetActivity;

class ReportDetailClickListener implements View.OnClickListener {
    final BriefReportDetailAdapter adapter;

    ReportDetailClickListener(BriefReportDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, DataSheetActivity.class);
        intent.putExtra("params", adapter.params);
        intent.putExtra("module", adapter.textBean.getKey());
        intent.putExtra("title", "数据简报");
        adapter.context.startActivity(intent);
    }
}
