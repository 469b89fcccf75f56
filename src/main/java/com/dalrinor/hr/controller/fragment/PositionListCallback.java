/*
 * Second step of loading the position list. It takes a page of position summaries from the server,
 * collects their ids and asks the local data manager for the matching stored positions, passing
 * the summaries and response on to PositionMergeListener. On failure it shows the message as a
 * toast and ends whichever spinner isRefresh selects.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.increment.HRNotifyManager;
import com.dalrinor.hr.model.bean.PositionListResponse;

import java.util.ArrayList;
import java.util.List;

class PositionListCallback implements HttpInterface<HttpResponse<PositionListResponse>> {

    final PositionListRefreshCallback outer;

    PositionListCallback(PositionListRefreshCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(HttpResponse<PositionListResponse> response) {
        // Clearing happens here, before the asynchronous merge, so on refresh the merge appends to
        // an empty list and on load-more it appends after the existing rows.
        if (outer.isRefresh) {
            outer.fragment.positions.clear();
        }

        List<Long> dbIds = new ArrayList<>();
        List<PositionListResponse.ListBean> list = response.getData().getList();
        for (int i = 0; i < list.size(); i++) {
            dbIds.add(list.get(i).getId());
        }

        HRNotifyManager.getInstance().getDataManager().getPositionByids(dbIds, new PositionMergeListener(this, list, response));
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
        if (outer.fragment.plPosition != null) {
            if (outer.isRefresh) {
                outer.fragment.plPosition.setRefreshComplete();
            } else {
                outer.fragment.plPosition.setLoadMoreComplete();
            }
        }
    }
}
