/*
 * Applies one page of the customer list to DRPCustomerListActivity. Page 1 replaces the list and
 * later pages append; a failure shows the message and ends the matching refresh or load-more
 * gesture.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.drp.model.bean.DRPCustomerListResponse;
import com.dalrinor.foundation.utils.ToastUtils;

/**
 * 客户列表分页回调
 */
class CustomerListPageCallback extends ResultCallBack<DRPCustomerListResponse> {
    final DRPCustomerListActivity activity;
    /**
     * Fixed at construction, so the result is applied by the page that was requested even if the
     * activity's counter has moved since.
     */
    final int page;

    CustomerListPageCallback(DRPCustomerListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(DRPCustomerListResponse response) {
        if (this.page == 1) {
            this.activity.setCustomers(response.getData());
        } else {
            this.activity.appendCustomers(response.getData());
        }
        this.activity.dismissLoading();
    }

    @Override
    public void onFail(String message) {
        super.onFail(message);
        ToastUtils.showToast(message);
        if (this.page == 1) {
            this.activity.overScrollLayout.finishRefresh();
        } else {
            this.activity.overScrollLayout.finishLoadMore(false);
        }
        this.activity.dismissLoading();
    }
}
