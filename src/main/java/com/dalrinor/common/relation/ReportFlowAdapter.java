/*
 * Renders each report relation in the llRelateReport flow layout as a tag from
 * AddRelationActivity.createTagView, passing the activity's reportList with the report; the layout
 * and position arguments are not read.
 */
package com.dalrinor.common.relation;

import android.view.View;

import com.dalrinor.workspace.report.model.bean.RelationBeanForReport;
import com.dalrinor.workspace.utils.flowlayout.BaseFlowLayoutAdapter;
import com.dalrinor.workspace.utils.flowlayout.FlowLayout;

import java.util.List;

class ReportFlowAdapter extends BaseFlowLayoutAdapter<RelationBeanForReport> {
    final AddRelationActivity activity;

    ReportFlowAdapter(AddRelationActivity activity, List reports) {
        super(reports);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout layout, int position, RelationBeanForReport report) {
        AddRelationActivity activity = this.activity;
        return activity.createTagView(activity.llRelateReport, activity.reportList, report);
    }
}
