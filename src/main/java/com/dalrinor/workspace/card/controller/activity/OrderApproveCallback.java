/*
 * Result handler for submitting an order approval. The loading indicator is dismissed in both
 * outcomes; then success finishes the activity and failure shows a long toast.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class OrderApproveCallback implements HttpInterface<Object> {
    final CardOrderApproveActivity activity;

    OrderApproveCallback(CardOrderApproveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String str) {
        activity.dismissLoading();
        ToastUtils.showLongToast(str);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        activity.finish();
    }
}
