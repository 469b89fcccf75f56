/*
 * Reloads the activity's lists from the local database in two steps. This listener replaces the
 * in-progress rows and redraws the groups, then starts the finished-list query whose result
 * FinishListLoadListener handles. The page and type given at construction are used in both steps.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import java.util.List;

class LocalApprovalListLoadListener implements DMListener<List<DBApprovalList>> {
    final MyApprovalActivity activity;
    final int page;
    final int type;

    LocalApprovalListLoadListener(MyApprovalActivity activity, int page, int type) {
        this.activity = activity;
        this.page = page;
        this.type = type;
    }

    @Override
    public void onFinish(List<DBApprovalList> data) {
        this.activity.underWayInfos.clear();
        this.activity.underWayInfos.addAll(data);
        // The groups are redrawn before the second query starts, so the in-progress rows are shown
        // even if the finished query is slow or reports an error.
        this.activity.refreshGroups(page);
        ApprovalManager.getInstance().getDataManager().getFinishApprovalList(this.activity.pageSize, this.type, this.activity.upIds, this.activity.upNames, this.activity.upDepartments, new FinishListLoadListener(this));
    }

    @Override
    public void onError(String info) {
        DatabaseCallbackUtils.notifyError(this, info);
    }
}
