/*
 * Receives a recycle-bin activity search result for RecycleSearchActiveFragment. It stores the
 * server's identity in the shared page model, undoes the page step when a later page is empty or
 * the call fails, and hands the data to the fragment.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.FollowFilterListBean;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class ActiveSearchCallback extends ResultCallBack<FollowFilterListBean> {
    final RecycleSearchActiveFragment activeFragment;
    final PageInfoModel pageInfo;

    ActiveSearchCallback(RecycleSearchActiveFragment recycleSearchActiveFragment, PageInfoModel pageInfoModel) {
        this.activeFragment = recycleSearchActiveFragment;
        this.pageInfo = pageInfoModel;
    }

    @Override
    public void onSuccess(FollowFilterListBean data) {
        this.pageInfo.identity = data.identity;
        // An empty page after the first means no more rows. Stepping back, for example from page 3
        // to 2, keeps the model on the last page that had data.
        if (ListUtils.isEmpty(data.list) && this.pageInfo.page > 1) {
            this.pageInfo.page--;
        }
        this.activeFragment.showSearchResult(this.pageInfo.id, data);
    }

    @Override
    public void onFail(String errMsg) {
        super.onFail(errMsg);
        // An id of 0 marks a fresh search. Any other id is a load-more, whose pull layout is
        // closed with code 1.
        if (this.pageInfo.id != 0) {
            this.activeFragment.ptrlFollowSerch.loadmoreFinish(1);
        }
        if (this.pageInfo.page > 1) {
            this.pageInfo.page--;
        }
    }
}
