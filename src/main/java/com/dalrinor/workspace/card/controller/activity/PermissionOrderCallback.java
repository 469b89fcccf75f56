/*
 * Handles the order result for CardPermissionOrderActivity: success opens the order detail,
 * failure first shows a toast, and in both cases loading is dismissed and the activity finishes.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.CardOrderBean;

class PermissionOrderCallback implements HttpInterface<CardOrderBean> {
    final CardPermissionOrderActivity activity;

    PermissionOrderCallback(CardPermissionOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CardOrderBean orderBean) {
        activity.openOrderDetail(orderBean);

        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
        activity.dismissLoading();
        activity.finish();
    }
}
