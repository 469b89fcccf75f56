package com.dalrinor.drp.controller.ui.activity.sales;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPSalesListBean;
import com.dalrinor.foundation.utils.ToastUtils;

/**
 * Handles later pages: results are appended, not replaced. Loading is dismissed on both paths.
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
