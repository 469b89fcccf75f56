/*
 * Handles the result of adding customers to a group, reached through CustomerGroupSelectListener.
 * Failure hides loading and toasts without calling the base failure handling. Success hides
 * loading, toasts, resets the list to normal mode and calls animateToggle with false.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerGroupAddCallback extends ResultCallBack {
    final CustomerGroupSelectListener owner;

    CustomerGroupAddCallback(CustomerGroupSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(String s) {
        owner.activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object obj) {
        owner.activity.dismissLoading();
        ToastUtils.showToast("客户添加分组成功");
        owner.activity.resetToNormalMode();
        owner.activity.animateToggle(false);
    }
}
