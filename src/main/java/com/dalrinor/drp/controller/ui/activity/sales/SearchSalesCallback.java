package com.dalrinor.drp.controller.ui.activity.sales;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPSalesListBean;
import com.dalrinor.foundation.utils.ToastUtils;

/**
 * Handles later pages: success appends to the results, and failure marks the load as failed.
 */
class SearchSalesCallback extends Callback2<DRPSalesListBean> {
    final DRPSearchSalesActivity activity;

    SearchSalesCallback(DRPSearchSalesActivity drpSearchSalesActivity) {
        activity = drpSearchSalesActivity;
    }

    @Override
    public void onResult(DRPSalesListBean data) {
        activity.appendSearchResults(data);
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        // The failure state is set before the message is shown.
        activity.onLoadFailed();
        ToastUtils.showToast(message);
    }
}
