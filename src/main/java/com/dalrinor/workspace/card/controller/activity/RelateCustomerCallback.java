/*
 * Ends a relate-customer request on the list activity. The loading indicator is dismissed on both
 * outcomes. A failure only shows its message and the screen stays open, while success toasts and
 * finishes the activity with a result.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class RelateCustomerCallback implements HttpInterface<Object> {
    private final WCRelateCustomerListActivity activity;

    RelateCustomerCallback(WCRelateCustomerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("客户关联成功");
        activity.finishWithResult();
    }
}
