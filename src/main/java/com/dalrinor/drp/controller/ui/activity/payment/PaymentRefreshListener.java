/*
 * Forwards the overscroll layout's two gestures to the payment list: onLoading asks for the next
 * page and onRefresh reloads from the first page.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class PaymentRefreshListener implements OverScrollLayout.OnRefreshListener {
    final DRPPaymentActivity activity;

    PaymentRefreshListener(DRPPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading() {
        activity.loadNextPage();
    }

    @Override
    public void onRefresh() {
        activity.reloadFirstPage();
    }
}
