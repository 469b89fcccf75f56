/*
 * Opens ReportCreateActivity for a pending report row. It finds the report type entry whose type
 * matches the clicked report, stamps that entry with the report's id, and passes it plus the title
 * as extras.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.content.Intent;
import android.view.View;

class ReportItemClickListener implements View.OnClickListener {
    final PenddingReportActivity.PendingReportAdapter owner;
    final int position;
    final String titleName;

    ReportItemClickListener(PenddingReportActivity.PendingReportAdapter pendingReportAdapter, int position, String titleName) {
        this.owner = pendingReportAdapter;
        this.position = position;
        this.titleName = titleName;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, ReportCreateActivity.class);
        if (owner.activity.allTypeReports.size() > 0) {
            for (int i=0;i<owner.activity.allTypeReports.size();i++) {
                // Matching is by type only. Each match is updated in place in allTypeReports and
                // starts the screen, while no match or an empty list opens nothing.
                if(owner.activity.allTypeReports.get(i).getType() == owner.activity.reports.get(position).getType()){
                    owner.activity.allTypeReports.get(i).setReport_id(owner.activity.reports.get(position).getId());
                    intent.putExtra("reportData", owner.activity.allTypeReports.get(i));
                    intent.putExtra("titleName", titleName);
                    owner.activity.startActivityForResult(intent, 0);
                }
            }
        }
    }
}
