/*
 * Handles the reply to a logistics submission: both outcomes dismiss the loading indicator first,
 * then a failure shows a long toast and success calls finishActivity().
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class CardOrderLogisticsSubmitCallback implements HttpInterface<Object> {

    final CardOrderLogisticsActivity activity;

    CardOrderLogisticsSubmitCallback(CardOrderLogisticsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFail(String s) {
        activity.dismissLoading();
        ToastUtils.showLongToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        activity.finishActivity();
    }
}
