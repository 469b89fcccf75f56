/*
 * Supplies the views for report relations in a flow layout. Each item is handed to the activity's
 * createRelationView together with the report container and reportList.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;

import com.dalrinor.workspace.report.model.bean.RelationBeanForReport;
import com.dalrinor.workspace.utils.flowlayout.BaseFlowLayoutAdapter;
import com.dalrinor.workspace.utils.flowlayout.FlowLayout;

import java.util.List;

class ReportTagAdapter extends BaseFlowLayoutAdapter<RelationBeanForReport> {
    final OutsideWorkRelateActivity activity;

    ReportTagAdapter(OutsideWorkRelateActivity activity, List datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int index, RelationBeanForReport item) {
        // parent and index play no part; only the item decides the view.
        return activity.createRelationView(activity.llRelateReport, activity.reportList, item);
    }
}
