/*
 * Handles the result of moving customers between groups, reaching the list screen through the
 * transfer callback that started the request. Both outcomes hide the loading indicator. Success
 * also toasts and resets the list.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class GroupTransferCallback extends ResultCallBack {
    final ServiceCustomerTransferCallback owner;

    GroupTransferCallback(ServiceCustomerTransferCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(String errorMessage) {
        // owner.activity is the customer list screen that issued the transfer.
        owner.activity.dismissLoading();
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(Object o) {
        owner.activity.dismissLoading();
        ToastUtils.showToast("客户转移分组成功");
        owner.activity.resetToNormalMode();
        owner.activity.animateToggle(false);
    }
}
