/*
 * Renders each approval in the llRelateApprova flow layout as a tag from
 * AddRelationActivity.createTagView, which gets the activity's approvalList and the approval; the
 * layout and position arguments are ignored.
 */
package com.dalrinor.common.relation;

import android.view.View;

import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.dalrinor.workspace.utils.flowlayout.BaseFlowLayoutAdapter;
import com.dalrinor.workspace.utils.flowlayout.FlowLayout;

import java.util.List;

class RelateApprovalFlowAdapter extends BaseFlowLayoutAdapter<DBApprovalList> {
    final AddRelationActivity activity;

    RelateApprovalFlowAdapter(AddRelationActivity activity, List approvals) {
        super(approvals);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout layout, int position, DBApprovalList approval) {
        AddRelationActivity activity = this.activity;
        return activity.createTagView(activity.llRelateApprova, activity.approvalList, approval);
    }
}
