/*
 * Shows the finished rows reloaded after an incremental request. The rows replace finishedInfos,
 * the page size is trimmed when the result falls short, any pending pull-up load is ended, and the
 * groups are redrawn for the request's pageIndex.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import java.util.List;

class MyApprovalRefreshResultListener implements DMListener<List<DBApprovalList>> {
    final ApprovalIncrementListener outerListener;

    MyApprovalRefreshResultListener(ApprovalIncrementListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onFinish(List<DBApprovalList> finishedApprovalList) {
        this.outerListener.callback.activity.finishedInfos.clear();
        this.outerListener.callback.activity.finishedInfos.addAll(finishedApprovalList);
        // A short result undoes one pull-up step, so the next pull-up asks for the same size
        // again. Example: a page size of 30 with 25 rows becomes 20; at 10 the size does not
        // shrink further.
        if (this.outerListener.callback.activity.finishedInfos.size() < this.outerListener.callback.activity.pageSize && this.outerListener.callback.activity.pageSize > 10) {
            MyApprovalActivity activity = this.outerListener.callback.activity;
            activity.pageSize = activity.pageSize - 10;
        }
        if (this.outerListener.callback.pageIndex != 0) {
            this.outerListener.callback.activity.refreshLayout.loadmoreFinish(0);
        }
        this.outerListener.callback.activity.refreshGroups(this.outerListener.callback.pageIndex);
    }

    @Override
    public void onError(String info) {
        DatabaseCallbackUtils.notifyError(this, info);
    }
}
