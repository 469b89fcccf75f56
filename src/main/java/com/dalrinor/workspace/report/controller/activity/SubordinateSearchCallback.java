/*
 * Receives filtered subordinate reports for SubordinatesReportActivity; on code 0 it stores the
 * paging identity and regroups the results by day. Both success and failure finish the pull
 * refresh when a layout was given and dismiss loading.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.report.model.response.MyReportListBySearchResponseModel;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

// INNER: 筛选下级汇报
class SubordinateSearchCallback implements HttpInterface<HttpResponse<MyReportListBySearchResponseModel>> {
    final SubordinatesReportActivity subordinatesActivity;
    final PullToRefreshLayout refreshLayout;

    SubordinateSearchCallback(SubordinatesReportActivity subordinatesReportActivity, PullToRefreshLayout pullToRefreshLayout) {
        this.subordinatesActivity = subordinatesReportActivity;
        this.refreshLayout = pullToRefreshLayout;
    }

    @Override
    public void onSuccess(HttpResponse<MyReportListBySearchResponseModel> response) {
        if (response.getCode() == 0) {
            // The identity is stored before groupReportsByDay runs; a non-zero code leaves both
            // identity and groups as they were.
            this.subordinatesActivity.pageIdentity = response.getData().getIdentity();
            this.subordinatesActivity.groupReportsByDay(response.getData().getSearch_result());
        } else {
            ToastUtils.showToast(response.getMsg());
        }
        // The layout may be null, in which case no refresh is finished; 0 is the state passed to
        // refreshFinish.
        if (this.refreshLayout != null) {
            this.refreshLayout.refreshFinish(0);
        }
        // Groups are expanded even after an error code, so whatever the adapter holds stays open.
        for (int i = 0; i < this.subordinatesActivity.adapter.getGroupCount(); i++) {
            this.subordinatesActivity.listView.expandGroup(i);
        }
        this.subordinatesActivity.dismissLoading();
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
        if (this.refreshLayout != null) {
            this.refreshLayout.refreshFinish(0);
        }
        this.subordinatesActivity.dismissLoading();
    }
}
