/*
 * Handles a recycle-bin customer search result for RecycleSearchCustomerFragment. It keeps paging
 * in step with what the server returned, then either shows the result or reports the error.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CustomerFilterListBean;
import com.dalrinor.crm2.sale.model.request.CustomerFilterRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerSearchCallback extends ResultCallBack<CustomerFilterListBean> {
    final PageInfoModel pageInfo;
    final RecycleSearchCustomerFragment customerFragment;
    final CustomerFilterRequest request;

    CustomerSearchCallback(RecycleSearchCustomerFragment recycleSearchCustomerFragment, CustomerFilterRequest customerFilterRequest, PageInfoModel pageInfoModel) {
        this.customerFragment = recycleSearchCustomerFragment;
        this.request = customerFilterRequest;
        this.pageInfo = pageInfoModel;
    }

    @Override
    public void onSuccess(CustomerFilterListBean data) {
        // The identity is written to the request's own page_info, while the page step-back below
        // acts on the pageInfo passed in. That is why both objects are held.
        this.request.page_info.identity = data.identity;
        if (ListUtils.isEmpty(data.list) && this.pageInfo.page > 1) {
            this.pageInfo.page--;
        }
        this.customerFragment.showSearchResult(this.pageInfo.id, data);
    }

    @Override
    public void onFail(String errMsg) {
        super.onFail(errMsg);
        // The error text is shown as a toast, in addition to whatever super.onFail does.
        ToastUtils.showToast(errMsg);
        // A non-zero id means this was a load-more, so the pull layout's loading state is closed
        // with result code 1.
        if (this.pageInfo.id != 0) {
            this.customerFragment.ptrlCmSerch.loadmoreFinish(1);
        }
        if (this.pageInfo.page > 1) {
            this.pageInfo.page--;
        }
    }
}
