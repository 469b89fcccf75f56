/*
 * Receives a page of locally stored approvals for MyApprovalActivity and replaces the activity's
 * finishedInfos list with it. A short page starts a server fetch for the current type, handled by
 * ApprovalIncrementListener. Otherwise the load-more state is closed for pages after the first,
 * and the groups are refreshed.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import java.util.List;

/**
 * 审批列表 - 审批列表回调
 */
class MyApprovalListCallback implements DMListener<List<DBApprovalList>> {
    final MyApprovalActivity activity;
    final int pageIndex;

    MyApprovalListCallback(MyApprovalActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onFinish(List<DBApprovalList> result) {
        activity.finishedInfos.clear();
        activity.finishedInfos.addAll(result);

        // With fewer rows than pageSize, for example 7 when pageSize is 20, control passes to the
        // server fetch, and neither loadmoreFinish nor refreshGroups runs here.
        if (activity.finishedInfos.size() < activity.pageSize) {
            ApprovalDataManager.getInstance().getApprovaldata(activity.currentType, new ApprovalIncrementListener(this));
            return;
        }

        // Page 0 is the first load, so only later pages close the load-more state.
        if (pageIndex != 0) {
            activity.refreshLayout.loadmoreFinish(0);
        }

        activity.refreshGroups(pageIndex);
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
