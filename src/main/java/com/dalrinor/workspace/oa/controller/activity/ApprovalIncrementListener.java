/*
 * Handles the reply to an incremental approval request. On success the reply body is not read;
 * instead the finished list is reloaded from the local data manager with the activity's current
 * page size, source type and three filter sets, and MyApprovalRefreshResultListener shows the
 * result. On failure the error is shown as a toast.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalIncrementResponse;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

class ApprovalIncrementListener implements HttpInterface<ApprovalIncrementResponse<DBApprovalList>> {
final MyApprovalListCallback callback;

ApprovalIncrementListener(MyApprovalListCallback callback) {
this.callback = callback;
}

@Override
public void onSuccess(ApprovalIncrementResponse<DBApprovalList> data) {
        ApprovalDataManager dataManager = ApprovalManager.getInstance().getDataManager();
        int i = this.callback.activity.pageSize;
        int i2 = this.callback.activity.sourceType;
        MyApprovalActivity myApprovalActivity = this.callback.activity;
        dataManager.getFinishApprovalList(i, i2, myApprovalActivity.upIds, myApprovalActivity.upNames, myApprovalActivity.upDepartments, new MyApprovalRefreshResultListener(this));
        }

@Override
public void onFail(String error) {
        ToastUtils.showToast(error);
        // The pull-up load is ended only when the callback's pageIndex is not 0.
        if (this.callback.pageIndex != 0) {
        this.callback.activity.refreshLayout.loadmoreFinish(1);
        }
        }
}
