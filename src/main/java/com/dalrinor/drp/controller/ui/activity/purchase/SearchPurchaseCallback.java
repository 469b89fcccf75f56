/*
 * Handles a search request on the purchase-order search screen. A result is handed to
 * onSearchResult after the loading indicator is hidden. A failure hides the indicator, shows the
 * empty state and toasts the message.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPPurchaseBean;
import com.dalrinor.foundation.utils.ToastUtils;

class SearchPurchaseCallback extends Callback2<DRPPurchaseBean> {
    final DRPSearchPurchaseActivity activity;

    SearchPurchaseCallback(DRPSearchPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DRPPurchaseBean DRPPurchaseBean) {
        activity.dismissLoading();
        activity.onSearchResult(DRPPurchaseBean);
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        activity.dismissLoading();
        activity.showEmpty();
        ToastUtils.showToast(message);
    }
}
