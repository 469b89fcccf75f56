/*
 * Supplies the views for approval relations in a flow layout. Each item is handed to the
 * activity's createRelationView together with the approval container and approvalList.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;

import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.dalrinor.workspace.utils.flowlayout.BaseFlowLayoutAdapter;
import com.dalrinor.workspace.utils.flowlayout.FlowLayout;

import java.util.List;

class ApprovalTagAdapter extends BaseFlowLayoutAdapter<DBApprovalList> {
    final OutsideWorkRelateActivity activity;

    ApprovalTagAdapter(OutsideWorkRelateActivity activity, List datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int index, DBApprovalList item) {
        // parent and index play no part; only the item decides the view.
        return activity.createRelationView(activity.llRelateApprova, activity.approvalList, item);
    }
}
