/*
 * Handles a recycle-bin contact search result for RecycleSearchContactFragment. It stores the
 * returned identity in the page model shared with the request, undoes the page step on an empty
 * later page or a failure, and passes the data on to the fragment.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.ContactFilterListBean;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class ContactSearchCallback extends ResultCallBack<ContactFilterListBean> {
    final PageInfoModel pageInfo;
    final RecycleSearchContactFragment contactFragment;

    ContactSearchCallback(RecycleSearchContactFragment recycleSearchContactFragment, PageInfoModel pageInfoModel) {
        this.contactFragment = recycleSearchContactFragment;
        this.pageInfo = pageInfoModel;
    }

    @Override
    public void onSuccess(ContactFilterListBean data) {
        this.pageInfo.identity = data.identity;
        // Only pages above 1 are stepped back, so page never drops below 1; an empty page 2 leaves
        // page at 1.
        if (ListUtils.isEmpty(data.list) && this.pageInfo.page > 1) {
            this.pageInfo.page--;
        }
        this.contactFragment.showSearchResult(this.pageInfo.id, data);
    }

    @Override
    public void onFail(String errMsg) {
        super.onFail(errMsg);
        // Unlike the success path, this step-back runs on any failure, not only on an empty
        // result.
        if (this.pageInfo.page > 1) {
            this.pageInfo.page--;
        }
    }
}
