/*
 * Feeds RelationBeanForReport items into a flow layout and builds each tag view through
 * AddRelationActivity.createTagView, using the activity's report container and report list.
 */
package com.dalrinor.common.relation;

import android.view.View;

import com.dalrinor.workspace.report.model.bean.RelationBeanForReport;
import com.dalrinor.workspace.utils.flowlayout.BaseFlowLayoutAdapter;
import com.dalrinor.workspace.utils.flowlayout.FlowLayout;

import java.util.List;

class RelationReportAdapter extends BaseFlowLayoutAdapter<RelationBeanForReport> {
    final AddRelationActivity activity;

    RelationReportAdapter(AddRelationActivity activity, List list) {
        super(list);
        this.activity = activity; }

    @Override
    public View getView(FlowLayout parent, int position, RelationBeanForReport model) {
        // Parent and position are not used; the view depends only on the model plus the activity's
        // llRelateReport and reportList.
        return activity.createTagView(activity.llRelateReport, activity.reportList, model);
    }
}
