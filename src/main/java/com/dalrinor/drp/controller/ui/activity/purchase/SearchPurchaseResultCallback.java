/*
 * Handles a load-more request on the purchase-order search screen. Results go to onLoadMoreResult
 * after the loading indicator is hidden. A failure shows the empty state, hides the indicator and
 * toasts the message.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPPurchaseBean;
import com.dalrinor.foundation.utils.ToastUtils;

class SearchPurchaseResultCallback extends Callback2<DRPPurchaseBean> {
    final DRPSearchPurchaseActivity activity;

    SearchPurchaseResultCallback(DRPSearchPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DRPPurchaseBean DRPPurchaseBean) {
        activity.dismissLoading();
        activity.onLoadMoreResult(DRPPurchaseBean);
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        // A failed load-more also switches the screen to its empty state, just as a failed first
        // search does.
        activity.showEmpty();
        activity.dismissLoading();
        ToastUtils.showToast(message);
    }
}
