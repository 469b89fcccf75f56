/*
 * First step of loading the position list, run as a refresh or a load-more according to isRefresh.
 * Its success response isn't read; it only triggers the page request, whose reply passes to
 * PositionListCallback, then PositionMergeListener, then PositionListUpdateRunnable on the UI
 * thread.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.increment.HRNotifyManager;
import com.dalrinor.hr.model.database.entity.DBPosition;
import com.dalrinor.hr.model.request.PositionListRequest;

class PositionListRefreshCallback implements HttpInterface<HttpResponse<IncrementResponse<DBPosition>>> {

    final PositionListFragment fragment;
    final boolean isRefresh;

    PositionListRefreshCallback(PositionListFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(HttpResponse<IncrementResponse<DBPosition>> response) {
        PositionListRequest request = new PositionListRequest();
        // Page size is fixed at 20, matching the end-of-list check in PositionListUpdateRunnable.
        // Offset and page come from the fragment and are advanced after each successful page.
        request.setPage_info(new PositionListRequest.PageInfo(fragment.offset, 20, fragment.page));
        request.setPublish_status(fragment.fragmentTab);
        HRNotifyManager.getInstance().getDataManager().getPositionList(request, new PositionListCallback(this));
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
        if (fragment.plPosition != null) {
            if (isRefresh) {
                fragment.plPosition.setRefreshComplete();
            } else {
                fragment.plPosition.setLoadMoreComplete();
            }
        }
    }
}
