/*
 * Ends the loading state on CardOrderDetailActivity when a request answers. Only a failure also
 * shows the error, as a long toast.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class OrderDetailLoadingCallback implements HttpInterface<Object> {
    final CardOrderDetailActivity activity;

    OrderDetailLoadingCallback(CardOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The response body is ignored and no data is applied.
        activity.dismissLoading();
    }

    @Override
    public void onFail(String error) {
        activity.dismissLoading();
        ToastUtils.showLongToast(error);
    }
}
