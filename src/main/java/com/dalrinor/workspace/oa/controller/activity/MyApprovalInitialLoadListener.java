/*
 * First stage of a filtered list load. It puts the in-progress rows that pass the activity's
 * filters into underWayInfos and sets whether pull-up loading is allowed. It then queries the
 * finished rows without filters and passes them to MyApprovalFilterListener, which filters them
 * the same way.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import java.util.List;

class MyApprovalInitialLoadListener implements DMListener<List<DBApprovalList>> {
    final MyApprovalActivity activity;
    final int type;

    MyApprovalInitialLoadListener(MyApprovalActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onFinish(List<DBApprovalList> data) {
        if (this.activity.upIds.size() == 0 && this.activity.upNames.size() == 0 && this.activity.upDepartments.size() == 0) {
            this.activity.underWayInfos.addAll(data);
            // With no filter set, pull-up follows the needFinish intent extra, which counts as
            // true when it is absent; any active filter turns pull-up off.
            this.activity.listView.setCanPullUp(this.activity.getIntent().getBooleanExtra("needFinish", true));
        } else {
            for (int i = 0; i < data.size(); i++) {
                // Each empty set lets every row through, and each non-empty set must contain the
                // row's value, the same rule MyApprovalFilterListener uses.
                if ((this.activity.upIds.size() <= 0 || this.activity.upIds.contains(Long.valueOf(Long.parseLong(data.get(i).getUid())))) && ((this.activity.upNames.size() <= 0 || this.activity.upNames.contains(data.get(i).getForm_id())) && (this.activity.upDepartments.size() <= 0 || this.activity.upDepartments.contains("" + data.get(i).getStatus())))) {
                    this.activity.underWayInfos.add(data.get(i));
                }
            }
            this.activity.listView.setCanPullUp(false);
        }
        ApprovalManager.getInstance().getDataManager().getFinishApprovalList(this.activity.pageSize, this.type, null, null, null, new MyApprovalFilterListener(this));
    }

    @Override
    public void onError(String info) {
        DatabaseCallbackUtils.notifyError(this, info);
    }
}
