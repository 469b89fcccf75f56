/*
 * Handles the reply to adding customers to a group and reaches the list screen through the
 * holder's activity field. Success hides loading, shows a toast, leaves selection mode and
 * collapses the toggle; failure hides loading and shows the message.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.DataCallback;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerGroupAddCallback extends DataCallback {
    final ServiceCustomerAddToGroupCallback holder;

    CustomerGroupAddCallback(ServiceCustomerAddToGroupCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        holder.activity.dismissLoading();
        ToastUtils.showToast("客户添加分组成功");
        holder.activity.resetToNormalMode();
        holder.activity.animateToggle(false);
    }

    @Override
    public void onFail(String msg) {
        holder.activity.dismissLoading();
        ToastUtils.showToast(msg);
    }
}
