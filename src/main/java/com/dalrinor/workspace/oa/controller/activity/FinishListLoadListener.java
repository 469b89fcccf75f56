/*
 * Second stage of a local list reload. It puts the finished approval rows into the activity and
 * redraws the groups for the page that LocalApprovalListLoadListener was created with.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import java.util.List;

class FinishListLoadListener implements DMListener<List<DBApprovalList>> {
    final LocalApprovalListLoadListener outerListener;

    FinishListLoadListener(LocalApprovalListLoadListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onFinish(List<DBApprovalList> data) {
        // When incrementDbTime is 0 or no finished rows came back, finishedInfos is left untouched
        // and loadFinished(0) is called instead of refreshGroups.
        if (this.outerListener.activity.incrementDbTime == 0 || data.size() == 0) {
            this.outerListener.activity.loadFinished(0);
            return;
        }
        // The rows replace the list: two loads that overlap (two increments answered together)
        // would otherwise list each row twice.
        this.outerListener.activity.finishedInfos.clear();
        this.outerListener.activity.finishedInfos.addAll(data);
        this.outerListener.activity.refreshGroups(this.outerListener.page);
    }

    @Override
    public void onError(String info) {
        DatabaseCallbackUtils.notifyError(this, info);
    }
}
