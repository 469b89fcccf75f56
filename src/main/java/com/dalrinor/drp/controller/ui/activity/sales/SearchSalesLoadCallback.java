package com.dalrinor.drp.controller.ui.activity.sales;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPSalesListBean;
import com.dalrinor.foundation.utils.ToastUtils;

/**
 * Handles the first page, which the screen's loading indicator waits for: results replace the list.
 * Loading is dismissed on both paths.
 */
class SearchSalesLoadCallback extends Callback2<DRPSalesListBean> {
    final DRPSearchSalesActivity activity;

    SearchSalesLoadCallback(DRPSearchSalesActivity drpSearchSalesActivity) {
        activity = drpSearchSalesActivity;
    }

    @Override
    public void onResult(DRPSalesListBean data) {
        activity.dismissLoading();
        activity.showFirstPage(data);
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        activity.dismissLoading();
        // Dismisses loading and marks the load as failed, so paging can stop or retry.
        activity.onLoadFailed();
        ToastUtils.showToast(message);
    }
}
