/*
 * Handles the reply to saving an order address. Both outcomes first dismiss the loading indicator
 * that the click listener showed. A failure then shows the message as a long toast, while success
 * closes the address activity.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class CardOrderAddressSaveCallback implements HttpInterface<Object> {

    final CardOrderAddressSaveClickListener clickListener;

    CardOrderAddressSaveCallback(CardOrderAddressSaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFail(String s) {
        this.clickListener.activity.dismissLoading();
        ToastUtils.showLongToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        this.clickListener.activity.dismissLoading();
        this.clickListener.activity.finish();
    }
}
