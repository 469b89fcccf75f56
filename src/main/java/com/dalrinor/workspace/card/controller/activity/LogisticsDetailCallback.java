/*
 * Fills CardOrderLogisticsDetailActivity's logistics list from a detail response, hiding the
 * loading indicator on either outcome and showing the message as a toast on failure.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.http.response.CardOrderLogisticsDetail;

class LogisticsDetailCallback implements HttpInterface<CardOrderLogisticsDetail> {
    final CardOrderLogisticsDetailActivity activity;

    LogisticsDetailCallback(CardOrderLogisticsDetailActivity cardOrderLogisticsDetailActivity) {
        this.activity = cardOrderLogisticsDetailActivity;
    }

    @Override
    public void onFail(String message) {
        this.activity.dismissLoading();
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(CardOrderLogisticsDetail cardOrderLogisticsDetail) {
        this.activity.dismissLoading();
        // A null response keeps the list as it was. Otherwise its entries are replaced, not
        // appended to, by the response data, and the adapter is given the response's state.
        if (cardOrderLogisticsDetail != null) {
            this.activity.logisticsList.clear();
            this.activity.logisticsList.addAll(cardOrderLogisticsDetail.getData());
            this.activity.logisticsAdapter.setStatus(cardOrderLogisticsDetail.getState());
        }
    }
}
